/*
 * Writes basic parameters onto existing transports: the axle count for commercial vehicles, and a
 * name and description for any Transport.
 */
package com.jalbevan.limpoffals.domain.managers.vehicleManager

import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.Transport

interface VehicleParametersSetter {
    fun setAxleCount(vehicle: CommercialVehicles, count: Int)
    fun setInfo(transport: Transport, name: String, description: String)
}
