/*
 * Realm-stored axle record keyed by a string id, linking an optional weight calibration; toString
 * prints every field for debugging.
 */
package com.jalbevan.limpoffals.data.local.model.transport

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AxleEntity: RealmObject {

    @PrimaryKey
    var id: String = ""
    var num: Int = 0
    var calibrationWeightData: CalibrationWeightDataEntity? = null
    var title: String = ""
    var isLazy: Boolean = false
    var isLazyState: Boolean = false

    /**
     * Realm needs a no-argument constructor; this one only re-sets id and title to their empty
     * defaults.
     */
    constructor() {
        id = ""
        title = ""
    }

    override fun toString(): String {
        return "id: $id num: $num title: $title\ncalibrationWeight: $calibrationWeightData\n" +
                "isLazy: $isLazy isLazyState: $isLazyState\n" +
                "---------------------\n"
    }

}
