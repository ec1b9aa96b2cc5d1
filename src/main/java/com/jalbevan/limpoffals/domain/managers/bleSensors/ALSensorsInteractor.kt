/*
 * Turns BLE scan batches into a stream of scanning states. `setCoroutineScope` must be called
 * before `startScanning`, or the lateinit scope throws. `startScanning` cancels earlier jobs,
 * clears the sensors and launches two coroutines. The first forwards scanner events, sending
 * batches through `bleSuccess` into `sensorManager.convert` and turning failures and timeouts into
 * states, then starts the scan. The second collects `sensorManager.sensors`, reads each `ALSensor`
 * and emits the results. `stopScanning` stops the scanner, cancels both jobs and emits
 * `ScanningStopped`.
 */
package com.jalbevan.limpoffals.domain.managers.bleSensors

import android.bluetooth.le.ScanResult
import com.jalbevan.limpoffals.bluetooth.BleScanConfig
import com.jalbevan.limpoffals.bluetooth.BleScannerEvent
import com.jalbevan.limpoffals.bluetooth.BleScannerProcessor
import com.jalbevan.limpoffals.domain.managers.SensorManager
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.sensors.BluetoothSensor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ALSensorsInteractor(
    private val sensorManager: SensorManager,
    private val bleScannerProcessor: BleScannerProcessor
) {

    private lateinit var coroutineScope: CoroutineScope
    private var startScanningJob: Job? = null
    private var initListJob: Job? = null
    private var scanConfig: BleScanConfig? = null

    /**
     * With replay 1, new subscribers receive the latest state, and DROP_OLDEST means emitting
     * never suspends, so `tryEmit` in `stopScanning` cannot fail.
     */
    private val mutableSensorsStateFlow =
        MutableSharedFlow<SensorsState>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val sensorsStateFlow: SharedFlow<SensorsState>
        get() = mutableSensorsStateFlow.asSharedFlow()

    fun setCoroutineScope(scope: CoroutineScope) {
        coroutineScope = scope
    }

    private fun bleSuccess(response: ArrayList<ScanResult>?) {
        if (response == null) return
        // The loop walks a copy, so changes to the caller's list during conversion do not affect
        // it.
        for (scanResult in ArrayList(response)) {
            // Only results that carry both a scan record and service data reach conversion.
            if (scanResult.scanRecord == null) continue
            if (scanResult.scanRecord?.serviceData == null) continue
            sensorManager.convert(scanResult)
        }
    }

    fun stopScanning() {
        bleScannerProcessor.stopScan()
        jobCancel(startScanningJob)
        jobCancel(initListJob)
        mutableSensorsStateFlow.tryEmit(SensorsState.ScanningStopped)
    }

    fun startScanning(config: BleScanConfig) {
        jobCancel(startScanningJob)
        jobCancel(initListJob)
        scanConfig = config
        sensorManager.clearSensors()
        startScanningJob = coroutineScope.launch {
            mutableSensorsStateFlow.emit(SensorsState.ScanningStarted)
            val scannerEventFlow =
                bleScannerProcessor.bleScannerEvent.onEach { event ->
                    when (event) {
                        is BleScannerEvent.OnBatchScanResults -> bleSuccess(event.results)
                        is BleScannerEvent.OnScanFailed ->
                            mutableSensorsStateFlow.emit(SensorsState.ScanningError)
                        is BleScannerEvent.OnScanTimeOut ->
                            mutableSensorsStateFlow.emit(SensorsState.ScanningTimedOut)
                        else -> {}
                    }
                }
            // The event collector runs as a child of `startScanningJob`, so cancelling that job
            // also stops event handling.
            scannerEventFlow.launchIn(this)
            bleScannerProcessor.startScan(config)
        }
        // `initList` runs as a separate job, not inside the scan job, and is cancelled on its own.
        initListJob = initList()
    }

    private fun initList() = coroutineScope.launch {
        if (!isActive) return@launch
        sensorManager.sensors.collect { sensors: List<BluetoothSensor> ->
            val alSensors = sensors.filterIsInstance<ALSensor>()

            // `readData` runs on every `ALSensor` on each list update, before the results are
            // emitted.
            for (sensor in alSensors) sensor.readData()

            mutableSensorsStateFlow.emit(
                SensorsState.ScanningResults(
                    scanConfig = scanConfig,
                    sensors = alSensors.toList())
            )
        }
    }

    fun setALSensorsScan(alSensors: ArrayList<ALSensor>)
        = sensorManager.setALSensorsScan(alSensors)

    private fun jobCancel(job: Job?) {
        // Null and already finished jobs are ignored.
        if (job != null && job.isActive) job.cancel()
    }
}
