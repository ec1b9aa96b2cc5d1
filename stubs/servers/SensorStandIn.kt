// Stand-in for the ALS air-pressure sensors (Bluetooth LE advertisers), which can't be had here: plays them to the
// app through Robolectric's Bluetooth LE scanner shadow. Each sensor is a MAC, a name and a sensor frame; its scan
// result carries the frame as 16-bit service data under 0x1400 (BleUUID.ALS_SERVICE2) and lists 0x1400 as a 16-bit
// service UUID, as SensorManager.convert and the UUID-mode filter read it.
// On creation it grants the Bluetooth and location permissions, turns the Bluetooth adapter on and the location
// setting and providers on, so the app's checks pass. Scans started later get every sensor at once (the shadow's
// stored results); advertise sends them again to the running scans.
package servers

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.location.LocationManager
import android.os.SystemClock
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.roundToInt
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothLeScanner

class SensorStandIn(private val app: Application = RuntimeEnvironment.getApplication()) {
    class Sensor(val mac: String, val name: String, val frame: ByteArray, val rssi: Int = -60)

    val sensors = CopyOnWriteArrayList<Sensor>()
    private val adapter = BluetoothAdapter.getDefaultAdapter()

    init {
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        shadowOf(adapter).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        }
    }

    private val scanner get() = Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner)

    /** Adds a sensor: scans started later find it at once, running scans get it now. */
    fun add(sensor: Sensor): Sensor {
        sensors += sensor
        scanner.addScanResult(sensor.scanResult())
        deliver(sensor)
        return sensor
    }

    fun add(mac: String, name: String, frame: ByteArray) = add(Sensor(mac, name, frame))

    /** Sends each sensor's advertisement once to every running scan whose filters let it through. */
    fun advertise() = sensors.forEach { deliver(it) }

    private fun deliver(sensor: Sensor) {
        val result = sensor.scanResult()
        scanner.activeScans.forEach { scan ->
            val filters = scan.scanFilters()
            if (filters.isNullOrEmpty() || filters.any { it.matches(result) })
                scan.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
        }
    }

    private fun Sensor.scanResult(): ScanResult {
        val device = adapter.getRemoteDevice(mac)
        shadowOf(device).setName(name)
        val record = ScanRecord.parseFromBytes(advertisement(name, frame))
        return ScanResult(device, record, rssi, SystemClock.elapsedRealtimeNanos())
    }

    companion object {
        /**
         * A sensor frame from wanted values: the new 13-byte layout (device type byte first) or the
         * old 12-byte one. Role 'M'/'S' is sent inverted; the id "AA00CCDD" (8 hex digits, second byte 00 as the
         * layout reads it) goes out as 00 ~AA CC DD; battery in mV; pressure in bar (x100); temperature in °C (x256).
         */
        fun frame(role: Char, id: String, batteryMv: Int, pressureBar: Float, temperatureC: Float, new: Boolean = true): ByteArray {
            val i = id.toLong(16).toInt()
            require(i shr 16 and 0xFF == 0) { "id $id: its second byte is not sent" }
            return ByteBuffer.allocate(if (new) 13 else 12).apply {
                if (new) put(1)
                put(role.code.inv().toByte())
                putInt((i shr 24).inv() and 0xFF shl 16 or (i and 0xFFFF))
                putShort(batteryMv.toShort())
                putShort((pressureBar * 100).roundToInt().toShort())
                put(0)
                putShort((temperatureC * 256).roundToInt().toShort())
            }.array()
        }

        /** A frame with the defect marker 00 DE AD DE AD in place of pressure and temperature. */
        fun defectFrame(role: Char, id: String, batteryMv: Int, new: Boolean = true): ByteArray =
            frame(role, id, batteryMv, 0f, 0f, new).apply {
                byteArrayOf(0, 0xDE.toByte(), 0xAD.toByte(), 0xDE.toByte(), 0xAD.toByte()).copyInto(this, size - 5)
            }

        /** Flags, the 16-bit service UUID list (0x1400), the complete local name and the frame as 16-bit service data. */
        fun advertisement(name: String, frame: ByteArray): ByteArray {
            val n = name.toByteArray()
            return byteArrayOf(2, 1, 6, 3, 3, 0x00, 0x14, (n.size + 1).toByte(), 9) + n +
                byteArrayOf((frame.size + 3).toByte(), 0x16, 0x00, 0x14) + frame
        }
    }
}
