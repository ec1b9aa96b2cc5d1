/*
 * Watches Bluetooth and GPS being switched on or off, and offers checks and settings prompts for
 * Bluetooth, location and hotspot. Building it registers a Bluetooth broadcast receiver and a GPS
 * listener, and both pass changes on as EventSensor values through the event callback.
 * unregisterListeners undoes both registrations once the owner is finished. The enable methods
 * open system screens from a fragment, and their results come back under the companion's request
 * codes.
 */
package com.jalbevan.limpoffals.app.sensor

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.fragment.app.Fragment

class SensorStateManager(val context: Context) {

    /**
     * Receives every change from both sources; while it is null, changes are dropped, not queued.
     */
    var event : ((value: EventSensor) -> Unit)? = null

    /**
     * Null on devices without Bluetooth, which is why each use of the adapter below checks for
     * null first.
     */
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                // Only STATE_ON counts as enabled, so STATE_TURNING_ON reports false; a missing
                // extra falls back to ERROR and also reports false.
                val isBluetoothEnabled = state == BluetoothAdapter.STATE_ON
                event?.invoke(EventSensor.BluetoothStateChanged(isBluetoothEnabled))
            }
        }
    }

    /**
     * Used only to learn when the GPS provider is switched on or off; location fixes are ignored.
     */
    private val gpsStateListener = object : LocationListener {
        override fun onProviderEnabled(provider: String) {
            event?.invoke(EventSensor.GpsStateChanged(true))
        }

        override fun onProviderDisabled(provider: String) {
            event?.invoke(EventSensor.GpsStateChanged(false))
        }

        override fun onLocationChanged(location: Location) {}
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    }

    init {
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(bluetoothStateReceiver, filter)

        // Подписка на изменения состояния GPS при создании менеджера
        try {
            // Zero interval and zero distance; without location permission this throws
            // SecurityException, which is logged, and no GPS change events arrive.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, gpsStateListener)
        } catch (e: SecurityException) {
            // Обработка отсутствия разрешения на доступ к GPS
            Log.e("SensorStateManager", "Failed to request location updates: ${e.message}")
        }
    }

    fun unregisterListeners() {
        // Прекращение прослушивания изменений состояния Bluetooth и GPS
        try {
            // A second call makes this throw IllegalArgumentException, which is logged rather than
            // rethrown.
            context.unregisterReceiver(bluetoothStateReceiver)
        } catch (e: IllegalArgumentException) {
            // Обработка ошибки, если приемник не был зарегистрирован
            Log.e("SensorStateManager", "Failed to unregister Bluetooth receiver: ${e.message}")
        }

        try {
            locationManager.removeUpdates(gpsStateListener)
        } catch (e: SecurityException) {
            // Обработка отсутствия разрешения на доступ к GPS
            Log.e("SensorStateManager", "Failed to remove GPS updates: ${e.message}")
        }
    }

    fun isBluetoothSupported(): Boolean {
        return bluetoothAdapter != null
    }

    fun isBluetoothEnabled(): Boolean {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled
    }

    /**
     * True if either provider is on: with GPS off and network on, this returns true while isGps
     * returns false.
     */
    fun isLocationEnabled(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun enableBluetooth(fragment: Fragment) {
        if (bluetoothAdapter != null) {
            Log.d("SensorStateManager", "enableBluetooth")
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // The user's answer reaches the fragment's onActivityResult under
            // REQUEST_ENABLE_BLUETOOTH; without an adapter, nothing happens.
            fragment.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH)
        }
    }

    fun disableLocation() {
        val enableLocationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(enableLocationIntent)
    }

    val isGps: Boolean
        get() {
            // Looks up the service on each read rather than using the field, and checks GPS only.
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

    val isBluetooth: Boolean
        get() {
            // Reads the adapter fresh through BluetoothManager each time instead of using the
            // stored one.
            val bluetoothManager: BluetoothManager = context.getSystemService(BluetoothManager::class.java)!!
            val bluetoothAdapter = bluetoothManager.adapter
            return bluetoothAdapter != null && bluetoothAdapter.isEnabled
        }

    fun enableLocation(fragment: Fragment) {
        val enableLocationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        fragment.startActivityForResult(enableLocationIntent, LOCATION_ENABLE_REQUEST_CODE)
    }

    fun disableBluetooth(): Boolean {
        // False both when there is no adapter and when the disable request does not start.
        return bluetoothAdapter != null && bluetoothAdapter.disable()
    }

    val isHotspot: Boolean
        get() = try {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Calls a non-public WifiManager method by reflection; any failure, including a
            // missing method, gives false.
            val method = wifiManager.javaClass.getDeclaredMethod("isWifiApEnabled")
            method.invoke(wifiManager) as Boolean
        } catch (ignored: Throwable) {
            false
        }

    companion object {
        const val REQUEST_ENABLE_BLUETOOTH = 123
        const val LOCATION_ENABLE_REQUEST_CODE = 201
    }
}
