/*
 * Realm weight snapshot of one vehicle, listing its axle entries.
 */
package com.jalbevan.limpoffals.data.local.model.report

import io.realm.RealmList
import io.realm.RealmObject

open class VehicleReportEntity : RealmObject() {
    /**
     * Unlike the cargo id, this id is not a primary key, so Realm allows duplicates.
     */
    var id: String = ""
    var vehicleName: String = ""
    var vehicleId: String = ""
    var vehicleDescription: String = ""
    var totalWeight: Float = 0f
    var cargoWeight: Float = 0f
    var axles: RealmList<ReportAxleEntity> = RealmList()

}
