/*
 * Realm object holding float empty and loaded pressure values, both defaulting to 0.
 */
package com.jalbevan.limpoffals.data.local.model.transport

import io.realm.RealmObject

open class CalibrationPressureDataEntity(
    var empty: Float = 0f,
    var loaded: Float = 0f
): RealmObject() {

    override fun toString(): String {
        return "empty: $empty loaded: $loaded"
    }

}
