/*
 * Writes setup data onto vehicles: it rebuilds a commercial vehicle's axle layout from a count,
 * and copies a name and description onto any transport.
 */
package com.jalbevan.limpoffals.domain.managers.vehicleManager.impl

import com.jalbevan.limpoffals.domain.managers.vehicleManager.VehicleParametersSetter
import com.jalbevan.limpoffals.domain.model.alsData.Axle
import com.jalbevan.limpoffals.domain.model.alsData.AxleCircuit
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.Transport

class VehicleParametersSetterImpl : VehicleParametersSetter {

    /**
     * Replaces the existing layout rather than extending it. After clearing, circuit i holds
     * exactly axle i, numbered from 1. A count of 3 gives circuits 1, 2 and 3; a count of 0 or
     * less leaves none, because 1..0 is empty.
     */
    override fun setAxleCount(vehicle: CommercialVehicles, count: Int) {
        vehicle.circuits.clear()
        for (i in 1..count) {
            val circuit = AxleCircuit(i)
            val axle = Axle(i)
            circuit.axle.add(axle)
            vehicle.circuits.add(circuit)
        }
    }

    override fun setInfo(transport: Transport, name: String, description: String) {

        transport.name = name
        transport.description = description
    }
}
