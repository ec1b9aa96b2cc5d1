/*
 * Semi-trailer subtype whose copy() returns a SemiTrailer, copying identity fields and rebuilding
 * the sensor and circuit lists from element copies.
 */
package com.jalbevan.limpoffals.domain.model.transport

class SemiTrailer(): TrailerTransport(){

    constructor(other: SemiTrailer) : this() {
        id = other.id
        name = other.name
        description = other.description
        sensors = ArrayList(other.sensors.map { it.copy() })
        circuits = ArrayList(other.circuits.map { it.copy() })
    }

    override fun copy(): SemiTrailer {
        return SemiTrailer(this)
    }

}
