/*
 * Passes each trailer operation straight to the vehicle, which holds its own trailers. Nothing is
 * checked here, so duplicates and unknown trailers are handled however VehicleTransport handles
 * them.
 */
package com.jalbevan.limpoffals.domain.managers.vehicleManager.impl

import com.jalbevan.limpoffals.domain.managers.vehicleManager.TrailerManager
import com.jalbevan.limpoffals.domain.model.transport.TrailerTransport
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport

class TrailerManagerImpl : TrailerManager {
    override fun addTrailerToVehicle(vehicle: VehicleTransport, trailer: TrailerTransport) =
            vehicle.addTrailer(trailer)

    override fun setTrailerToVehicle(vehicle: VehicleTransport, trailer: TrailerTransport) =
            vehicle.setNewTrailer(trailer)

    /**
     * Removal goes by the trailer's id, not by object identity.
     */
    override fun removeTrailerFromVehicle(vehicle: VehicleTransport, trailer: TrailerTransport) =
            vehicle.removeTrailer(trailer.id)
}
