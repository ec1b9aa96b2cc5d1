/*
 * Van variant of VehicleTransport built like Truck: the copy constructor carries over the scalar
 * fields and copies each sensor, circuit and trailer into new lists, and copy() returns a Van
 * through it.
 */
package com.jalbevan.limpoffals.domain.model.transport

class Van(): VehicleTransport() {

    constructor(other: Van): this(){
        this.id = other.id
        this.name = other.name
        this.description = other.description
        this.sensors = java.util.ArrayList(other.sensors.map { it.copy() })
        this.circuits = java.util.ArrayList(other.circuits.map { it.copy() })
        this.maxCargoWeight = other.maxCargoWeight
        this.cargoWeightCalibrated = other.cargoWeightCalibrated
        this.trailers = java.util.ArrayList(other.trailers.map { it.copy() })
    }

    override fun copy(): Van {
        return Van(this)
    }

}
