/*
 * Records a timestamped location, its address and the vehicle reports taken there, and prints them
 * as multi-line text.
 */
package com.jalbevan.limpoffals.domain.model.report

import java.text.SimpleDateFormat

class ReportItem(
    val timeStamp: Long,
    val latitude: Double,
    val longitude: Double,
    val address: ReportAddress,
    val vehicleReport: List<VehicleReport>,
) {
    override fun toString(): String {
        // Formats epoch milliseconds with the default locale and time zone, creating a new
        // formatter on each call.
        val dataTime = SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(timeStamp)
        return (
                "dataTime = $dataTime,\n" +
                        "coordinate = (latitude = $latitude, longitude = $longitude),\n" +
                        "address = $address,\n" +
                        "vehicleReport: ${vehicleReport.joinToString(separator = ", ") { it.toString() }}\n"
                )
    }
}
