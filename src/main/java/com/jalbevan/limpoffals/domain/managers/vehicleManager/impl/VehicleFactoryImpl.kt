/*
 * Builds a new Truck or Van for a VehicleClass value. The when covers every enum constant, so each
 * new constant needs a branch here before the code compiles.
 */
package com.jalbevan.limpoffals.domain.managers.vehicleManager.impl

import com.jalbevan.limpoffals.domain.managers.vehicleManager.EmptyVehicleType
import com.jalbevan.limpoffals.domain.managers.vehicleManager.VehicleFactory
import com.jalbevan.limpoffals.domain.model.transport.Truck
import com.jalbevan.limpoffals.domain.model.transport.Van
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport

class VehicleFactoryImpl : VehicleFactory {
    override fun createVehicle(type: VehicleClass): VehicleTransport =
            when(type) {
                VehicleClass.TRUCK -> Truck()
                VehicleClass.VAN -> Van()
                // EMPTY names no vehicle type, so it throws EmptyVehicleType instead of returning
                // a vehicle.
                VehicleClass.EMPTY -> throw EmptyVehicleType()
            }

}
