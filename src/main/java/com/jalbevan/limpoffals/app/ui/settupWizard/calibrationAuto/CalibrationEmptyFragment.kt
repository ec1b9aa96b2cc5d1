/*
 * Runs the empty-vehicle calibration step of the setup wizard: it lists the axles, collects each
 * axle's empty weight through a bottom sheet and shows live sensor data. Each resume rebuilds the
 * list, re-observes the shared view model's circuit data and starts a permission chain. That chain
 * checks location, then Bluetooth, then GPS and Bluetooth state, and only then starts a real or
 * demo scan. Pausing stops the scan. Saving one axle refreshes the list and may open the sheet for
 * the next axle.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.calibrationAuto

import android.os.Bundle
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
import com.jalbevan.limpoffals.app.util.permission.inerf.Permissions
import com.jalbevan.limpoffals.app.util.permission.permissions.BluetoothPermission
import com.jalbevan.limpoffals.app.util.permission.permissions.LocationPermission
import com.jalbevan.limpoffals.app.util.toText
import com.jalbevan.limpoffals.databinding.FragmentCalibrationEmptyBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CalibrationEmptyFragment : BaseFragment<FragmentCalibrationEmptyBinding>() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so axle weights saved here reach
     * the rest of the wizard.
     */
    private val viewModel by sharedViewModel<SetupWizardViewModel>()
    val TAG = this::class.simpleName
    private var adapter: AxisCalibrationAdapterAdapter? = null
    /**
     * Index of the axle whose sheet was last opened from the list; -1 means no axle has been
     * tapped yet.
     */
    var currentIndex = -1
    override fun getViewBinding(): FragmentCalibrationEmptyBinding =
        FragmentCalibrationEmptyBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // Clears the cargo field at start; the safe call skips this when the layout has no such
        // view.
        binding.cargoData?.setText("")

    }

    private fun initListener() {
        // Permission results arrive through the base fragment's event callback and are routed by
        // kind.
        event = {
            when (it) {
                is EventBase.PermissionAllowed -> {
                    handlePermissionAllowed(it.permissions)
                }

                is EventBase.PermissionForbidden -> {
                    handlePermissionForbidden(it.permissions)
                }

                is EventBase.PermissionAsk -> {
                    handlePermissionAsk(it.permissions)
                }
                else -> {}
            }
        }
    }

    private fun handlePermissionAsk(permissions: Permissions) {
        when (permissions) {
            is LocationPermission -> {


            }

            is BluetoothPermission -> {}
        }
    }

    /**
     * Both denials lead to the same dialog, whose action opens the app's system settings.
     */
    private fun handlePermissionForbidden(permissions: Permissions) {
        when (permissions) {
            is LocationPermission -> {
                aclBanLocation()
            }

            is BluetoothPermission -> {
                aclBanLocation()
            }
        }
    }

    /**
     * Permissions are chained: a granted location request triggers the Bluetooth request, and only
     * a granted Bluetooth request moves on to checkState.
     */
    private fun handlePermissionAllowed(permissions: Permissions) {
        when (permissions) {
            is LocationPermission -> {
                getPermissionStatus(BluetoothPermission())

            }

            is BluetoothPermission -> {
                checkState()
            }
        }
    }

    private fun aclBanLocation() {
        bottomSheetBox.banLocationPermission({ goToAppSetting() })
    }

    /**
     * Checks stop at the first failure: with GPS off only enableGps runs, and with Bluetooth off
     * only btOn runs. The scan starts only when both are on, and demo mode uses scanDemo with the
     * EMPTY stage.
     */
    private fun checkState() {
        when {
            !checkGpsStatus() -> {
                enableGps()
            }

            !checkBluetooth() -> {
                btOn()
            }

            else -> {
                if (viewModel.getDemoMode()) viewModel.scanDemo(
                    true,
                    calibration = Calibration.EMPTY
                ) else viewModel.scan(true)
            }
        }
    }



    private fun initObserver() {
        // onResume calls this every time, so earlier observers on this owner are removed first;
        // otherwise each change would update the sensor view more than once.
        viewModel.getCircuitListSV().removeObservers(viewLifecycleOwner)
        viewModel.getCircuitListSV().observe(viewLifecycleOwner) {
            binding.sensorView.updateDate(it)

        }
    }

    /**
     * The list, observer, fetch and permission chain are started here rather than in
     * onViewCreated, so returning to the fragment repeats the whole sequence.
     */
    override fun onResume() {
        super.onResume()
        initRv()
        initObserver()
        viewModel.fetchCircuitSV()
        getPermissionStatus(permissions = LocationPermission())
        binding.sensorView.show()
    }

    override fun onPause() {
        super.onPause()
        // Stops any scan that checkState started, so scanning runs only while the fragment is
        // visible.
        viewModel.stopScan()
        binding.sensorView.hide()
    }

    private fun initRv() {
        adapter = AxisCalibrationAdapterAdapter(requireContext(),
            viewModel.fetchAxleNew(),
            calibration = Calibration.EMPTY).apply {
            setEvent {
                when (it) {
                    is EventAxisCalibrationAdapter.OnClick -> {
                        // Remembered so that a save in the sheet can move on from this axle.
                        currentIndex = it.index

                        showBottomSheet(it.data)
                    }
                }
            }
        }



        binding.axisList.layoutManager = LinearLayoutManager(context)
        binding.axisList.adapter = adapter
    }

    private fun showBottomSheet(item: AxleListItem) {
        val bottomSheet = AxleCalibrationBottomSheet(
            calibration = Calibration.EMPTY,
            axle = item


        )



        bottomSheet.event = {
            when (it) {
                is EventCalibration.OnSave -> {
                    // Stores the entered empty weight under the axle id, then reloads the adapter
                    // from the view model so the row shows the new value.
                    viewModel.setAxleWeight(Calibration.EMPTY,
                        it.value.id,
                        it.value.calibration.empty.weight)
                    adapter?.replaceData(viewModel.fetchAxleNew())

                    // Auto-advance example with four axles and index 1: the index moves to 2, and
                    // moves once more if that axle's num is 0. The sheet reopens only if the
                    // chosen axle has no empty weight yet. At the last position the index wraps to
                    // 1, not 0.
                    if (currentIndex > -1 && currentIndex < viewModel.fetchAxleNew().size - 1) {

                        currentIndex++
                        if (viewModel.fetchAxleNew()[currentIndex].num == 0) {
                            currentIndex++
                        }
                        if (viewModel.fetchAxleNew()[currentIndex].calibration.empty.weight == 0)
                            showBottomSheet(viewModel.fetchAxleNew()[currentIndex])
                    } else if (currentIndex >= viewModel.fetchAxleNew().size - 1) {
                        currentIndex = 1
                        if (viewModel.fetchAxleNew()[currentIndex].calibration.empty.weight == 0)
                            showBottomSheet(viewModel.fetchAxleNew()[currentIndex])
                    }

                }

                is EventCalibration.OnClose -> {

                }
            }
        }

        bottomSheet.show(parentFragmentManager, null)
    }

    /**
     * Returns the cargo field's text; unlike onViewCreated this uses !!, so it throws when the
     * layout lacks that view.
     */
    val baseData get() = binding.cargoData!!.toText()
}
