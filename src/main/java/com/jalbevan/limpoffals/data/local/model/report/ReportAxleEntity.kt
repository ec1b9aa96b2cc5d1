/*
 * Realm record of one axle's total and cargo weight, percent and sensor status.
 */
package com.jalbevan.limpoffals.data.local.model.report

import io.realm.RealmObject

open class ReportAxleEntity : RealmObject() {
    var num : Int = 0
    var totalWeight : Float =0f
    var cargoWeight : Float =0f
    var percent : Float =0f
    var sensorStatus = ""

}
