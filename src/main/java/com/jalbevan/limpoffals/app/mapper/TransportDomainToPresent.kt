/*
 * Converts domain transport objects into the item lists and settings used by the garage,
 * dashboard, circuit, sensor-value and axle screens. Each public entry point takes a
 * CommercialVehicles. It maps the top-level unit first and then, when that unit is a
 * VehicleTransport, each of its trailers in list order, all appended to one ArrayList. In the
 * circuit, axle and dashboard lists, each unit opens with a header row titled with its name.
 * Sensors are linked to circuits by matching ALSensor.idSensor against the circuit's alsId. No
 * state is kept between calls; image generators and Date timestamps are created per item.
 */
package com.jalbevan.limpoffals.app.mapper

import com.jalbevan.limpoffals.app.model.AxleListItem
import com.jalbevan.limpoffals.app.model.Calibration
import com.jalbevan.limpoffals.app.model.CircuitListItem
import com.jalbevan.limpoffals.app.model.CircuitSVItem
import com.jalbevan.limpoffals.app.model.DashSetting
import com.jalbevan.limpoffals.app.model.DashboardAxleItem
import com.jalbevan.limpoffals.app.model.GarageListItem
import com.jalbevan.limpoffals.app.model.SensorUI
import com.jalbevan.limpoffals.app.model.TransportClass
import com.jalbevan.limpoffals.app.model.Weight
import com.jalbevan.limpoffals.domain.model.alsData.Axle
import com.jalbevan.limpoffals.domain.model.alsData.AxleCircuit
import com.jalbevan.limpoffals.domain.model.alsData.CalibrationWeightData
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.SemiTrailer
import com.jalbevan.limpoffals.domain.model.transport.SuspensionType
import com.jalbevan.limpoffals.domain.model.transport.TrailerTransport
import com.jalbevan.limpoffals.domain.model.transport.Truck
import com.jalbevan.limpoffals.domain.model.transport.Van
import com.jalbevan.limpoffals.domain.model.transport.VanTrailer
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport
import com.jalbevan.limpoffals.domain.util.VehicleImgGenerator

import java.util.Date

/**
 * Holds no fields, so each result depends only on the arguments, the sensors' current readings and
 * the current time.
 */
class TransportDomainToPresent {

    /**
     * Produces one garage item per input element, in the same order, so an empty list yields an
     * empty result.
     */
    fun vehicleToGarage(vehicleList: List<CommercialVehicles>): ArrayList<GarageListItem> {
        val result = ArrayList<GarageListItem>()
        vehicleList.forEach {
            result.add(vehicleToGarageItem(it))
        }
        return result
    }

    /**
     * The class is chosen by subtype checks: a VehicleTransport becomes TRUCK, VAN or UNKNOWN, and
     * a TrailerTransport becomes SEMITRAILER, TRAILER or UNKNOWN. Only a vehicle with trailers
     * gets nested child items, one per trailer in trailer order.
     */
    fun vehicleToGarageItem(car: CommercialVehicles): GarageListItem {
        if (car is VehicleTransport && car.trailers.isNotEmpty()) {
            return GarageListItem(
                if (car is Truck) TransportClass.TRUCK else
                    if (car is Van) TransportClass.VAN else TransportClass.UNKNOWN,
                car.id,
                car.name,
                car.description,
                VehicleImgGenerator().getImgVehicle(car),
                car.trailers.map {
                    GarageListItem(
                        if (it is SemiTrailer) TransportClass.SEMITRAILER else
                            if (it is VanTrailer) TransportClass.TRAILER else TransportClass.UNKNOWN,
                        it.id,
                        it.name,
                        it.description,
                        VehicleImgGenerator().getImgVehicle(it),
                    )
                } as ArrayList<GarageListItem>
            )
        } else if (car is VehicleTransport) {
            // A vehicle without trailers gets the same fields but no children argument.
            return GarageListItem(
                if (car is Truck) TransportClass.TRUCK else
                    if (car is Van) TransportClass.VAN else TransportClass.UNKNOWN,
                car.id,
                car.name,
                car.description,
                VehicleImgGenerator().getImgVehicle(car),
            )
        } else if (car is TrailerTransport) {
            return GarageListItem(
                if (car is SemiTrailer) TransportClass.SEMITRAILER else
                    if (car is VanTrailer) TransportClass.TRAILER else TransportClass.UNKNOWN,
                car.id,
                car.name,
                car.description,
                VehicleImgGenerator().getImgVehicle(car),
            )
        } else {
            // Anything that is neither a VehicleTransport nor a TrailerTransport maps to a default
            // item.
            return GarageListItem()
        }
    }

    /**
     * For a truck "A" towing trailer "B", the result is a header row for A, A's axle rows, a
     * header row for B, then B's axle rows. An input that is neither a vehicle nor a trailer
     * yields an empty list.
     */
    fun vehicleToDashboard(transport: CommercialVehicles): ArrayList<DashboardAxleItem> {
        val circuitList = ArrayList<DashboardAxleItem>()
        when (transport) {
            is VehicleTransport -> {
                addCircuits(transport, circuitList)
                if (transport.trailers.isNotEmpty()) {
                    transport.trailers.forEach {
                        addCircuits(it, circuitList)
                    }
                }
            }

            is TrailerTransport -> {
                addCircuits(transport, circuitList)
            }
        }
        return circuitList
    }

    fun vehicleToDashSetting(transport: CommercialVehicles?): DashSetting {
        val dash = DashSetting()
        // With a null input, the default DashSetting is returned and transportClass is left unset.
        if (transport == null) return dash
        dash.transportClass = getTransportClass(transport)
        // For UNKNOWN, only transportClass is filled in and every id, name and description keeps
        // its default.
        when (getTransportClass(transport)) {
            TransportClass.VAN, TransportClass.TRUCK -> {
                dash.vehicleId = transport.id
                dash.vehicleName = transport.name
                dash.vehicleDescription = transport.description
                // This statement smart-casts transport so that trailers is reachable below. It
                // throws ClassCastException if a Van or Truck is not a VehicleTransport.
                transport as VehicleTransport
                // Only the first trailer is recorded, and any further trailers are ignored.
                if (transport.trailers.isNotEmpty()) {
                    dash.trailerId = transport.trailers[0].id
                    dash.trailerName = transport.trailers[0].name
                    dash.trailerDescription = transport.trailers[0].description
                }
            }

            // For a standalone trailer, only the trailer fields are set and the vehicle fields
            // stay at their defaults.
            TransportClass.SEMITRAILER, TransportClass.TRAILER -> {
                dash.trailerId = transport.id
                dash.trailerName = transport.name
                dash.trailerDescription = transport.description
            }

            else -> {}
        }
        return dash
    }

    /**
     * saveCircuits holds circuit ids; each produced item is flagged isSave when its id appears
     * there.
     */
    fun vehicleToCircuits(
        transport: CommercialVehicles?,
        saveCircuits: ArrayList<String>,
    ): ArrayList<CircuitListItem> {
        val list = ArrayList<CircuitListItem>()
        if (transport == null) return list
        list.addAll(transportToCircuit(transport, saveCircuits))
        if (transport is VehicleTransport) {
            transport.trailers.forEach {
                list.addAll(transportToCircuit(it, saveCircuits))
            }
        }
        return list
    }

    /**
     * Unlike the circuit and axle lists, this list has no header rows, only one item per
     * non-spring circuit of each unit.
     */
    fun vehicleToCircuitSV(
        transport: CommercialVehicles?,
    ): ArrayList<CircuitSVItem> {
        val list = ArrayList<CircuitSVItem>()
        if (transport == null) return list
        list.addAll(transportToCircuitSV(transport))
        if (transport is VehicleTransport) {
            transport.trailers.forEach {
                list.addAll(transportToCircuitSV(it))
            }
        }
        return list
    }

    fun vehicleToAxles(
        transport: CommercialVehicles?,
    ): ArrayList<AxleListItem> {
        val list = ArrayList<AxleListItem>()
        if (transport == null) return list
        list.addAll(transportToAxle(transport))
        if (transport is VehicleTransport) {
            transport.trailers.forEach {
                list.addAll(transportToAxle(it))
            }
        }
        return list
    }

    /**
     * Starts with a header item titled with the vehicle name, then adds one item per axle, walking
     * circuits in order and each circuit's axles in order.
     */
    private fun transportToAxle(vehicle: CommercialVehicles): ArrayList<AxleListItem> {
        val list = ArrayList<AxleListItem>()
        list.add(AxleListItem().apply {
            title = vehicle.name
        })

        vehicle.circuits.forEach {
            it.axle.forEach { axle ->
                list.add(mapAxleToAxleListItem(axle, vehicle.name))
            }
        }
        return list
    }

    private fun mapAxleToAxleListItem(
        axle: Axle,
        name: String,
    ) = AxleListItem().apply {
        id = axle.id
        num = axle.num
        calibration = mapCalibrationToCalibration(axle.weightData)
        title = axle.title
        circuitTitle = name
    }

    /**
     * The first Weight argument is always 0f, and the second carries the stored empty or loaded
     * value.
     */
    private fun mapCalibrationToCalibration(data: CalibrationWeightData): Calibration {
        return Calibration().apply {
            empty = Weight(0f, data.empty)
            loaded = Weight(0f, data.loaded)
        }
    }

    private fun transportToCircuitSV(vehicle: CommercialVehicles): ArrayList<CircuitSVItem> {
        val list = ArrayList<CircuitSVItem>()
        vehicle.circuits.forEach {
            // Circuits with SPRING suspension produce no item; every other suspension type is
            // listed.
            if (it.suspension != SuspensionType.SPRING) {
                list.add(
                    mapToCircuitSV(it).apply {
                        circuitTitle = vehicle.name
                        // The first ALSensor whose idSensor equals the circuit's alsId is used;
                        // with no match, the item's sensor keeps its default.
                        val sensor =
                            vehicle.sensors.filterIsInstance<ALSensor>()
                                .find { sensor -> sensor.idSensor == it.alsId }

                        // Time of mapping in epoch milliseconds, not the time the sensor was last
                        // read.
                        timeStamp = Date().time
                        if (sensor != null) {
                            // readData() is called once per field rather than read once and
                            // reused.
                            this.sensor = SensorUI(
                                name = sensor.name,
                                mac = sensor.mac,
                                rssi = sensor.rssi,
                                id = sensor.idSensor,
                                battery = sensor.readData().battery,
                                pressure = sensor.readData().pressure,
                                pressureCor = sensor.readData().pressureCor,
                                temperature = sensor.readData().temperature,
                                role = sensor.readData().role
                            )
                        }
                    })
            }
        }
        return list
    }

    private fun mapToCircuitSV(it: AxleCircuit) = CircuitSVItem().apply {
        id = it.id
        // Only the second component of getCircuitTile() is shown as the title.
        title = it.getCircuitTile().second
    }

    private fun transportToCircuit(
        vehicle: CommercialVehicles,
        saveCircuits: ArrayList<String>,
    ): ArrayList<CircuitListItem> {
        val list = ArrayList<CircuitListItem>()
        // Header row carrying only the unit name, so the UI can group the circuits that follow.
        list.add(CircuitListItem().apply { title = vehicle.name })
        vehicle.circuits.forEach {
            list.add(
                mapToCircuitListItem(it,
                    vehicle.sensors.filterIsInstance<ALSensor>()
                        .find { sensor -> sensor.idSensor == it.alsId },
                    saveCircuits)
            )
        }
        return list
    }

    private fun mapToCircuitListItem(
        circuit: AxleCircuit,
        sensor: ALSensor?,
        saveCircuits: ArrayList<String>,
    ) = CircuitListItem().apply {
        id = circuit.id
        title = circuit.getCircuitTile().second
        num = circuit.num
        axle = circuit.axle
        alsId = circuit.alsId
        suspension = circuit.suspension
        // A circuit without a matching sensor shows an empty sensor name rather than null.
        alsName = sensor?.name ?: ""
        // The item counts as saved if its id appears in saveCircuits; how many times it appears
        // does not matter.
        isSave = saveCircuits.find { it == circuit.id } != null
    }

    /**
     * Any subtype other than the four listed maps to UNKNOWN. vehicleToDashSetting relies on this
     * to skip filling fields.
     */
    private fun getTransportClass(transport: CommercialVehicles): TransportClass {
        return when (transport) {
            is Van -> TransportClass.VAN
            is Truck -> TransportClass.TRUCK
            is VanTrailer -> TransportClass.TRAILER
            is SemiTrailer -> TransportClass.SEMITRAILER
            else -> TransportClass.UNKNOWN
        }
    }

    /**
     * Appends rather than replaces, so repeated calls build one list covering the vehicle and each
     * trailer in turn.
     */
    private fun addCircuits(
        transport: CommercialVehicles,
        circuits: ArrayList<DashboardAxleItem>
    ) {
        circuits.add(DashboardAxleItem().apply {
            title = transport.name
        })
        circuits.addAll(mapAirBug2(transport))
    }


    /**
     * Flattens circuits into one row per axle. Circuit-level values such as sensorId and
     * suspension are copied onto every axle row of that circuit.
     */
    private fun mapAirBug2(transport: CommercialVehicles): java.util.ArrayList<DashboardAxleItem> {
        return transport.circuits.flatMap {
            it.axle.map { axle ->
                DashboardAxleItem().apply {
                    circuitTitle = transport.name
                    sensorId = it.alsId
                    suspension = it.suspension
                    id = axle.id
                    num = axle.num
                    weightData = axle.weightData
                    title = axle.title
                    isLazy = axle.isLazy
                    isLazyState = axle.isLazyState
                    // Recomputed for every axle even though the value depends only on the
                    // transport, so all rows of one unit share it.
                    calibrationPercent = calculateTotalPercent(transport)
                    source = null
                    timeStamp = Date().time
                }
            }
        }.toCollection(java.util.ArrayList())
    }


    /**
     * Calibrated cargo weight as a percentage of maximum cargo weight: 5000 of 20000 gives 5000 /
     * 20000 * 100 = 25f. A trailer always reports 100f. A maxCargoWeight of 0 yields Infinity, or
     * NaN when the calibrated weight is also 0, rather than an exception.
     */
    fun calculateTotalPercent(transport: CommercialVehicles): Float {
        return if (transport is VehicleTransport) {
            val cargoWeight = transport.maxCargoWeight.toFloat()
            val calcWeightCargo = transport.cargoWeightCalibrated.toFloat()
            calcWeightCargo / cargoWeight * 100
        } else {
            100f
        }
    }

    /**
     * Unlike the circuit mapping, id here comes from readData().id, and status and the
     * last-online timestamp are also filled in.
     */
    fun mapSensor(sensor: ALSensor): SensorUI {
        return SensorUI(
            name = sensor.name,
            mac = sensor.mac,
            rssi = sensor.rssi,
            id = sensor.readData().id,
            battery = sensor.readData().battery,
            pressure = sensor.readData().pressure,
            pressureCor = sensor.readData().pressureCor,
            temperature = sensor.readData().temperature,
            status = sensor.status,
            timeStamp = sensor.lastOnlineTimeStamp,
            role = sensor.readData().role,
        )
    }

}
