/*
 * Trailer variant whose copy constructor carries over id, name and description and fills new
 * sensor and circuit lists; copy() uses it, keeping the VanTrailer type.
 */
package com.jalbevan.limpoffals.domain.model.transport

class VanTrailer(): TrailerTransport() {
    constructor(other: VanTrailer): this(){
        this.id = other.id
        this.name = other.name
        this.description = other.description
        this.sensors = java.util.ArrayList(other.sensors.map { it.copy() })
        this.circuits = java.util.ArrayList(other.circuits.map { it.copy() })
    }

    override fun copy(): VanTrailer{
        return VanTrailer(this)
    }

}
