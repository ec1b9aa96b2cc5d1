/*
 * Outcomes the add-sensor sheet reports to its listener, each carrying the circuit, circuit id or
 * sensor the receiver needs.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.addDevice.dialogs

import com.jalbevan.limpoffals.app.model.CircuitListItem
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor

sealed class EventScan {
    class OnQr(val axle:CircuitListItem):EventScan()
    class OnBt(val axle:CircuitListItem):EventScan()
    class OnClose():EventScan()
    class OnLink(val circuitId: String, val sensor:ALSensor):EventScan()
    class OnDelete(val circuitId: String, val sensorId: String):EventScan()
}
