/*
 * Groups axles into one circuit with a suspension type, pressure calibration and an attached
 * sensor id set by addSensor. getCircuitTile supplies the label that toString prints, and copy()
 * keeps the original ids while copying the pressure data and each axle.
 */
package com.jalbevan.limpoffals.domain.model.alsData

import com.jalbevan.limpoffals.domain.model.transport.SuspensionType
import java.util.UUID

class AxleCircuit (
    var num: Int = 0,
) {
    var id: String = UUID.randomUUID().toString()

    var suspension = SuspensionType.AIR

    var pressureData: CalibrationPressureData = CalibrationPressureData()

    var axle: ArrayList<Axle> = ArrayList<Axle>()

    var alsId: String = ""

    /**
     * With axles numbered 2 and 3 it returns true to "2, 3"; with zero or one axle it returns
     * false and the circuit's own num.
     */
    fun getCircuitTile(): Pair<Boolean, String> {
        return if (axle.size > 1){
            (axle.size > 1) to axle.map{ it.num}.joinToString(", ")
        }else{
            false to num.toString()
        }
    }

    fun addSensor(id: String) {
        alsId = id
    }

    override fun toString(): String {
        var axles = ""
        if (axle.size > 0) {
            axle.forEach { axles += "$it\n" }
        }
        var data = "\n"
        data += "id: $id\n"
        data += "num = $num\n"
        data += "title: ${getCircuitTile().second}\n"
        data += "type: $suspension\n"
        data += "alsId: $alsId\n"
        data += "axle: $axles\n"
        data += "calibrationPressureData: $pressureData\n"
        data += "-------------------\n"

        return data
    }

    fun copy(): AxleCircuit {
        val newObject = AxleCircuit(num)

        newObject.id = this.id
        newObject.suspension = this.suspension
        newObject.alsId = this.alsId
        newObject.pressureData = pressureData.copy()
        newObject.axle.addAll(ArrayList(axle.map{it.copy()}))
        return newObject
    }
}
