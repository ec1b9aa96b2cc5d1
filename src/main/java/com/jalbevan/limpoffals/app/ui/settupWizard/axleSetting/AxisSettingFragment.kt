/*
 * Lists the wizard's axle circuits and opens an editing bottom sheet for the circuit that is
 * tapped. The adapter is rebuilt from the shared wizard view model on every resume. A tap records
 * the circuit in that view model, then opens the sheet on a copy of the vehicle that owns the
 * circuit. When the sheet is closed or saved, the list is refetched from the view model so the
 * rows match its current data.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting

import androidx.recyclerview.widget.LinearLayoutManager

import com.jalbevan.limpoffals.app.adapters.settuWizard.CircuitSettingsAdapter
import com.jalbevan.limpoffals.app.adapters.settuWizard.EventCircuitSettings
import com.jalbevan.limpoffals.app.base.BaseFragment
import com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.dialogs.sharedBS.EventCircuit
import com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.dialogs.sharedBS.RootEditBottomSheet
import com.jalbevan.limpoffals.app.ui.settupWizard.root.SetupWizardViewModel
import com.jalbevan.limpoffals.databinding.FragmentAxisSettingBinding
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.jalbevan.limpoffals.domain.model.transport.SemiTrailer
import com.jalbevan.limpoffals.domain.model.transport.Transport
import com.jalbevan.limpoffals.domain.model.transport.Truck
import com.jalbevan.limpoffals.domain.model.transport.Van
import com.jalbevan.limpoffals.domain.model.transport.VanTrailer
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AxisSettingFragment : BaseFragment<FragmentAxisSettingBinding>() {
    private val TAG: String = this.javaClass.simpleName

    /**
     * Koin scopes this to the activity, so the other wizard screens work on the same circuits and
     * transport.
     */
    private val viewModel: SetupWizardViewModel by sharedViewModel()

    private var adapter: CircuitSettingsAdapter? = null

    override fun getViewBinding(): FragmentAxisSettingBinding =
        FragmentAxisSettingBinding.inflate(layoutInflater)

    /**
     * The adapter is rebuilt here rather than once when the view is created, so returning to this
     * screen always shows freshly fetched circuits.
     */
    override fun onResume() {
        super.onResume()
        initRv()
    }

    private fun initRv() {
        adapter = CircuitSettingsAdapter(
            requireContext(),
            viewModel.fetchCircuits()
        ).apply {
            event = { event ->
                when (event) {
                    is EventCircuitSettings.OnClick -> {
                        // The circuit is recorded in the view model before the sheet opens, and
                        // the same id is then used to find its owning transport.
                        viewModel.addSaveCircuit(event.data.id)
                        showBottomSheet(event.data.id)
                    }
                }
            }
        }
        binding.apply {
            axisList.layoutManager = LinearLayoutManager(context)
            axisList.adapter = adapter
        }

    }

    /**
     * Transports of any type other than the four listed return early and open no sheet.
     */
    private fun showBottomSheet(circuitId: String) {

        // The sheet edits a copy of the transport
        val transport: CommercialVehicles = when (val transport = viewModel.getTransportByAxleId(circuitId)) {
            is Truck -> Truck(transport)
            is Van -> Van(transport)
            is SemiTrailer -> SemiTrailer(transport)
            is VanTrailer -> VanTrailer(transport)
            else -> return
        }

        RootEditBottomSheet(transport, circuitId).apply {
            event = { event -> when (event) {
                is EventCircuit.OnClose -> closeAction()
                is EventCircuit.OnSave -> saveVehicleAction(event.transport)
            } }
        }.show(requireFragmentManager(), "tag")
    }

    private fun saveVehicleAction(transport: Transport){
        viewModel.updateTransport(transport)
        // The edited copy goes into the view model first, so the refetched list already shows the
        // saved values.
        adapter?.replaceData(viewModel.fetchCircuits())
    }

    private fun closeAction(){
        // Closing without saving still refetches, so the rows stay in step with whatever the view
        // model now holds.
        adapter?.replaceData(viewModel.fetchCircuits())
    }

}
