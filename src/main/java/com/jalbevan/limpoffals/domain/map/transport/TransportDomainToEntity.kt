/*
 * Converts a domain vehicle, and its trailers, into Realm entities so it can be stored.
 * mapTransport is the entry point. It maps the vehicle itself through mapTransportItem. That
 * method then descends through sensors, axle circuits, axles and calibration data, and each level
 * builds its own entity with a dedicated private mapper. Nested collections are rebuilt as new
 * RealmList instances at every level. Enum-like values are stored as strings, which
 * TransportEntityToDomain later parses back.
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
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.SemiTrailer
import com.jalbevan.limpoffals.domain.model.transport.Truck
import com.jalbevan.limpoffals.domain.model.transport.Van
import com.jalbevan.limpoffals.domain.model.transport.VanTrailer
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport

import io.realm.RealmList

class TransportDomainToEntity {
    /**
     * Builds the entity for the vehicle and attaches trailers only when it is a VehicleTransport.
     * For any other CommercialVehicles, the entity's trailers field keeps whatever value
     * TransportEntity gives it by default.
     */
    fun mapTransport(vehicle: CommercialVehicles): TransportEntity {

        val item = mapTransportItem(vehicle)



        when (vehicle) {
            is VehicleTransport -> {
                val listVehicle: RealmList<TransportEntity> = RealmList()
                // Each trailer goes through mapTransportItem rather than mapTransport, so only one
                // level of trailers is stored. A trailer's own trailers are not visited.
                vehicle.trailers.forEach {
                    listVehicle.add(mapTransportItem(it))
                }

                item.trailers = listVehicle
            }
        }
        return item
    }


    /**
     * Maps the fields shared by every vehicle kind plus its sensors and circuits, without handling
     * trailers.
     */
    private fun mapTransportItem(transport: CommercialVehicles): TransportEntity {

        var type = ""

        // The type string recorded here is what TransportEntityToDomain reads to pick the class to
        // rebuild. For example, a VanTrailer is saved as TRAILER and comes back as a VanTrailer.
        // Any class not listed is saved as UNKNOWN.
        when (transport) {
            is Truck -> type = TransportClass.TRUCK.name
            is Van -> type = TransportClass.VAN.name
            is SemiTrailer -> type = TransportClass.SEMITRAILER.name
            is VanTrailer -> type = TransportClass.TRAILER.name
            else -> type = TransportClass.UNKNOWN.name
        }

        val item = TransportEntity()

        item.type = type
        item.id = transport.id
        item.name = transport.name
        item.description = transport.description
        // Cargo weight fields exist only on VehicleTransport. Trailers and other kinds leave them
        // at the entity's defaults.
        if (transport is VehicleTransport) {
            item.maxCargoWeight = transport.maxCargoWeight
            item.cargoWeightCalibrated = transport.cargoWeightCalibrated
        }

        val sensorsReal: RealmList<BluetoothSensorEntity> = RealmList()
        transport.sensors.forEach {
            // Every sensor must be an ALSensor; any other sensor type makes this cast throw
            // ClassCastException.
            sensorsReal.add(mapSensor(it as ALSensor))
        }
        item.sensors = sensorsReal


        val circuitsReal: RealmList<CircuitEntity> = RealmList()
        transport.circuits.forEach {
            circuitsReal.add(mapCircuit(it))
        }
        item.axleCircuits = circuitsReal
        return item
    }


    private fun mapSensor(model: ALSensor): BluetoothSensorEntity {
        val sensor = BluetoothSensorEntity()
        sensor.name = model.name
        sensor.mac = model.mac
        sensor.id = model.idSensor
        // Stored as a string, and the reverse mapper reads back only its first character. The role
        // value's string form must therefore start with the character SensorRole.fromString
        // expects.
        sensor.role = model.role.role.toString()
        return sensor
    }

    private fun mapCircuit(model: AxleCircuit): CircuitEntity {
        val circuit = CircuitEntity()
        circuit.num = model.num
        circuit.id = model.id
        // Saved as the enum's string form. SuspensionType.fromString turns it back into the enum
        // when loading, and falls back to AIR.
        circuit.suspension = model.suspension.toString()
        circuit.calibrationPressureData = mapCalibrationPressure(model.pressureData)

        val axles: RealmList<AxleEntity> = RealmList()
        model.axle.forEach {
            axles.add(mapAxle(it))
        }
        circuit.axle = axles
        circuit.alsId = model.alsId
        return circuit
    }

    private fun mapCalibrationPressure(pressureData: CalibrationPressureData): CalibrationPressureDataEntity {
        val entity = CalibrationPressureDataEntity()
        entity.empty = pressureData.empty
        entity.loaded = pressureData.loaded
        return entity
    }

    private fun mapAxle(axle: Axle): AxleEntity {
        val axleEnt = AxleEntity()
        axleEnt.num = axle.num
        axleEnt.id = axle.id
        axleEnt.calibrationWeightData = mapWeightData(axle.weightData)
        axleEnt.title = axle.title
        axleEnt.isLazy = axle.isLazy
        axleEnt.isLazyState = axle.isLazyState
        return axleEnt
    }

    private fun mapWeightData(weightData: CalibrationWeightData): CalibrationWeightDataEntity {
        val entWe = CalibrationWeightDataEntity()
        entWe.empty = weightData.empty
        entWe.loaded = weightData.loaded
        return entWe
    }
}
