/*
 * Integer counterpart of the pressure calibration: empty and loaded weights stored in Realm,
 * defaulting to 0.
 */
package com.jalbevan.limpoffals.data.local.model.transport

import io.realm.RealmObject

open class CalibrationWeightDataEntity(
    var empty: Int = 0,
    var loaded: Int = 0
): RealmObject() {

    override fun toString(): String {
        return "empty: $empty loaded: $loaded"
    }

}
