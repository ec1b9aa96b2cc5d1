/*
 * Holds one Long timestamp per edit category and reports the category whose timestamp is largest.
 */
package com.jalbevan.limpoffals.domain.model.sensors

import com.jalbevan.limpoffals.data.local.model.transport.EditType

data class TimeStampEdit(var sensors:Long =0L,
                         var circuit:Long =0L,
                         var calibrationEmpty:Long =0L,
                         var calibrationLoad:Long =0L) {
    fun findMaxVariable(): EditType {
        // Map order decides ties, since maxByOrNull keeps the first largest entry. For example,
        // circuit=9 and calibrationLoad=9 gives CIRCUIT, and all zeros gives SENSORS.
        val maxEntry = mapOf(
            EditType.SENSORS to sensors,
            EditType.CIRCUIT to circuit,
            EditType.EMPTY to calibrationEmpty,
            EditType.LOAD to calibrationLoad
        ).maxByOrNull { it.value }

        return maxEntry?.key ?: EditType.SENSORS
    }
}
