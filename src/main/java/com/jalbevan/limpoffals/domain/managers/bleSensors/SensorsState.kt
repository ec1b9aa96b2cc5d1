/*
 * Lists the states the interactor publishes: singletons mark scan lifecycle events, while
 * `ScanningResults` carries the filtered `ALSensor` list and the config that was current when it
 * was emitted.
 */
package com.jalbevan.limpoffals.domain.managers.bleSensors

import com.jalbevan.limpoffals.bluetooth.BleScanConfig
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor

sealed class SensorsState {
    object Idle : SensorsState()
    object ScanningStarted : SensorsState()
    object ScanningStopped : SensorsState()
    object ScanningTimedOut : SensorsState()
    object ScanningError : SensorsState()
    data class ScanningResults(
        val sensors: List<ALSensor>?,
        val scanConfig: BleScanConfig?
    ) : SensorsState()
}
