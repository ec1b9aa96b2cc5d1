/*
 * Realm-stored circuit keyed by a string id, owning an ordered list of axles and an optional
 * pressure calibration.
 */
package com.jalbevan.limpoffals.data.local.model.transport

import com.jalbevan.limpoffals.domain.model.transport.SuspensionType
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CircuitEntity(): RealmObject() {

    @PrimaryKey
    var id: String = ""
    var num: Int = 0
    /**
     * Kept as the enum constant's name, not the enum itself, so it defaults to "AIR".
     */
    var suspension: String = SuspensionType.AIR.name
    var calibrationPressureData: CalibrationPressureDataEntity? = null
    var axle: RealmList<AxleEntity> = RealmList<AxleEntity>()
    var alsId: String = ""

    override fun toString(): String {
        // Concatenates each axle's multi-line text, so an empty list leaves this blank.
        var strAxle = ""
        axle.forEach {
            strAxle += it.toString()
        }
        return "id: $id num: $num suspension: $suspension\ncalibrationPressure: $calibrationPressureData\n" +
                "alsId: $alsId\naxles: \n$strAxle\n"
    }

}
