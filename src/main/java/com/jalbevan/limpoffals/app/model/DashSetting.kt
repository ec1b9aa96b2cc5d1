/*
 * Dashboard selection state: a transport class starting as UNKNOWN, plus id, name and description
 * for both a vehicle and a trailer.
 */
package com.jalbevan.limpoffals.app.model

class DashSetting {
    var transportClass: TransportClass = TransportClass.UNKNOWN
    var vehicleId: String = ""
    var vehicleName: String = ""
    var vehicleDescription: String = ""
    var trailerId: String = ""
    var trailerName: String = ""
    var trailerDescription: String = ""
}
