/*
 * Events a scanner publishes: a single result or a batch of results, a failure code, a time-out,
 * and whether scanning is running.
 */
package com.jalbevan.limpoffals.bluetooth

import android.bluetooth.le.ScanResult

sealed class BleScannerEvent {

    data class OnScanResult(val result: ScanResult) : BleScannerEvent()

    data class OnBatchScanResults(val results: ArrayList<ScanResult>) : BleScannerEvent()

    data class OnScanFailed(val error: Int) : BleScannerEvent()

    data class OnScanTimeOut(val f: Int) : BleScannerEvent()

    data class OnScanProgress(val state: Boolean) : BleScannerEvent()
}
