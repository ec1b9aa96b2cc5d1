/*
 * Builds one vehicle's report: add appends axles, and setData fills the id, description and
 * weights after construction.
 */
package com.jalbevan.limpoffals.domain.model.report

import java.util.UUID

class VehicleReport (
    val vehicleName: String
){
    var id: String = UUID.randomUUID().toString()
    /**
     * Empty strings until setData runs.
     */
    var vehicleId: String = ""
    var vehicleDescription: String = ""
    var axles: ArrayList<ReportAxle> = arrayListOf()
    /**
     * Weights are in kilograms, and the OnT getters divide by 1000, so 12000 reads as 12.0.
     */
    var totalWeight: Float = 0f
    var cargoWeight: Float = 0f
    val totalWeightOnKg: Float get() = totalWeight
    val totalWeightOnT: Float get() = totalWeight / 1000
    val cargoWeightOnKg: Float get() = cargoWeight
    val cargoWeightOnT: Float get() = cargoWeight / 1000

    fun add(axle: ReportAxle){
        axles.add(axle)
    }

    fun setData(id: String, description: String,
                total: Float,
                cargo: Float){
        vehicleId = id
        vehicleDescription = description
        totalWeight = total
        cargoWeight = cargo
    }

    /**
     * Each axle's text goes on its own line, separated by commas.
     */
    override fun toString(): String {
        return "\nvehicle: $vehicleName ($vehicleDescription)" +
                "\ntotalWeight: $totalWeight, cargoWeight: $cargoWeight" +
                "\naxles:\n${axles.joinToString(",\n") { it.toString() }}"
    }
}
