/*
 * Holds one axle's weights and sensor state, with tonne conversions and a text form that shows
 * weights only when the sensor is online.
 */
package com.jalbevan.limpoffals.domain.model.report

import com.jalbevan.limpoffals.domain.model.sensors.SensorStatus

class ReportAxle(
    val num: Int,
    val totalWeight: Float,
    val cargoWeight: Float,
    val percent: Float,
    val sensorStatus: SensorStatus,
) {

    val totalWeightOnKg: Float get() = totalWeight
    /**
     * Divides kilograms by 1000, so 2500 kg reads as 2.5 t.
     */
    val totalWeightOnT: Float get() = totalWeight / 1000

    val cargoWeightOnKg: Float get() = cargoWeight
    val cargoWeightOnT: Float get() = cargoWeight / 1000

    override fun toString(): String {
        // SEARCH, OFFLINE and DEFECT print only the axle number and status name.
        return when (sensorStatus) {
            SensorStatus.SEARCH -> "num = $num, ${sensorStatus.name}"
            SensorStatus.OFFLINE -> "num = $num, ${sensorStatus.name}"
            SensorStatus.ONLINE -> "num = $num, totalWeight = $totalWeight, cargoWeight = $cargoWeight, percent = $percent"
            SensorStatus.DEFECT -> "num = $num, ${sensorStatus.name}"
        }
    }
}
