/*
 * Starts a low-latency BLE scan that reports only devices whose address matches one of the MAC
 * strings in the config, handing each result straight to the given callback.
 */
package com.jalbevan.limpoffals.bluetooth.mode

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings

import com.jalbevan.limpoffals.bluetooth.BleScanConfig
import com.jalbevan.limpoffals.bluetooth.BleScannerMode

class MacBleScannerMode(
    private val bluetoothAdapter: BluetoothAdapter
) : BleScannerMode {
    override fun startScan(config: BleScanConfig, callback: ScanCallback) {
        // A report delay of 0 delivers each result as soon as it is seen rather than in batches.
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(0)
            .build()

        // Holds one address filter per entry in macList.
        val filters = mutableListOf<ScanFilter>()

        // Add a filter for each MAC address
        config.macList.forEach { mac ->
            val filter = ScanFilter.Builder()
                .setDeviceAddress(mac)
                .build()
            filters.add(filter)
        }

        // With ?. the scan is silently skipped when the adapter has no LE scanner, as when
        // Bluetooth is off, and the callback then receives nothing.
        bluetoothAdapter.bluetoothLeScanner?.startScan(
            filters,  // Use MAC address filters
            settings,
            callback
        )
    }
}
