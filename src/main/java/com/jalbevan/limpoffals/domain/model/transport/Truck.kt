/*
 * Truck variant of VehicleTransport whose copy constructor carries over id, name, description and
 * cargo weights, and rebuilds sensors, circuits and trailers as new lists of element copies.
 * copy() goes through that constructor, so a copied truck stays a Truck with the same id.
 */
package com.jalbevan.limpoffals.domain.model.transport

class Truck(): VehicleTransport(){

    constructor(other: Truck): this(){
        this.id = other.id
        this.name = other.name
        this.description = other.description
        this.sensors = java.util.ArrayList(other.sensors.map { it.copy() })
        this.circuits = java.util.ArrayList(other.circuits.map { it.copy() })
        this.maxCargoWeight = other.maxCargoWeight
        this.cargoWeightCalibrated = other.cargoWeightCalibrated
        this.trailers = java.util.ArrayList(other.trailers.map { it.copy() })
    }

    override fun copy(): Truck {
        val copyObject = Truck(this)
        return copyObject
    }
}
