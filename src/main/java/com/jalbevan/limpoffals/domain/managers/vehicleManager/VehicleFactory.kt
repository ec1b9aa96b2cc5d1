/*
 * Turns a chosen vehicle class into a vehicle object.
 */
package com.jalbevan.limpoffals.domain.managers.vehicleManager

import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport

interface VehicleFactory {
    /**
     * Maps one VehicleClass value to a VehicleTransport.
     */
    fun createVehicle(type: VehicleClass): VehicleTransport
}
