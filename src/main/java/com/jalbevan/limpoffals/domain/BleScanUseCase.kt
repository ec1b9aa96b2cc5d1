/*
 * Wraps a BLE scanner processor in two flows: one starts a scan and forwards batch results, the
 * other stops it and reports when progress turns off. Each flow first sends a start response, then
 * calls the processor, then collects the processor's event stream inside a channelFlow so that
 * send can be used from the operators.
 */
package com.jalbevan.limpoffals.domain

import android.bluetooth.le.ScanResult
import com.jalbevan.limpoffals.bluetooth.BleScanConfig
import com.jalbevan.limpoffals.bluetooth.BleScannerEvent
import com.jalbevan.limpoffals.bluetooth.BleScannerParam
import com.jalbevan.limpoffals.bluetooth.BleScannerProcessor
import com.jalbevan.limpoffals.bluetooth.BleScannerResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class BleScanUseCase (
    private val bleScannerProcessor: BleScannerProcessor
){

    /**
     * Only MAC_LIST and UUID modes send a success per batch; other modes consume batches silently.
     * The trailing collect keeps this flow open until the collector cancels.
     */
    operator fun invoke(config: BleScanConfig): Flow<BleScannerResponse<ArrayList<ScanResult>>> = channelFlow {
        send(BleScannerResponse.start())
        bleScannerProcessor.startScan(config)
        bleScannerProcessor.bleScannerEvent.filter {
            it is BleScannerEvent.OnBatchScanResults
        }.map {
            when(config.mode) {
                BleScannerParam.MAC_LIST -> send(BleScannerResponse.success((it as BleScannerEvent.OnBatchScanResults).results))
                BleScannerParam.UUID -> send(BleScannerResponse.success((it as BleScannerEvent.OnBatchScanResults).results))
                else -> Unit
            }
        }.collect()
    }

    fun cancel(): Flow<BleScannerResponse<Boolean>> = channelFlow {
        send(BleScannerResponse.start())
        bleScannerProcessor.stopScan()
        // A true progress state is dropped and a false one yields success(false); collection
        // continues afterwards.
        bleScannerProcessor.bleScannerEvent.filterIsInstance<BleScannerEvent.OnScanProgress>()
            .map {
                it.state
            }.onEach {
                // Report success only once scanning is no longer in progress
                if(it.not()) {
                    send(BleScannerResponse.success(it))
                }
            }.collect()
    }
}
