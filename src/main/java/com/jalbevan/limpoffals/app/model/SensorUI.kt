/*
 * Holds one sensor's readings and state for display; name, MAC and signal strength are fixed once
 * built, while the other fields are updated in place.
 */
package com.jalbevan.limpoffals.app.model

import com.jalbevan.limpoffals.domain.model.sensors.SensorRole
import com.jalbevan.limpoffals.domain.model.sensors.SensorStatus

class SensorUI(
    val name: String,
    val mac: String,
    val rssi: Int,
    var id: String,
    var battery: Short,
    var pressure: Float,
    var pressureCor: Float,
    var temperature: Float,
    var status: SensorStatus = SensorStatus.SEARCH,
    var timeStamp: Long = 0L,
    var role: SensorRole = SensorRole.SLAVE
) {
    /**
     * Shows only name, corrected pressure and status.
     */
    override fun toString(): String {
        return "name='$name', pressureCor=$pressureCor, status=$status"
    }
}
