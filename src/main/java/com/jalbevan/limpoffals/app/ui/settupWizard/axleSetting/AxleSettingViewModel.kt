/*
 * Holds the state for editing one circuit of a single transport. setTransport must be called
 * first. It fixes the transport and circuit id and hands the transport to the vehicles manager as
 * either a vehicle or a trailer. Every later edit is forwarded to that manager under
 * currentCircuitId. The circuits chosen for joining are also kept locally, so their titles can be
 * shown as one summary string until dependedClear empties the list.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting

import androidx.lifecycle.ViewModel

import com.jalbevan.limpoffals.app.model.CircuitDependedListItem
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.model.alsData.AxleCircuit
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.SuspensionType
import com.jalbevan.limpoffals.domain.model.transport.TrailerTransport
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport

class AxleSettingViewModel(
    private val comVehiclesManager: ComVehiclesManager
) : ViewModel() {

    val TAG = this::class.simpleName

    var currentTransport: CommercialVehicles? = null

    var currentCircuitId = ""

    private var depended: ArrayList<CircuitDependedListItem> = ArrayList()

    /**
     * A transport that is neither a vehicle nor a trailer is stored here but never passed to the
     * manager.
     */
    fun setTransport(new: CommercialVehicles, circuitId: String) {
        currentTransport = new
        currentCircuitId = circuitId

        when (new) {
            is VehicleTransport -> comVehiclesManager.setVehicle(new)
            is TrailerTransport -> comVehiclesManager.setTrailer(new)
            else -> {}
        }
    }

    /**
     * This is asked of the manager on every read, so it follows the manager's current circuit
     * order.
     */
    val circuitIndex: Int
        get() = comVehiclesManager.getCircuitIndexById(currentCircuitId)

    /**
     * This reads from the locally held transport, while circuit2 asks the manager by id.
     */
    fun getCircuit(): AxleCircuit? {
        val index = circuitIndex
        val circuit = currentTransport?.circuits?.get(index)
        return circuit
    }

    val circuit2: AxleCircuit?
        get() {
            return comVehiclesManager.getCircuitById(currentCircuitId)
        }

    fun setLazy(state: Boolean, axleId: String) {
        comVehiclesManager.setLazy(currentCircuitId, axleId, state)
    }

    fun setSuspension(suspension: SuspensionType){
        comVehiclesManager.setSuspension(currentCircuitId, suspension)
    }

    /**
     * This throws if setTransport has not been called, because currentTransport is forced non-null
     * here.
     */
    fun getOtherIds(): ArrayList<CircuitDependedListItem> {
        return currentTransport!!.getOtherCircuit(currentCircuitId).let { list ->
            when (currentTransport) {
                // Vehicles leave out circuit number 1
                is VehicleTransport -> mapToDependedListItems(list.filter { it.num != 1 } as ArrayList<AxleCircuit>)
                else -> mapToDependedListItems(list)
            }
        }
    }

    /**
     * Every item starts unchecked, whatever was picked before.
     */
    private fun mapToDependedListItems(list: ArrayList<AxleCircuit>): ArrayList<CircuitDependedListItem> {
        return list.map { circuit ->
            CircuitDependedListItem(
                id = circuit.id,
                title = circuit.getCircuitTile().second as String,
                isCheck = false
            )
        } as ArrayList<CircuitDependedListItem>
    }

    /**
     * The checked items themselves are kept for getDepended, and only their ids are passed to the
     * manager.
     */
    fun unionCircuit(checked: ArrayList<CircuitDependedListItem>) {
        val listDepend = ArrayList( checked.map { it.id })
        depended = checked
        comVehiclesManager.unionCircuit(currentCircuitId, listDepend)
    }

    /**
     * For example, checked items titled "Circuit 2" and "Circuit 3" give "Circuit 2, Circuit 3".
     */
    fun getDepended(): String {
        return depended.joinToString(separator = ", ") {
            it.title
        }
    }

    /**
     * Only the manager is told; getDepended still lists the item until dependedClear runs.
     */
    fun deleteDepended(id: String) {
        comVehiclesManager.separateCircuit(currentCircuitId, id)
    }

    fun dependedClear() {
        depended.clear()
    }
}
