/*
 * Attaches trailers to and detaches them from a vehicle; each of the three operations takes the
 * vehicle and one trailer.
 */
package com.jalbevan.limpoffals.domain.managers.vehicleManager

import com.jalbevan.limpoffals.domain.model.transport.TrailerTransport
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport

interface TrailerManager {
    fun setTrailerToVehicle(vehicle: VehicleTransport, trailer: TrailerTransport)
    fun addTrailerToVehicle(vehicle: VehicleTransport, trailer: TrailerTransport)
    fun removeTrailerFromVehicle(vehicle: VehicleTransport, trailer: TrailerTransport)
}
