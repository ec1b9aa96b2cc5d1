/*
 * Sealed set of vehicle events, so a when over it must handle all eight cases. OnClick carries the
 * whole GarageListItem, while every other case identifies the vehicle only by its id string.
 */
package com.jalbevan.limpoffals.app.adapters

import com.jalbevan.limpoffals.app.model.GarageListItem

sealed class EventVehicle {

    data class OnClick(val vehicle: GarageListItem) : EventVehicle()

    data class OnEditInfo(val vehicleId : String) : EventVehicle()

    data class OnEditAxle(val vehicleId : String) : EventVehicle()

    data class OnEditSensors(val vehicleId : String) : EventVehicle()

    data class OnEditEmpty(val vehicleId : String) : EventVehicle()

    data class OnEditLoad(val vehicleId : String) : EventVehicle()

    data class OnShare(val vehicleId : String) : EventVehicle()

    /**
     * OnDelete is the only case that also carries an Int position beside the id.
     */
    data class OnDelete(val vehicleId: String, val position : Int): EventVehicle()

}
