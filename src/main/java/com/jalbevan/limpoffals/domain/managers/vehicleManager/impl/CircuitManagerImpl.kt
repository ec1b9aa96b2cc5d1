/*
 * Queries and edits the circuits of a CommercialVehicles object in place, where each circuit holds
 * axles with weight data and carries its own pressure data, suspension type and sensor id. Lookups
 * scan vehicle.circuits in list order and return the first match, every match, or an empty list or
 * null. Pressure, suspension and lazy setters throw NotFoundCircuit or NotFoundAxle on unknown
 * ids, while the axle weight setters silently skip them. Merging and splitting circuits mutate the
 * same circuits list, and splitting reuses the private helpers to remove an axle and insert a new
 * circuit by its num.
 */
package com.jalbevan.limpoffals.domain.managers.vehicleManager.impl

import com.jalbevan.limpoffals.domain.managers.LazyException
import com.jalbevan.limpoffals.domain.managers.NotFoundAxle
import com.jalbevan.limpoffals.domain.managers.vehicleManager.CircuitManager
import com.jalbevan.limpoffals.domain.managers.NotFoundCircuit
import com.jalbevan.limpoffals.domain.model.alsData.Axle
import com.jalbevan.limpoffals.domain.model.alsData.AxleCircuit
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.SuspensionType

class CircuitManagerImpl : CircuitManager {
    /**
     * Returns a list rather than one circuit because any number of circuits may carry the same
     * alsId.
     */
    override fun getCircuitBySensorId(vehicle: CommercialVehicles, sensorId: String): List<AxleCircuit> {
        return vehicle.circuits.filter { it.alsId == sensorId }
    }

    override fun getCircuitIndexById(circuitId: String): Int {
        TODO("Not yet implemented")
    }

    override fun getAxlesWithCalibrationWeightDifference(): List<Axle> {
        TODO("Not yet implemented")
    }

    override fun getTotalCountAxle(): Int {
        TODO("Not yet implemented")
    }

    override fun getCircuitsWithAirSuspensionAndNoSensor(vehicle: CommercialVehicles): List<AxleCircuit> {
        return vehicle.circuits.filter { it.suspension == SuspensionType.AIR && it.alsId == "" }
    }

    /**
     * Weight checks flatten every circuit's axles and treat 0 as the missing value, while the
     * pressure checks below also restrict to AIR suspension.
     */
    override fun getAxlesWithEmptyCalibrationWeight(vehicle: CommercialVehicles): List<Axle> {
        return vehicle.circuits.flatMap { it.axle }.filter { it.weightData.empty == 0 }
    }

    override fun getAxlesWithLoadedCalibrationWeight(vehicle: CommercialVehicles): List<Axle> {
        return vehicle.circuits.flatMap { it.axle }.filter { it.weightData.loaded == 0 }
    }

    override fun getCircuitWithEmptyCalibrationPressure(vehicle: CommercialVehicles): List<AxleCircuit> {
        return vehicle.circuits.filter { it.pressureData.empty == 0f && it.suspension == SuspensionType.AIR }
    }

    override fun getCircuitWithLoadedCalibrationPressure(vehicle: CommercialVehicles): List<AxleCircuit> {
        return vehicle.circuits.filter { it.pressureData.loaded == 0f && it.suspension == SuspensionType.AIR }
    }

    override fun getCircuitById(vehicle: CommercialVehicles, circuitId: String): AxleCircuit? {
        return vehicle.circuits.find { it.id == circuitId }
    }

    /**
     * Searches circuit by circuit and returns the axle from the first circuit that contains the
     * id, or null if none does.
     */
    override fun getAxleById(vehicle: CommercialVehicles, axleId: String): Axle? {
        return vehicle.circuits.firstNotNullOfOrNull { circuit ->
            circuit.axle.find { it.id == axleId }
        }
    }

    /**
     * Adds one entry per circuit in list order, so duplicate sensor ids are kept as repeated
     * entries.
     */
    override fun getCollectSensorIds(vehicle: CommercialVehicles): ArrayList<String> {
        val collect = arrayListOf<String>()
        vehicle.circuits.forEach { collect.add(it.alsId) }
        return collect
    }

    /**
     * Scans every circuit, so each circuit holding an axle with this id gets updated, and an
     * unknown id changes nothing.
     */
    override fun setEmptyAxleWeight(vehicle: CommercialVehicles, axleId: String, empty: Int) {
        vehicle.circuits.forEach { circuit ->
            val index = circuit.axle.indexOfFirst { it.id == axleId }
            if (index != -1) circuit.axle[index].weightData.empty = empty
        }
    }

    override fun setLoadedAxleWeight(vehicle: CommercialVehicles, axleId: String, loaded: Int) {
        vehicle.circuits.forEach { circuit ->
            val index = circuit.axle.indexOfFirst { it.id == axleId }
            if (index != -1) circuit.axle[index].weightData.loaded = loaded
        }
    }

    /**
     * Unlike the weight setters, an unknown circuit id fails here with NotFoundCircuit.
     */
    override fun setEmptyAxlePressure(vehicle: CommercialVehicles, circuitId: String, empty: Float) {
        val circuit = vehicle.circuits.find { it.id == circuitId }
            ?: throw NotFoundCircuit(circuitId)
        circuit.pressureData.empty = empty
    }

    override fun setLoadedAxlePressure(vehicle: CommercialVehicles, circuitId: String, loaded: Float) {
        val circuit = vehicle.circuits.find { it.id == circuitId }
            ?: throw NotFoundCircuit(circuitId)
        circuit.pressureData.loaded = loaded
    }

    override fun setTypeSuspension(vehicle: CommercialVehicles, circuitId: String, suspension: SuspensionType) {
        val circuit = vehicle.circuits.find { it.id == circuitId }
            ?: throw NotFoundCircuit(circuitId)
        circuit.suspension = suspension
    }

    /**
     * Both lookups run before the state check, so even clearing the flag throws if either id is
     * unknown.
     */
    override fun setLazyAxle(transport: CommercialVehicles, circuitId: String, axleId: String, state: Boolean) {
        val circuit = transport.circuits.find { it.id == circuitId } ?: throw NotFoundCircuit(circuitId)
        val axle = circuit.axle.find { it.id == axleId } ?: throw NotFoundAxle()

        // Only setting a flag is guarded: with axles A (already lazy) and B, making B lazy throws
        // LazyException because no other axle stays non-lazy, while a single-axle circuit can
        // always be marked.
        if (state && circuit.axle.size > 1) {
            val otherAxles = circuit.axle.filter { it.id != axleId }
            if (otherAxles.none { !it.isLazy }) {
                throw LazyException("Так нельзя")
            }
        }

        axle.isLazy = state
    }

    /**
     * Moves the axles of every circuit listed in ids into the master circuit; ids matching no
     * circuit are ignored.
     */
    override fun unionCircuit(transport: CommercialVehicles, masterId: String, ids: ArrayList<String>) {
        val masterCircuit = transport.circuits.find { it.id == masterId }
            ?: throw NotFoundCircuit(masterId)

        // Axles are collected before the removal below, since removing the circuits first would
        // lose them.
        val extraAxles = transport.circuits
            .filter { it.id in ids }
            .flatMap { it.axle }

        masterCircuit.axle.addAll(extraAxles)
        // Keeps the merged axles ordered by num regardless of the order of ids.
        if (masterCircuit.axle.size > 1) masterCircuit.axle.sortBy { it.num }

        transport.circuits.removeAll { it.id in ids }
    }

    /**
     * Splits one axle into its own circuit built from the axle's num, then removes it from the
     * original circuit and inserts the new one.
     */
    override fun separateCircuit(transport: CommercialVehicles, masterId: String, axleId: String) {
        val originalCircuit = transport.circuits.find { it.id == masterId }
            ?: throw NotFoundCircuit(masterId)

        val axle = originalCircuit.axle.find { it.id == axleId } ?: throw NotFoundAxle()

        val newAxleCircuit = AxleCircuit(axle.num).apply {
            this.axle.add(axle)
        }

        // Deletion runs before insertion so the axle is not held by two circuits when the list is
        // renumbered.
        deleteAxle(transport, masterId, axleId)
        insertCircuitAt(transport, newAxleCircuit)
    }

    override fun getAxleIndexById(transport: CommercialVehicles?, axleId: String): Int {
        return 0
    }

    override fun setAxleLazy(transport: CommercialVehicles?, axleId: String, state: Boolean) {
    }

    /**
     * Returns the index of the first matching circuit, or -1 when transport is null or no id
     * matches.
     */
    override fun getCircuitIndexById(transport: CommercialVehicles?, circuitId: String): Int {
        if(transport == null) return -1
        var value = -1
        for ((index, circuit) in transport.circuits.withIndex()) {
            if (circuit.id == circuitId) {
                value = index
                break
            }
        }
        return value
    }

    private fun deleteAxle(transport: CommercialVehicles, masterId: String, axleId: String) {
        transport.circuits.find { it.id == masterId }
            ?.axle?.removeAll { it.id == axleId }
    }

    /**
     * Position comes from num, so num must be at least 1. Example with nums 1, 2, 3 and a new
     * circuit of num 2: it is added at index 1, then the circuits after it are renumbered to 3 and
     * 4.
     */
    private fun insertCircuitAt(transport: CommercialVehicles, newAxleCircuit: AxleCircuit) {
        val index = newAxleCircuit.num - 1
        // A num beyond size + 1 appends without renumbering, leaving a gap in the numbering.
        if (index > transport.circuits.size) {
            transport.circuits.add(newAxleCircuit)
        } else {
            transport.circuits.add(index, newAxleCircuit)
            // Сдвигаем нумерацию контуров после вставки
            for (i in (index + 1) until transport.circuits.size) {
                transport.circuits[i].num = i + 1
            }
        }

        // The final sort by num restores order after the append branch.
        if (transport.circuits.size > 1) {
            transport.circuits.sortBy { it.num }
        }
    }
}
