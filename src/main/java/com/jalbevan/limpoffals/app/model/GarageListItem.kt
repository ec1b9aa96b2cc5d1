/*
 * Garage row for a vehicle; trailers nests further GarageListItem entries, img defaults to
 * TRAILER_3 and transportClass to UNKNOWN.
 */
package com.jalbevan.limpoffals.app.model

import java.util.ArrayList

class GarageListItem(
    var transportClass: TransportClass = TransportClass.UNKNOWN,
    var vehicleId: String = "",
    var vehicleName: String = "",
    var vehicleDescription: String = "",
    val img: TransportAxleImg=TransportAxleImg.TRAILER_3,
    val trailers: ArrayList<GarageListItem> = arrayListOf(),
    var isFavorite:Boolean=false
)
