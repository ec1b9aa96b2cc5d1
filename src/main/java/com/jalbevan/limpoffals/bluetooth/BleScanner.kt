/*
 * Contract for a scanner that is started with a config, stopped, and reports through a flow.
 */
package com.jalbevan.limpoffals.bluetooth

import kotlinx.coroutines.flow.Flow

interface BleScanner {
    val bleScannerEvent: Flow<BleScannerEvent>
    fun startScan(
        config: BleScanConfig
    )

    fun stopScan()
}
