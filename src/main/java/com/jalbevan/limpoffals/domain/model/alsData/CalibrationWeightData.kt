/*
 * Whole-number pair of empty and loaded weight calibration values, copied field by field so
 * Axle.copy gets its own instance.
 */
package com.jalbevan.limpoffals.domain.model.alsData

class CalibrationWeightData {
    var empty: Int = 0
    var loaded: Int = 0

    fun copy(): CalibrationWeightData {
        val newObject = CalibrationWeightData()
        newObject.empty = empty
        newObject.loaded = loaded

        return newObject
    }

    override fun toString(): String {
        return "empty: $empty, loaded: $loaded\n"
    }
}
