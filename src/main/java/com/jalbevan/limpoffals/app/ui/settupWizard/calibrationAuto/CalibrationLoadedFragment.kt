/*
 * Runs the loaded-weight calibration step of the setup wizard. On each resume it rebuilds the axle
 * list, feeds the shared view model's circuit list into the sensor view and asks for location
 * permission. Permission results come back through the inherited event callback: granted location
 * leads to a Bluetooth request, and granted Bluetooth leads to checkState, which starts a scan
 * only when GPS and Bluetooth are both on. Tapping an axle opens a bottom sheet whose save stores
 * the weight, refreshes the list and may open a following axle. On pause, scanning stops and the
 * sensor view hides.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.calibrationAuto

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.jalbevan.limpoffals.app.adapters.settuWizard.AxisCalibrationAdapterAdapter
import com.jalbevan.limpoffals.app.adapters.settuWizard.EventAxisCalibrationAdapter
import com.jalbevan.limpoffals.app.base.BaseFragment
import com.jalbevan.limpoffals.app.base.EventBase
import com.jalbevan.limpoffals.app.model.AxleListItem
import com.jalbevan.limpoffals.app.ui.settupWizard.root.SetupWizardViewModel
import com.jalbevan.limpoffals.app.ui.settupWizard.calibrationAuto.dialogs.AxleCalibrationBottomSheet
import com.jalbevan.limpoffals.app.ui.settupWizard.calibrationAuto.dialogs.EventCalibration
import com.jalbevan.limpoffals.app.util.toText
import com.jalbevan.limpoffals.app.util.permission.inerf.Permissions
import com.jalbevan.limpoffals.app.util.permission.permissions.BluetoothPermission
import com.jalbevan.limpoffals.app.util.permission.permissions.LocationPermission
import com.jalbevan.limpoffals.databinding.FragmentCalibrationLoadedBinding

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CalibrationLoadedFragment : BaseFragment<FragmentCalibrationLoadedBinding>() {
    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so weights saved here stay
     * in the wizard's shared view model.
     */
    private val viewModel by sharedViewModel<SetupWizardViewModel>()
    private var adapter: AxisCalibrationAdapterAdapter? = null
    /**
     * Index of the axle row last opened, or -1 until a row is tapped; the save handler steps
     * forward from it.
     */
    var currentIndex = -1

    override fun getViewBinding(): FragmentCalibrationLoadedBinding =
        FragmentCalibrationLoadedBinding.inflate(
            layoutInflater
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("CalibrationLoadedFragment", "onViewCreated")
        initListener()
    }

    private fun initListener() {
        // The event field is inherited from BaseFragment. Only the three permission events are
        // handled and all others are ignored.
        event = {
            when (it) {
                is EventBase.PermissionAllowed -> handlePermissionAllowed(it.permissions)
                is EventBase.PermissionForbidden -> handlePermissionForbidden(it.permissions)
                is EventBase.PermissionAsk -> handlePermissionAsk(it.permissions)
                else -> {}
            }
        }
    }

    private fun handlePermissionAsk(permissions: Permissions) {
        when (permissions) {
            is LocationPermission -> {}
            is BluetoothPermission -> {

            }
        }
    }

    /**
     * Either denial shows the same bottom sheet, whose action opens the app's settings screen.
     */
    private fun handlePermissionForbidden(permissions: Permissions) {
        when (permissions) {
            is LocationPermission -> aclBanLocation()
            is BluetoothPermission -> aclBanLocation()
        }
    }

    /**
     * Permissions are requested as a chain: location from onResume, Bluetooth once location is
     * allowed, and checkState only after Bluetooth is allowed too.
     */
    private fun handlePermissionAllowed(permissions: Permissions) {
        when (permissions) {
            is LocationPermission -> getPermissionStatus(BluetoothPermission())
            is BluetoothPermission -> checkState()
        }
    }

    private fun aclBanLocation() {
        bottomSheetBox.banLocationPermission({
            goToAppSetting()
        })
    }

    /**
     * GPS is checked before Bluetooth, and a failed check calls enableGps or btOn instead of
     * scanning. In demo mode, scanDemo runs with the LOADED calibration type.
     */
    private fun checkState() {
        if (checkGpsStatus()) {
            if (checkBluetooth()) {
                if (viewModel.getDemoMode())
                    viewModel.scanDemo(true, Calibration.LOADED)
                else
                    viewModel.scan(true)

            } else {
                btOn()
            }
        } else {
            enableGps()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the adapter is rebuilt from a fresh fetchAxleNew list each time
        // the fragment comes back.
        initRv()
        initObserver()
        viewModel.fetchCircuitSV()
        getPermissionStatus(LocationPermission())
        binding.sensorView.show()
    }

    private fun initObserver() {
        // Removing earlier observers first stops repeated resumes from stacking duplicate
        // observers on the same source.
        viewModel.getCircuitListSV().removeObservers(viewLifecycleOwner)
        viewModel.getCircuitListSV().observe(viewLifecycleOwner) {
            binding.sensorView.updateDate(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the scan started through checkState while the fragment is not visible.
        viewModel.stopScan()
        binding.sensorView.hide()
    }

    private fun initRv() {
        adapter = AxisCalibrationAdapterAdapter(
            requireContext(),
            viewModel.fetchAxleNew(), Calibration.LOADED
        )
        adapter!!.setEvent {
            when (it) {
                is EventAxisCalibrationAdapter.OnClick -> {
                    // Kept so the save handler knows which row to advance from.
                    currentIndex = it.index
                    showBottomSheet(it.data)
                }
            }
        }
        binding.axisList.layoutManager = LinearLayoutManager(context)
        binding.axisList.adapter = adapter
    }

    private fun showBottomSheet(item: AxleListItem) {
        val sheet = AxleCalibrationBottomSheet(
            Calibration.LOADED, item
        )
        sheet.event = {
            when (it) {
                is EventCalibration.OnSave -> {
                    viewModel.setAxleWeight(
                        Calibration.LOADED, it.value.id, it.value.calibration.loaded.weight
                    )
                    // The adapter is given a freshly fetched list so the saved weight shows at
                    // once.
                    adapter?.replaceData(viewModel.fetchAxleNew())
                    // Move on to the next axle and open it if it has no loaded weight yet
                    if (currentIndex > -1 && currentIndex < viewModel.fetchAxleNew().size - 1) {
                        currentIndex += 1
                        // A row whose num is 0 is skipped by advancing once more. For example,
                        // tapping index 2 in a five-row list moves to 3, then to 4 if row 3 has
                        // num 0, and that row's sheet opens only if its loaded weight is 0.
                        if (viewModel.fetchAxleNew()[currentIndex].num == 0) {
                            currentIndex += 1
                        }
                        if (viewModel.fetchAxleNew()[currentIndex].calibration.loaded.weight == 0) {
                            showBottomSheet(viewModel.fetchAxleNew()[currentIndex])
                        }
                    } else if (currentIndex >= viewModel.fetchAxleNew().size - 1) {
                        // When the tapped row was at or past the last index, the index is set to 1
                        // and that row opens if its loaded weight is still 0.
                        currentIndex = 1
                        if (viewModel.fetchAxleNew()[currentIndex].calibration.loaded.weight == 0) {
                            showBottomSheet(viewModel.fetchAxleNew()[currentIndex])
                        }
                    }
                }
                is EventCalibration.OnClose -> {
                }
            }

        }
        // Shown through the parent fragment manager with no tag.
        sheet.show(parentFragmentManager, null)

    }

    private fun save() {

    }

    fun getBaseData(): String {
        // The !! throws if the binding's cargoData is null; otherwise its text comes from the
        // toText helper.
        return binding.cargoData!!.toText()
    }
}
