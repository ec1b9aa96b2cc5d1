/*
 * Transport tagged with a VehicleType that starts as EMPTY. copy2 builds a Vehicle with the same
 * id, name, description and type plus copied axle circuits, and toString puts the type line before
 * the base text.
 */
package com.jalbevan.limpoffals.domain.model.transport

class Vehicle: Transport(){
    var vehicleType = VehicleType.EMPTY

    fun copy2(): Vehicle{
        val copyObject = Vehicle()
        copyObject.id = id
        copyObject.name = name
        copyObject.description = description
        copyObject.vehicleType = vehicleType
        copyObject.axleCircuits.addAll(this.axleCircuits.map { it.copy() })
        return copyObject
    }

    override fun toString(): String =
        "vehicle type: $vehicleType\n" + super.toString() + "\n"
}
