/*
 * Powered vehicle that adds cargo weight figures and a list of attached trailers to the commercial
 * vehicle base. Copying keeps the id and rebuilds sensors, circuits and trailers as new lists of
 * element copies. Trailers are matched by id on insert and removal, so a copied trailer can
 * replace its original.
 */
package com.jalbevan.limpoffals.domain.model.transport

import com.jalbevan.limpoffals.domain.model.alsData.AxleCircuit
import com.jalbevan.limpoffals.domain.model.sensors.Sensor

open class VehicleTransport(): CommercialVehicles(){
    var maxCargoWeight = 0
    var cargoWeightCalibrated = 0
    var trailers = arrayListOf<TrailerTransport>()

    constructor(other: VehicleTransport):this(){
        super.copy()
        this.id = other.id
        this.name = other.name
        this.description = other.description
        this.sensors = java.util.ArrayList(other.sensors.map { it.copy() })
        this.circuits = java.util.ArrayList(other.circuits.map { it.copy() })
        this.maxCargoWeight = other.maxCargoWeight
        this.cargoWeightCalibrated = other.cargoWeightCalibrated
        this.trailers = java.util.ArrayList(other.trailers.map { it.copy() })
    }

    override fun copy(): VehicleTransport {
        return VehicleTransport(this)
    }
    fun setNewTrailer(newTrailer: TrailerTransport){
        // Replaces the first trailer with the same id in place, keeping its position, and
        // otherwise appends; with trailers [A, B] and a new B the list stays two long with B
        // swapped.
        val index = trailers.indexOfFirst { it.id == newTrailer.id }
        if (index != -1) trailers[index] = newTrailer
        else addTrailer(newTrailer)
    }

    fun addTrailer(newTrailer: TrailerTransport){
        trailers.add(newTrailer)
    }

    fun removeTrailer(id: String){
        // Drops every trailer with this id; an unknown id leaves the list unchanged.
        trailers.removeAll { it.id == id }
    }

    override fun toString(): String {
        // With name T1 and circuits printing as A and B this gives "T1 A,  T1 B, "; with no
        // circuits joinToString still returns the prefix, "T1 ".
        val axleCircuitsString = circuits.joinToString(
            prefix = "$name ",
            separator = " $name ",
            transform = { axleCircuit: AxleCircuit -> "$axleCircuit, " })

        val sensorString = sensors.joinToString(
            prefix = "",
            separator = ", ",
            transform = { alsSensor: Sensor -> "$alsSensor" })

        val trailerString = trailers.joinToString(
            prefix = "",
            separator = ", ",
            transform = { alsSensor: TrailerTransport -> "$alsSensor" })

        return "${this::class.simpleName}\nname: $name\ndescription: $description\nsensor: $sensorString\naxles: $axleCircuitsString\ntrailers: $trailerString"
    }
}
