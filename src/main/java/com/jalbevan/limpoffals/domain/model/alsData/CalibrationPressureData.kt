/*
 * Float pair of empty and loaded pressure calibration values; copy() returns a separate instance,
 * which AxleCircuit.copy relies on.
 */
package com.jalbevan.limpoffals.domain.model.alsData

class CalibrationPressureData {
    var empty: Float = 0f
    var loaded: Float = 0f

    fun copy(): CalibrationPressureData {
        val newObject = CalibrationPressureData()
        newObject.empty = empty
        newObject.loaded = loaded

        return newObject
    }

    override fun toString(): String {
        return "empty: $empty, loaded: $loaded\n"
    }
}
