/*
 * Extends Transport with a list of axle circuits. It gives a copy through a copy constructor, plus
 * helpers that count axles and list every circuit except one.
 */
package com.jalbevan.limpoffals.domain.model.transport

import com.jalbevan.limpoffals.domain.model.alsData.AxleCircuit

open class CommercialVehicles(): Transport(){
    var circuits: ArrayList<AxleCircuit> = ArrayList()

    /**
     * Sensors and circuits go into new ArrayLists built from element copies.
     */
    constructor(other: CommercialVehicles) : this() {
        super.copy()
        id = other.id
        name = other.name
        description = other.description
        sensors = ArrayList(other.sensors.map { it.copy() })
        circuits = ArrayList(other.circuits.map { it.copy() })
    }

    /**
     * Adds up axle sizes across circuits, so circuits with 2 and 3 axles give 5, and no circuits
     * gives 0.
     */
    fun countTotalAxles(): Int{
        var totalAxles: Int = 0
        circuits.forEach {
            totalAxles +=it.axle.size
        }
        return totalAxles
    }

    fun getOtherCircuit(id: String): ArrayList<AxleCircuit>{
        return circuits.filterTo(ArrayList()) { it.id != id }
    }

    override fun copy(): CommercialVehicles {
        return CommercialVehicles(this)
    }
}
