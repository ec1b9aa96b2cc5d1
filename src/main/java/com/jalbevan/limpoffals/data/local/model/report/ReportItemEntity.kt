/*
 * One timed, geolocated reading with an optional address and its vehicle reports.
 */
package com.jalbevan.limpoffals.data.local.model.report

import io.realm.RealmList
import io.realm.RealmObject

open class ReportItemEntity : RealmObject() {
    var timeStamp: Long = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Nullable link to a separate Realm address object.
     */
    var address: ReportAddressEntity? = null
    var vehicleReport: RealmList<VehicleReportEntity> = RealmList()

}
