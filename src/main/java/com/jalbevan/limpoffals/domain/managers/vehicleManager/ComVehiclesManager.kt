/*
 * Keeps one commercial transport in memory, either a powered vehicle that can tow trailers or a
 * standalone trailer, and routes every edit or query about its circuits, axles, sensors and
 * weights to the right unit. Two private helpers find the vehicle and each trailer holding a given
 * circuit or axle id and run a callback on each match; most setters are thin wrappers over them
 * that hand the found unit to CircuitManager. The find and collect queries walk the vehicle first
 * and then its trailers in list order, merging results into one list. A transport must be created
 * or set first; until then, and after clearData, queries return empty results and id-based edits
 * do nothing.
 */
package com.jalbevan.limpoffals.domain.managers.vehicleManager

import com.jalbevan.limpoffals.domain.managers.NotFoundCircuit
import com.jalbevan.limpoffals.domain.model.alsData.Axle
import com.jalbevan.limpoffals.domain.model.alsData.AxleCircuit
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.SemiTrailer
import com.jalbevan.limpoffals.domain.model.transport.SuspensionType
import com.jalbevan.limpoffals.domain.model.transport.TrailerClass
import com.jalbevan.limpoffals.domain.model.transport.TrailerTransport
import com.jalbevan.limpoffals.domain.model.transport.Transport
import com.jalbevan.limpoffals.domain.model.transport.Truck
import com.jalbevan.limpoffals.domain.model.transport.Van
import com.jalbevan.limpoffals.domain.model.transport.VanTrailer
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport

/**
 * Factories build new units, VehicleParametersSetter fills in name, description and axle count,
 * TrailerManager links trailers to a vehicle, and CircuitManager does the per-unit circuit and
 * axle lookups and edits.
 */
class ComVehiclesManager(
    private val vehicleFactory: VehicleFactory,
    private val trailerFactory: TrailerFactory,
    private val vehicleParametersSetter: VehicleParametersSetter,
    private val trailerManager: TrailerManager,
    private val circuitManager: CircuitManager
) {

    /**
     * Current transport; null means nothing is loaded, in which case every helper-based method is
     * a no-op.
     */
    var transport: CommercialVehicles? = null
        private set

    /**
     * Runs the action once for every unit that holds the circuit id, passing that unit and the
     * circuit's index in its own circuit list; if the id exists on several units the action runs
     * several times, vehicle first.
     */
    private fun performActionOnTransportByCircuitId(
        circuitId: String,
        action: (transport: CommercialVehicles, circuitIndex: Int) -> Unit
    ) {
        when (val vehicle = this.transport) {

            is VehicleTransport -> {
                // An index of -1 is treated as "not on this unit", so the action is skipped for
                // it.
                val id = circuitManager.getCircuitIndexById(vehicle, circuitId)
                if (id != -1) {
                    action(vehicle, id)
                }
                // Trailers are searched even when the vehicle already matched, so the search does
                // not stop at the first hit.
                vehicle.trailers.forEach { trailer ->
                    val idTrailer = circuitManager.getCircuitIndexById(trailer, circuitId)
                    if (idTrailer != -1) {
                        action(trailer, idTrailer)
                    }
                }
            }
            is TrailerTransport -> {
                val id = circuitManager.getCircuitIndexById(vehicle, circuitId)
                if (id != -1) {
                    action(vehicle, id)
                }
            }
            null -> {}
        }
    }

    /**
     * Same traversal as the circuit helper but keyed by axle id: the action gets each matching
     * Axle from the vehicle and its trailers, and units with no such axle are skipped.
     */
    private fun performActionOnTransportByAxleId(
        axleId: String, action: (Axle) -> Unit
    ) {
        when (val vehicle = this.transport) {

            is VehicleTransport -> {
                val axle = circuitManager.getAxleById(vehicle, axleId)
                axle?.let { action(axle) }
                vehicle.trailers.forEach { trailer ->
                    val ax = circuitManager.getAxleById(trailer, axleId)
                    ax?.let { action(ax) }
                }
            }
            is TrailerTransport -> {
                val axle = circuitManager.getAxleById(vehicle, axleId)
                axle?.let { action(axle) }
            }
            null -> {}
        }
    }


    /**
     * Replaces any current transport, including its trailers, with a fresh vehicle of the given
     * class; transport is assigned before the setters run so both calls work on the stored object,
     * and a null result from the factory throws here.
     */
    fun createNewVehicle(type: VehicleClass, axleCount: Int, name: String, description: String) {
        val vehicle = vehicleFactory.createVehicle(type)
        this.transport = vehicle
        vehicleParametersSetter.setInfo(vehicle!!, name, description)
        vehicleParametersSetter.setAxleCount(this.transport!!, axleCount)
    }

    /**
     * With a vehicle loaded, the new trailer is configured and attached to it; otherwise, whether
     * nothing is loaded or a trailer is, the new trailer becomes the standalone transport,
     * replacing the old one.
     */
    fun createNewTrailer(type: TrailerClass, axleCount: Int, name: String, description: String) {
        if  (this.transport is VehicleTransport) {
            val trailer = trailerFactory.createTrailer(type)
            vehicleParametersSetter.setInfo(trailer, name, description)
            vehicleParametersSetter.setAxleCount(trailer, axleCount)

            trailerManager.addTrailerToVehicle(transport!! as VehicleTransport, trailer)
        } else {
            val vehicle = trailerFactory.createTrailer(type) as CommercialVehicles
            this.transport = vehicle
            vehicleParametersSetter.setInfo(vehicle, name, description)
            vehicleParametersSetter.setAxleCount(this.transport!!, axleCount)
        }
    }

    /**
     * Returns the unit that holds the circuit; when several units match, the last one visited, so
     * a trailer over the vehicle, wins. Throws NotFoundCircuit when no unit holds it.
     */
    fun getTransportByCircuitId(circuitId: String): CommercialVehicles {
        var transportNew: CommercialVehicles? = null
        performActionOnTransportByCircuitId(circuitId) { transport, _ ->
            transportNew = transport
        }

        return transportNew ?: throw NotFoundCircuit(circuitId)
    }

    /**
     * Attaches the sensor to the matched circuit, replacing any sensor the circuit already had: a
     * non-empty alsId is first deleted from the unit's sensor list, then the new sensor is added
     * to the unit and its id is set on the circuit. On a powered vehicle, when the circuit's num
     * is 2 and the first circuit uses spring suspension, the first circuit gets the same sensor
     * id, so one sensor serves both. The circuit index was found, so the list has at least one
     * entry and circuits[0] is reachable.
     */
    fun addSensor(circuitId: String, sensor: ALSensor) {
        performActionOnTransportByCircuitId(
            circuitId = circuitId,
            action = { transport, index ->
                val circuit = transport.circuits[index]
                val circuit0 = transport.circuits[0]

                if (circuit.alsId != "") {
                    transport.deleteSensor(circuit.alsId)
                }

                transport.addSensors(sensor)
                circuit.addSensor(sensor.idSensor)

                if (transport is VehicleTransport
                    && circuit.num == 2
                    && circuit0.suspension == SuspensionType.SPRING
                ) {
                    circuit0.addSensor(sensor.idSensor)
                }
            }
        )
    }

    /**
     * Removes the given sensor from the unit and clears the circuit's alsId without comparing it
     * to sensorId; the mirrored first circuit on a vehicle with circuit num 2 and spring
     * suspension is cleared too, reversing addSensor.
     */
    fun deleteSensor(circuitId: String, sensorId: String) {
        performActionOnTransportByCircuitId(
            circuitId = circuitId,
            action ={ transport, index ->
                transport.deleteSensor(sensorId)
                val circuit = transport.circuits[index]
                val circuit0 = transport.circuits[0]
                circuit.alsId = ""
                if (transport is VehicleTransport
                    && circuit.num == 2
                    && circuit0.suspension == SuspensionType.SPRING
                ) {
                    circuit0.alsId = ""
                }
            }
        )
    }

    /**
     * Delegates by circuit id, so the suspension is set on every unit that holds this circuit.
     */
    fun setSuspension(circuitId: String, suspension: SuspensionType) {
        performActionOnTransportByCircuitId(
            circuitId = circuitId,
            action = { transport, _ ->
                circuitManager.setTypeSuspension(transport, circuitId, suspension)
            }
        )
    }

    /**
     * Writes the empty-load calibration weight to every axle with this id across the vehicle and
     * its trailers.
     */
    fun setAxleEmpty(axleId: String, weight: Int) {
        performActionOnTransportByAxleId(
            axleId = axleId,
            action = { axle ->
                axle.weightData.empty = weight
            }
        )
    }

    /**
     * Writes the loaded calibration weight to every axle with this id, in the same way as
     * setAxleEmpty.
     */
    fun setAxleLoaded(axleId: String, weight: Int) {
        performActionOnTransportByAxleId(
            axleId = axleId,
            action = { axle ->
                axle.weightData.loaded = weight
            }
        )
    }

    /**
     * Empty-load calibration pressure, applied through CircuitManager on each unit that holds the
     * circuit.
     */
    fun setCircuitPressureEmpty(circuitId: String, pressure: Float) {
        performActionOnTransportByCircuitId(
            circuitId = circuitId,
            action = { transport, _ ->
                circuitManager.setEmptyAxlePressure(transport, circuitId, pressure)
            }
        )
    }

    /**
     * Loaded calibration pressure, applied in the same way as the empty-load value.
     */
    fun setCircuitPressureLoaded(circuitId: String, pressure: Float) {
        performActionOnTransportByCircuitId(
            circuitId = circuitId,
            action = { transport, _ ->
                circuitManager.setLoadedAxlePressure(transport, circuitId, pressure)
            }
        )
    }

    /**
     * Collects the MAC of every ALSensor on the vehicle and then on each trailer in order; sensors
     * of other types are skipped, and duplicates are kept.
     */
    fun getAllMacSensors(): ArrayList<String> {
        val macSensors = ArrayList<String>()
        when (val item = transport) {

            is VehicleTransport -> {
                macSensors.addAll(item.sensors.filterIsInstance<ALSensor>().map { it.mac })
                item.trailers.forEach { trailer ->
                    macSensors.addAll(
                        trailer.sensors.filterIsInstance<ALSensor>().map { it.mac }
                    )
                }
            }
            is TrailerTransport -> {
                macSensors.addAll(item.sensors.filterIsInstance<ALSensor>().map { it.mac })
            }
            null -> {}
        }
        return macSensors
    }

    /**
     * Same traversal as getAllMacSensors but returns the ALSensor objects themselves; an empty
     * list when no transport is loaded.
     */
    fun getALSensors(): ArrayList<ALSensor> {
        val listSensor = ArrayList<ALSensor>()
        when (val vehicle = transport) {

            is VehicleTransport -> {
                vehicle.sensors.filterIsInstance<ALSensor>().apply {
                    listSensor.addAll(this)
                }

                vehicle.trailers.forEach { item ->
                    item.sensors.filterIsInstance<ALSensor>().apply {
                        listSensor.addAll(this)
                    }
                }
            }
            is TrailerTransport -> {
                vehicle.sensors.filterIsInstance<ALSensor>().apply {
                    listSensor.addAll(this)
                }
            }
            null -> {}
        }

        return listSensor
    }

    /**
     * True when the id appears among the sensor ids CircuitManager collects from the vehicle and
     * its trailers, false when no transport is loaded.
     */
    fun isFilterList(id: String): Boolean {
        var listCircuit = ArrayList<String>()
        when (val vehicle = transport) {

            is VehicleTransport -> {
                val listCircuitVehicle = circuitManager.getCollectSensorIds(vehicle)
                listCircuit.addAll(listCircuitVehicle)

                vehicle.trailers.forEach { trailer ->
                    listCircuit.addAll(circuitManager.getCollectSensorIds(trailer))
                }
            }
            is TrailerTransport -> {
                val trailerIds = circuitManager.getCollectSensorIds(vehicle)
                listCircuit.addAll(trailerIds)
            }
            null -> {}
        }
        return listCircuit.filter { it == id }.isNotEmpty()
    }

    /**
     * Merges, vehicle first, the circuits that CircuitManager reports as air-suspended without a
     * sensor.
     */
    fun findCircuitsWithAirSuspensionAndNoSensor(): List<AxleCircuit> {
        val list = ArrayList<AxleCircuit>()
        when (val vehicle = transport) {

            is VehicleTransport -> {
                val circuits = circuitManager.getCircuitsWithAirSuspensionAndNoSensor(
                    vehicle
                )
                list.addAll(circuits)

                vehicle.trailers.forEach { item ->
                    val circuitsTrailer = circuitManager.getCircuitsWithAirSuspensionAndNoSensor(
                        item
                    )
                    list.addAll(circuitsTrailer)
                }
            }
            is TrailerTransport -> {
                val circuits = circuitManager.getCircuitsWithAirSuspensionAndNoSensor(vehicle)
                list.addAll(circuits)
            }
            null -> {}
        }

        return list
    }

    /**
     * The trailers are searched only when the vehicle itself has no circuit with this sensor, so a
     * sensor found on the vehicle hides any trailer circuit using the same id.
     */
    fun findCircuitBySensorId(sensorId: String): ArrayList<AxleCircuit> {
        val list = ArrayList<AxleCircuit>()
        when (val vehicle = transport) {

            is VehicleTransport -> {
                val circuits = circuitManager.getCircuitBySensorId(vehicle, sensorId)
                list.addAll(circuits)

                if (circuits.isEmpty()) {
                    vehicle.trailers.forEach { trailer ->
                        list.addAll(circuitManager.getCircuitBySensorId(trailer, sensorId))
                    }
                }
            }
            is TrailerTransport -> {
                val circuits = circuitManager.getCircuitBySensorId(vehicle, sensorId)
                list.addAll(circuits)
            }
            null -> {}
        }
        return list
    }

    /**
     * Merges, vehicle first, the circuits CircuitManager reports as missing an empty-load
     * calibration pressure.
     */
    fun findCircuitWithEmptyCalibrationPressure(): List<AxleCircuit> {
        val list = ArrayList<AxleCircuit>()
        when (val vehicle = transport) {

            is VehicleTransport -> {
                val circuits = circuitManager.getCircuitWithEmptyCalibrationPressure(vehicle)
                list.addAll(circuits)

                vehicle.trailers.forEach { item ->
                    val circuitsTrailer =
                        circuitManager.getCircuitWithEmptyCalibrationPressure(item)
                    list.addAll(circuitsTrailer)
                }
            }
            is TrailerTransport -> {
                val circuits = circuitManager.getCircuitWithEmptyCalibrationPressure(vehicle)
                list.addAll(circuits)
            }
            null -> {}
        }

        return list
    }

    /**
     * Merges, vehicle first, the circuits CircuitManager reports as missing a loaded calibration
     * pressure.
     */
    fun findCircuitWithLoadedCalibrationPressure(): List<AxleCircuit> {
        val list = ArrayList<AxleCircuit>()
        when (val vehicle = transport) {

            is VehicleTransport -> {
                val circuits = circuitManager.getCircuitWithLoadedCalibrationPressure(vehicle)
                list.addAll(circuits)

                vehicle.trailers.forEach { item ->
                    val circuitsTrailer =
                        circuitManager.getCircuitWithLoadedCalibrationPressure(item)
                    list.addAll(circuitsTrailer)
                }
            }
            is TrailerTransport -> {
                val circuits = circuitManager.getCircuitWithLoadedCalibrationPressure(vehicle)
                list.addAll(circuits)
            }
            null -> {}
        }

        return list
    }

    /**
     * A circuit is reported when its empty pressure is not below its loaded pressure, e.g. empty
     * 6.0 and loaded 6.0 gives 6.0 >= 6.0 and is listed, while empty 3.0 and loaded 6.0 is not.
     */
    fun findCircuitPressureError(): List<AxleCircuit> {
        val list = ArrayList<AxleCircuit>()
        when (val vehicle = transport) {

            is VehicleTransport -> {
                // On the vehicle itself only air-suspension circuits are checked; trailer circuits
                // below are checked whatever their suspension.
                vehicle.circuits.filter {
                    it.pressureData.empty >= it.pressureData.loaded &&
                            it.suspension == SuspensionType.AIR
                }.apply {
                    list.addAll(this)
                }

                vehicle.trailers.forEach { item ->
                    item.circuits.filter {
                        it.pressureData.empty >= it.pressureData.loaded
                    }.apply {
                        list.addAll(this)
                    }
                }
            }
            is TrailerTransport -> {
                vehicle.circuits.filter {
                    it.pressureData.empty >= it.pressureData.loaded
                }.apply {
                    list.addAll(this)
                }
            }
            null -> {}
        }

        return list
    }

    /**
     * Merges, vehicle first, the axles CircuitManager reports as missing an empty-load calibration
     * weight.
     */
    fun findAxlesWithEmptyCalibrationWeight(): List<Axle> {
        val list = ArrayList<Axle>()
        when (val vehicle = transport) {

            is VehicleTransport -> {
                val axles = circuitManager.getAxlesWithEmptyCalibrationWeight(vehicle)
                list.addAll(axles)

                vehicle.trailers.forEach { item ->
                    val axle = circuitManager.getAxlesWithEmptyCalibrationWeight(item)
                    list.addAll(axle)
                }
            }
            is TrailerTransport -> {
                val axles = circuitManager.getAxlesWithEmptyCalibrationWeight(vehicle)
                list.addAll(axles)
            }
            null -> {}
        }
        return list
    }

    /**
     * Merges, vehicle first, the axles CircuitManager reports as missing a loaded calibration
     * weight.
     */
    fun findAxlesWithLoadedCalibrationWeight(): List<Axle> {
        val list = ArrayList<Axle>()
        when (val vehicle = transport) {

            is VehicleTransport -> {
                val axles = circuitManager.getAxlesWithLoadedCalibrationWeight(vehicle)
                list.addAll(axles)

                vehicle.trailers.forEach { item ->
                    val axle = circuitManager.getAxlesWithLoadedCalibrationWeight(item)
                    list.addAll(axle)
                }
            }
            is TrailerTransport -> {
                val axles = circuitManager.getAxlesWithLoadedCalibrationWeight(vehicle)
                list.addAll(axles)
            }
            null -> {}
        }
        return list
    }

    /**
     * Uses the circuit id to find the unit and then lets CircuitManager set the lazy state on the
     * named axle within that circuit.
     */
    fun setLazy(circuitId: String, axleId: String, state: Boolean) {
        performActionOnTransportByCircuitId(
            circuitId = circuitId,
            action = { transport, _ ->
                circuitManager.setLazyAxle(transport, circuitId, axleId, state)
            }
        )
    }

    /**
     * Runs the union on each unit that holds the master circuit; the ids list is passed through
     * unchanged.
     */
    fun unionCircuit(masterCircuitId: String, ids: ArrayList<String>) {
        performActionOnTransportByCircuitId(
            circuitId = masterCircuitId,
            action = { transport, _ ->
                circuitManager.unionCircuit(transport, masterCircuitId, ids)
            }
        )
    }

    /**
     * Runs the split on each unit that holds the master circuit, passing the axle to detach.
     */
    fun separateCircuit(masterCircuitId: String, axleId: String) {
        performActionOnTransportByCircuitId(
            circuitId = masterCircuitId,
            action = { transport, _ ->
                circuitManager.separateCircuit(transport, masterCircuitId, axleId)
            }
        )
    }

    /**
     * Returns the circuit's index within its own unit, taken from the last matching unit; when no
     * unit holds the id the initial 0 is returned.
     */
    fun getCircuitIndexById(circuitId: String): Int {
        var index = 0
        performActionOnTransportByCircuitId(
            circuitId = circuitId,
            action = { transport, _ ->
                index = circuitManager.getCircuitIndexById(transport, circuitId)
            }
        )

        return index
    }

    /**
     * Null when no unit holds the circuit; with several matches the last unit's circuit is
     * returned.
     */
    fun getCircuitById(circuitId: String): AxleCircuit? {
        var circuit: AxleCircuit? = null
        performActionOnTransportByCircuitId(
            circuitId = circuitId,
            action = { transport, _ ->
                val id = circuitManager.getCircuitIndexById(transport, circuitId)
                circuit = transport.circuits[id]
            }
        )

        return circuit
    }

    /**
     * Drops the whole transport, trailers included, so later calls behave as if nothing was
     * created.
     */
    fun clearData() {
        transport = null
    }

    /**
     * Swaps in the given transport only when it has the same concrete type as the current one. A
     * Truck given a SemiTrailer or VanTrailer, or a Van given a VanTrailer, keeps itself and
     * passes the trailer to TrailerManager instead. Every other pairing, and a null current
     * transport, changes nothing.
     */
    fun updateTransport(vehicle: Transport) {
        when (val item = transport) {

            is Truck -> {
                when (vehicle) {

                    is Truck -> {
                        this.transport = vehicle
                        return
                    }
                    is SemiTrailer -> trailerManager
                        .setTrailerToVehicle(item, vehicle)
                    is VanTrailer -> trailerManager
                        .setTrailerToVehicle(item, vehicle)
                }
            }
            is Van -> {
                when (vehicle) {

                    is Van -> {
                        this.transport = vehicle
                        return
                    }
                    is VanTrailer -> trailerManager
                        .setTrailerToVehicle(item, vehicle)
                }
            }
            is SemiTrailer -> {
                when (vehicle) {
                    is SemiTrailer -> {
                        this.transport = vehicle
                        return
                    }
                }
            }
            is VanTrailer -> {
                when (vehicle) {

                    is VanTrailer -> {
                        this.transport = vehicle
                        return
                    }
                }
            }
            null -> {}
        }
    }

    /**
     * Sets isLazyState directly on every axle with this id, unlike setLazy, which goes through a
     * circuit.
     */
    fun updateAxleIsLazyState(axleId: String, state: Boolean) {
        performActionOnTransportByAxleId(
            axleId = axleId,
            action = { axle ->
                axle.isLazyState = state
            }
        )
    }

    /**
     * Replaces the transport with an existing vehicle, such as one loaded from storage, without
     * running any setters.
     */
    fun setVehicle(vehicle: VehicleTransport) {
        this.transport = vehicle
    }

    /**
     * Replaces the transport with a standalone trailer; any previous vehicle and its trailers are
     * dropped.
     */
    fun setTrailer(trailer: TrailerTransport) {
        this.transport = trailer
    }

    /**
     * Requires a loaded transport; throws when transport is null.
     */
    fun editeVehicleBaseInfo(name: String, description: String) {
        vehicleParametersSetter.setInfo(transport!!, name, description)
    }

    /**
     * Requires a loaded vehicle with a trailer of this id: a standalone trailer or null transport
     * fails the cast, and an unknown id fails the null assertion.
     */
    fun editeTrailerBaseInfo(trailerId: String, name: String, description: String) {
        val vehicle = transport as VehicleTransport
        val trailer = vehicle.trailers.find { it.id == trailerId }
        vehicleParametersSetter.setInfo(trailer!!, name, description)
    }

    /**
     * Requires a loaded vehicle; the removal itself is left to TrailerManager.
     */
    fun deleteTrailer(trailer: TrailerTransport) {
        trailerManager.removeTrailerFromVehicle(transport!! as VehicleTransport, trailer)
    }

    /**
     * Stores the maximum cargo weight on a vehicle; a standalone trailer or null transport is left
     * unchanged.
     */
    fun addMax(cargo: Int) {
        when (val item = transport) {

            is VehicleTransport -> item.maxCargoWeight = cargo
            is TrailerTransport -> {}
            null -> {}
        }
    }

    /**
     * Stores the calibrated cargo weight on a vehicle; a standalone trailer or null transport is
     * ignored.
     */
    fun addAll(cargo: Int) {
        when (val item = transport) {

            is VehicleTransport -> item.cargoWeightCalibrated = cargo
            is TrailerTransport -> {}
            null -> {}
        }
    }
}
