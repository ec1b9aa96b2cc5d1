/*
 * Starts a low-latency, unbatched BLE scan with no filters, so results for any nearby advertising
 * device reach the callback.
 */
package com.jalbevan.limpoffals.bluetooth.mode

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings

import com.jalbevan.limpoffals.bluetooth.BleScanConfig
import com.jalbevan.limpoffals.bluetooth.BleScannerMode

class UuidBleScannerMode(
    private val bluetoothAdapter: BluetoothAdapter
) : BleScannerMode {
    override fun startScan(config: BleScanConfig, callback: ScanCallback) {
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(0)
            .build()

        // A null filter list asks the scanner for all devices.
        val filter: List<ScanFilter>? = null

        // Nothing starts if the adapter returns no LE scanner.
        bluetoothAdapter.bluetoothLeScanner?.startScan(
            filter,
            settings,
            callback
        )
    }
}
