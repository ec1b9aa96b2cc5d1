/*
 * Runs a Bluetooth LE scan through one of two mode objects and turns the platform callbacks into
 * events on a shared flow. startScan stores the config, clears the results of any earlier scan,
 * starts the matching mode with one shared callback, and then starts a repeating timer. Each
 * single result is kept at most once per device, and in UUID mode only after a service check.
 * Every two seconds the timer publishes the kept results as a batch and clears them. stopScan
 * halts the platform scan, reports that scanning stopped, and cancels the timer.
 */
package com.jalbevan.limpoffals.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.ParcelUuid
import android.util.Log
import com.jalbevan.limpoffals.bluetooth.mode.MacBleScannerMode
import com.jalbevan.limpoffals.bluetooth.mode.UuidBleScannerMode
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class BleScannerProcessor : BleScanner {
    /**
     * Set by startScan before any scan begins; the callback reads its mode, and the UUID check
     * reads its uuid.
     */
    private var config: BleScanConfig? = null
    /**
     * The repeating batch task of the current scan, or null when none is scheduled.
     */
    private var scanTimOut: TimerTask? = null

    /**
     * Null on a device without Bluetooth, in which case startScan does nothing.
     */
    private var bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * Devices already kept in the current window, used to drop repeat results for the same device.
     */
    private var scanResultsTmp: ArrayList<BluetoothDevice>? = arrayListOf()

    /**
     * Results kept in the current window, in arrival order; the timer copies them out and then
     * clears them.
     */
    private var resultList: ArrayList<ScanResult>? = arrayListOf()

    // Built on first use: startScan runs only with an adapter, and a device without Bluetooth
    // has none.
    private val uuidMode by lazy { UuidBleScannerMode(bluetoothAdapter) }
    private val macMode by lazy { MacBleScannerMode(bluetoothAdapter) }

    /**
     * Replay of 1 hands the latest event to a new collector. With one extra slot and DROP_OLDEST,
     * tryEmit never fails, but a slow collector can miss older events.
     */
    private var scanEvent: MutableSharedFlow<BleScannerEvent> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Both modes receive this one object, and stopScan passes the same object, so the platform can
     * match the stop to the running scan.
     */
    private val bleScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            // Non-null here, because the callback reaches a mode only after startScan sets config.
            when (config!!.mode) {
                BleScannerParam.UUID -> uuidResponse(result)
                BleScannerParam.MAC_LIST -> macResponse(result)
            }
        }

        // Platform batches are forwarded as they are, without the per-device filtering.
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            scanEvent.tryEmit(BleScannerEvent.OnBatchScanResults(results as ArrayList<ScanResult>))
        }

        override fun onScanFailed(error: Int) {
            scanEvent.tryEmit(BleScannerEvent.OnScanFailed(error))
        }
    }

    override val bleScannerEvent: Flow<BleScannerEvent>
        get() = scanEvent

    /**
     * Does nothing, and emits no event, when there is no adapter or it is switched off.
     */
    override fun startScan(config: BleScanConfig) {
        val isEnable = bluetoothAdapter?.isEnabled
        // isEnable is null only when the adapter is, and that case is checked first, so the
        // assertion holds.
        if (bluetoothAdapter != null && isEnable!!) {
            this.config = config
            // Cleared before the mode starts, so devices and results from an earlier scan stay out
            // of the new scan's first batch.
            scanResultsTmp?.clear()
            resultList?.clear()
            when (config.mode) {
                BleScannerParam.MAC_LIST -> macMode.startScan(config, callback = bleScanCallback)
                BleScannerParam.UUID -> uuidMode.startScan(config, callback = bleScanCallback)
            }
            // Started after the mode. Its first tick fires at once and sends whatever has arrived
            // so far, usually an empty batch.
            startTimeoutTimer()
        }
    }

    override fun stopScan() {
        bluetoothAdapter?.bluetoothLeScanner?.stopScan(bleScanCallback)
        // Emitted even when no scan was running.
        scanEvent.tryEmit(BleScannerEvent.OnScanProgress(false))
        stopTimeoutTimer()
    }

    private fun startTimeoutTimer() {
        // A timer left from a scan that was not stopped is cancelled first.
        stopTimeoutTimer()
        // A delay of 0 with period SCAN_PERIOD makes the task run at once and then about every
        // 2000 ms on the timer's own thread, until stopTimeoutTimer cancels it.
        scanTimOut = Timer(
            /* name = */ "SettingUp",
            /* isDaemon = */ false
        ).schedule(
            0,
            SCAN_PERIOD
        ) {
            // A copy is emitted so that the clear below does not empty the list collectors
            // receive. Example: three devices seen in one window give one batch of three, and then
            // both lists start empty.
            scanEvent.tryEmit(BleScannerEvent.OnBatchScanResults(ArrayList(resultList!!)))
            resultList!!.clear()
            // Clearing the seen devices as well lets a device still in range appear again in the
            // next batch.
            scanResultsTmp!!.clear()
        }
    }

    private fun stopTimeoutTimer() {
        // Cancels only this task; the next startScan schedules a fresh one on a new Timer.
        scanTimOut?.cancel()
        scanTimOut = null
    }

    /**
     * In MAC_LIST mode every result is kept except repeats of a device already kept this window.
     * No address check is made here.
     */
    private fun macResponse(result: ScanResult) {
        if (!(scanResultsTmp ?: emptyList()).contains(result.device)) {
            resultList?.add(result)
            scanResultsTmp?.add(result.device)
        }
    }

    /**
     * Keeps a result only if its advertised service UUIDs include the configured one, and only
     * once per device per window. Example: a device advertising two services, one of them the
     * config's, is kept on its first result and skipped afterwards.
     */
    private fun uuidResponse(result: ScanResult) {
        if (!(scanResultsTmp ?: emptyList()).contains(result.device)) {
            // Results with no scan record or no service UUIDs are dropped.
            val serviceUuids: List<ParcelUuid>? = result.scanRecord?.serviceUuids
            if (serviceUuids != null && serviceUuids.contains(ParcelUuid(config?.uuid))) {
                Log.d(TAG, "name ${result.device.name}")
                resultList?.add(result)
                scanResultsTmp?.add(result.device)
            }
        }
    }

    companion object {
        private val TAG = BleScannerProcessor::class.simpleName

        /**
         * Length in milliseconds of each result window, used as the timer period.
         */
        private const val SCAN_PERIOD = 2000L
    }
}
