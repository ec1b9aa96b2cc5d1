/*
 * Open trailer base whose copy keeps the TrailerTransport type and whose toString shows name,
 * description, sensors and circuits on separate lines.
 */
package com.jalbevan.limpoffals.domain.model.transport

open class TrailerTransport(): CommercialVehicles(){

    constructor(other: TrailerTransport) : this() {
        id = other.id
        name = other.name
        description = other.description
        sensors = ArrayList(other.sensors.map { it.copy() })
        circuits = ArrayList(other.circuits.map { it.copy() })
    }

    override fun copy(): TrailerTransport {
        return TrailerTransport(this)
    }

    override fun toString(): String {
        // Puts the name before each circuit and ", " after it, so circuits A and B on "T1" give
        // "T1 A,  T1 B, ".
        val circ = circuits.
        joinToString(prefix = "$name ",separator = " $name ",
            transform = { it.toString()+ ", "})
        // With no sensors this is empty; otherwise each sensor ends with a newline.
        val sens = if (sensors.size>0)
                sensors.fold("") { result, sensor -> result + sensor + "\n" }
            else
                ""
        return "${this::class.simpleName}\n" +
                "name: $name\n" +
                "description: $description\n" +
                "sensor: $sens\n"+
                "axles: $circ"+"\n"
    }
}
