/*
 * Base model of a transport unit with a random UUID id, name, description, sensors and axle
 * circuits. The copy constructor and copy() keep the id but fill new lists with each element's
 * copy(), so later list edits on one object do not reach the other.
 */
package com.jalbevan.limpoffals.domain.model.transport

import com.jalbevan.limpoffals.domain.model.alsData.AxleCircuit
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.sensors.Sensor
import java.util.UUID

open class Transport() {
    var id: String = UUID.randomUUID().toString()
    var name = ""
    var description = ""
    var sensors: ArrayList<Sensor> = arrayListOf()
    var axleCircuits = arrayListOf<AxleCircuit>()

    constructor(other: Transport): this(){
        this.id = other.id
        this.name = other.name
        this.description = other.description
        this.sensors = java.util.ArrayList(other.sensors.map { it.copy() })
        this.axleCircuits = java.util.ArrayList(other.axleCircuits.map { it.copy() })
    }
    fun addSensors(sensor: Sensor) {
        sensors.add(sensor)
    }

    fun deleteSensor(sensorId: String) {
        // Removes every matching sensor, not just the first; each element must be an ALSensor or
        // the cast throws.
        this.sensors.removeAll {
            (it as ALSensor).idSensor == sensorId
        }
    }

    open fun copy(): Transport{
        val copyObject = Transport()
        copyObject.id = this.id
        copyObject.name = this.name
        copyObject.description = this.description
        copyObject.sensors.addAll(this.sensors.map { it.copy() })
        copyObject.axleCircuits.addAll(this.axleCircuits.map { it.copy() })

        return copyObject
    }

    /**
     * Returns a new list without the circuits of this id, holding the same circuit objects; an
     * unknown id yields all of them.
     */
    fun getCircuitOther(id: String) = ArrayList(axleCircuits.filter { it.id != id })

    override fun toString(): String {
        var circuit = ""
        if (axleCircuits.size > 0){
            for (cir in axleCircuits){
                circuit += "$cir\n"
            }
        }
        return "id: $id\nname: $name\ndescription: $description" +
                "\n   circuits: \n$circuit"
    }
}
