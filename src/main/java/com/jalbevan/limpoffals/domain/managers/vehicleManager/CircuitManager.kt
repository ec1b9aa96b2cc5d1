package com.jalbevan.limpoffals.domain.managers.vehicleManager

import com.jalbevan.limpoffals.domain.model.alsData.Axle
import com.jalbevan.limpoffals.domain.model.alsData.AxleCircuit
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.SuspensionType

import java.util.ArrayList

/**
 * Queries and updates for the axles and air circuits of a CommercialVehicles. Axles and circuits
 * are looked up by their string ids.
 */
interface CircuitManager {
    fun getTotalCountAxle(): Int

    /**
     * Returns all existing axle sensors from the list of Axles
     */
    fun getCollectSensorIds(vehicle: CommercialVehicles): ArrayList<String>
    /**
     * Unlike the overload two lines below, this one takes no vehicle, so the lookup cannot use a
     * CommercialVehicles argument.
     */
    fun getCircuitIndexById(circuitId: String): Int
    fun getAxleIndexById(transport: CommercialVehicles?, axleId: String): Int
    fun getCircuitIndexById(transport: CommercialVehicles?, circuitId: String): Int
    fun getAxleById(vehicle: CommercialVehicles, axleId: String): Axle?
    fun getCircuitById(vehicle: CommercialVehicles, circuitId: String): AxleCircuit?
    /**
     * Returns a list of circuits rather than a single AxleCircuit.
     */
    fun getCircuitBySensorId(vehicle: CommercialVehicles, sensorId: String): List<AxleCircuit>
    /**
     * Weights are set per axle id as Int, while pressures are set per circuit id as Float.
     */
    fun setEmptyAxleWeight(vehicle: CommercialVehicles, axleId: String, empty: Int)
    fun setEmptyAxlePressure(vehicle: CommercialVehicles, circuitId: String, empty: Float)
    fun setLoadedAxleWeight(vehicle: CommercialVehicles, axleId: String, loaded: Int)
    fun getAxlesWithEmptyCalibrationWeight(vehicle: CommercialVehicles): List<Axle>
    fun getAxlesWithLoadedCalibrationWeight(vehicle: CommercialVehicles): List<Axle>
    /**
     * Takes no vehicle argument, unlike the other calibration queries here.
     */
    fun getAxlesWithCalibrationWeightDifference(): List<Axle>
    fun getCircuitWithEmptyCalibrationPressure(vehicle: CommercialVehicles): List<AxleCircuit>
    fun getCircuitWithLoadedCalibrationPressure(vehicle: CommercialVehicles): List<AxleCircuit>
    fun setLoadedAxlePressure(vehicle: CommercialVehicles, circuitId: String, loaded: Float)
    fun setTypeSuspension(vehicle: CommercialVehicles, circuitId: String, suspension: SuspensionType)
    fun getCircuitsWithAirSuspensionAndNoSensor(vehicle: CommercialVehicles): List<AxleCircuit>

    /**
     * Shift/join the circuit to another
     * @param transport from which vehicles to separate/unite the circuit
     * @param ids can be several ids to unite at once, for example when 2 double circuits are combined into 4 circuits
     */
    fun unionCircuit(transport: CommercialVehicles, masterId: String, ids: ArrayList<String>)

    /**
     * Shift/join the circuit to another
     * @param transport from which vehicles to separate/unite the circuit
     */
    fun separateCircuit(transport: CommercialVehicles, masterId: String, axleId: String)

    /**
     * Unlike setAxleLazy, this takes a circuitId as well as the axleId.
     */
    fun setLazyAxle(transport: CommercialVehicles, circuitId: String, axleId: String, state: Boolean)

    /**
     * Sets the status of the axis to lazy/not lazy
     */
    fun setAxleLazy(transport: CommercialVehicles?, axleId: String, state: Boolean)
}
