/*
 * Starts a platform scan for a config, sending results to the given callback.
 */
package com.jalbevan.limpoffals.bluetooth

import android.bluetooth.le.ScanCallback

interface BleScannerMode {

    fun startScan(
        config: BleScanConfig,
        callback: ScanCallback
    )

}
