/*
 * Rebuilds domain vehicles from stored Realm entities, the reverse of TransportDomainToEntity.
 * mapTransport first builds the vehicle itself through mapTransport2, which picks the concrete
 * class from the stored type string. It then attaches trailers, but only for vans and trucks.
 * Nested data is converted by one private mapper per level: circuits, axles, calibration data and
 * sensors. Some missing or unrecognised stored values get defaults, while a missing axle weight
 * record throws.
 */
package com.jalbevan.limpoffals.domain.map.transport

import com.jalbevan.limpoffals.app.model.TransportClass
import com.jalbevan.limpoffals.data.local.model.transport.AxleEntity
import com.jalbevan.limpoffals.data.local.model.transport.BluetoothSensorEntity
import com.jalbevan.limpoffals.data.local.model.transport.CalibrationPressureDataEntity
import com.jalbevan.limpoffals.data.local.model.transport.CalibrationWeightDataEntity
import com.jalbevan.limpoffals.data.local.model.transport.CircuitEntity
import com.jalbevan.limpoffals.data.local.model.transport.TransportEntity
import com.jalbevan.limpoffals.domain.model.alsData.Axle
import com.jalbevan.limpoffals.domain.model.alsData.AxleCircuit
import com.jalbevan.limpoffals.domain.model.alsData.CalibrationPressureData
import com.jalbevan.limpoffals.domain.model.alsData.CalibrationWeightData
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.sensors.SensorRole
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.SemiTrailer
import com.jalbevan.limpoffals.domain.model.transport.SuspensionType
import com.jalbevan.limpoffals.domain.model.transport.TrailerTransport
import com.jalbevan.limpoffals.domain.model.transport.Truck
import com.jalbevan.limpoffals.domain.model.transport.Van
import com.jalbevan.limpoffals.domain.model.transport.VanTrailer
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport

class TransportEntityToDomain {

    /**
     * Trailers are read only when the stored type is VAN or TRUCK. For every other type, including
     * UNKNOWN, any stored trailers are ignored.
     */
    fun mapTransport(vehicle: TransportEntity): CommercialVehicles {
        val vehicles = mapTransport2(vehicle)
        val type = TransportClass.fromString(vehicle.type)
        when (type) {
            TransportClass.VAN, TransportClass.TRUCK -> {
                val trailersList: ArrayList<TrailerTransport> = ArrayList()
                vehicle.trailers.forEach {
                    // Each trailer entity must map to a TrailerTransport, which holds for
                    // SEMITRAILER or TRAILER only if those classes extend it. Otherwise the cast
                    // throws ClassCastException.
                    trailersList.add(mapTransport2(it) as TrailerTransport)
                }
                // This cast lets the next line assign trailers. It relies on Van and Truck both
                // being VehicleTransport and throws if either is not.
                vehicles as VehicleTransport
                vehicles.trailers = trailersList
            }
            else -> {}
        }
        return vehicles
    }


    private fun mapTransport2(transport: TransportEntity): CommercialVehicles {
        val type = TransportClass.fromString(transport.type)
        // A type string that TransportClass does not resolve to one of these four becomes a plain
        // CommercialVehicles. That object has no cargo fields and no trailers.
        val vehicle: CommercialVehicles = when (type) {
            TransportClass.VAN -> Van()
            TransportClass.TRUCK -> Truck()
            TransportClass.SEMITRAILER -> SemiTrailer()
            TransportClass.TRAILER -> VanTrailer()
            else -> CommercialVehicles()
        }

        vehicle.id = transport.id
        vehicle.name = transport.name
        vehicle.description = transport.description

        // The mapped results are copied into ArrayList so these fields receive ArrayList
        // instances.
        vehicle.sensors = ArrayList(transport.sensors.map { mapSensor(it) })
        vehicle.circuits = ArrayList(transport.axleCircuits.map { mapCircuit(it) })


        if (vehicle is VehicleTransport) {
            vehicle.maxCargoWeight = transport.maxCargoWeight
            vehicle.cargoWeightCalibrated = transport.cargoWeightCalibrated

        }
        return vehicle
    }


    private fun mapCircuit(circuit: CircuitEntity): AxleCircuit {
        val modelCircuit = AxleCircuit()

        modelCircuit.num = circuit.num
        modelCircuit.id = circuit.id
        // An unparseable or unknown suspension string falls back to AIR instead of failing.
        modelCircuit.suspension = SuspensionType.fromString(circuit.suspension) ?: SuspensionType.AIR
        // A circuit saved without pressure calibration gets a default CalibrationPressureData.
        // That keeps pressureData non-null for callers.
        modelCircuit.pressureData = circuit.calibrationPressureData?.let { mapCalibrationPressure(it) } ?: CalibrationPressureData()
        modelCircuit.axle = ArrayList(circuit.axle.map { mapAxle(it) })
        modelCircuit.alsId = circuit.alsId

        return modelCircuit
    }

    private fun mapAxle(axle: AxleEntity): Axle {
        val modelAxle = Axle(axle.num)

        modelAxle.id = axle.id
        // Unlike pressure data, a missing weight calibration is not defaulted. A null value here
        // throws NullPointerException.
        modelAxle.weightData = mapWeightData(axle.calibrationWeightData!!)
        modelAxle.title = axle.title
        modelAxle.isLazy = axle.isLazy
        modelAxle.isLazyState = axle.isLazyState

        return modelAxle
    }

    private fun mapWeightData(calibration: CalibrationWeightDataEntity): CalibrationWeightData {
        val data = CalibrationWeightData()
        data.empty = calibration.empty
        data.loaded = calibration.loaded
        return data
    }

    private fun mapCalibrationPressure(calibration: CalibrationPressureDataEntity): CalibrationPressureData {
        val data = CalibrationPressureData()
        data.empty = calibration.empty
        data.loaded = calibration.loaded
        return data
    }


    private fun mapSensor(sensor: BluetoothSensorEntity): ALSensor {

        val mSensor = ALSensor(sensor.name, sensor.mac)
        mSensor.idSensor = sensor.id
        // Only the first character of the stored role string is parsed. An empty role string
        // throws, and an unrecognised character falls back to SLAVE.
        mSensor.role = SensorRole.fromString(sensor.role[0]) ?: SensorRole.SLAVE
        return mSensor
    }
}
