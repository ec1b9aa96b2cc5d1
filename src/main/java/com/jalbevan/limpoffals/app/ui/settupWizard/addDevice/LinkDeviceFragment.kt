/*
 * Lists the setup wizard's axle circuits and lets the user attach a sensor to an air-suspension
 * circuit through a Bluetooth-scan or QR bottom sheet. Tapping a circuit stores it in current and
 * starts a chain: location permission, then Bluetooth permission, then GPS and Bluetooth checks,
 * and finally the Bluetooth sheet opens and a scan starts, real or demo. Sensors emitted by the
 * shared view model's getSensors LiveData are passed to the open Bluetooth sheet. Linking or
 * deleting a sensor goes through the view model, and the refetched circuits are then handed to the
 * adapter. scanType records which sheet is active, so returning from settings resumes only the
 * Bluetooth flow.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.addDevice

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.adapters.settuWizard.AxisLinkDeviceAdapter
import com.jalbevan.limpoffals.app.adapters.settuWizard.EventAxisLinkDevice
import com.jalbevan.limpoffals.app.base.BaseFragment
import com.jalbevan.limpoffals.app.base.EventBase
import com.jalbevan.limpoffals.app.model.CircuitListItem
import com.jalbevan.limpoffals.app.ui.settupWizard.addDevice.dialogs.AddQRSensorBottomSheet
import com.jalbevan.limpoffals.app.ui.settupWizard.addDevice.dialogs.AddSensorBottomSheet
import com.jalbevan.limpoffals.app.ui.settupWizard.addDevice.dialogs.EventScan
import com.jalbevan.limpoffals.app.ui.settupWizard.root.SetupWizardViewModel
import com.jalbevan.limpoffals.app.ui.settupWizard.calibrationAuto.Calibration
import com.jalbevan.limpoffals.app.util.permission.inerf.Permissions
import com.jalbevan.limpoffals.app.util.permission.permissions.BluetoothPermission
import com.jalbevan.limpoffals.app.util.permission.permissions.CameraPermission
import com.jalbevan.limpoffals.app.util.permission.permissions.LocationPermission
import com.jalbevan.limpoffals.app.util.shortToast
import com.jalbevan.limpoffals.databinding.FragmentAddDeviceBinding
import com.jalbevan.limpoffals.domain.model.alsData.AxleCircuit
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.sensors.SensorRole
import com.jalbevan.limpoffals.domain.model.transport.SemiTrailer
import com.jalbevan.limpoffals.domain.model.transport.SuspensionType
import com.jalbevan.limpoffals.domain.model.transport.Truck
import com.jalbevan.limpoffals.domain.model.transport.Van
import com.jalbevan.limpoffals.domain.model.transport.VanTrailer

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LinkDeviceFragment : BaseFragment<FragmentAddDeviceBinding>() {
  private val TAG = LinkDeviceFragment::class.java.simpleName
  private var adapter: AxisLinkDeviceAdapter? = null
  private var scanType: ScanType? = null
  /**
   * Holds the most recent Bluetooth sheet so scannerSuccess can feed it; each showBtBottomSheet
   * call replaces it.
   */
  private var btDialog: AddSensorBottomSheet? = null
  /**
   * Set only in circuitClickAction; checkState reads it, so that method must run after a circuit
   * is tapped or it throws UninitializedPropertyAccessException.
   */
  private lateinit var current: CircuitListItem
  private var currentIndex = 0
  private val viewModel: SetupWizardViewModel by sharedViewModel()


  override fun getViewBinding() = FragmentAddDeviceBinding.inflate(layoutInflater)

  /**
   * The layout manager and adapter are rebuilt on every resume, so circuits are refetched each
   * time the screen returns to the foreground.
   */
  override fun onResume() {
    super.onResume()
    initRv()

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initListener()
    initObserver()

  }

  private fun initObserver() {

    // Bound to viewLifecycleOwner; each emission is a list and every sensor in it is offered to
    // the sheet, and if no sheet exists the update is skipped.
    viewModel.getSensors().observe(viewLifecycleOwner) { unit ->
      unit.forEach { scannerSuccess(it) }

    }
  }

  private fun scannerSuccess(sensor: ALSensor) {
    // Sensors for which isFilterList reports true are kept out of the sheet; onLinkAction applies
    // the same check before linking.
    if (!viewModel.isFilterList(sensor.idSensor)) {
      btDialog?.update(sensor)

    }

  }

  //--------------------------------------- Event --------------------------------------------------
  private fun initListener() {
    // Only permission results, return from settings and Bluetooth being enabled are acted on;
    // every other base event is ignored.
    event = {
      when (it) {
        is EventBase.ReturnFromSetting -> returnSetting()
        is EventBase.CameraSuccess -> {}
        is EventBase.BluetoothEnabledSuccess -> checkState()

        is EventBase.PermissionAllowed -> handlePermissionAllowed(it.permissions)
        is EventBase.PermissionForbidden -> handlePermissionForbidden(it.permissions)
        is EventBase.PermissionAsk -> handlePermissionAsk(it.permissions)
        else -> {}

      }

    }


  }

  private fun handlePermissionAsk(permissions: Permissions?) {
    when (permissions) {
      is LocationPermission -> {}
      is BluetoothPermission -> {}
    }
  }

  private fun handlePermissionForbidden(permissions: Permissions?) {
    // Both denials show the same banned-permission sheet, whose action opens the app settings.
    when (permissions) {
      is LocationPermission -> aclBanLocation()
      is BluetoothPermission -> aclBanLocation()
    }

  }

  private fun handlePermissionAllowed(permissions: Permissions?) {
    // Enforces the order: location is granted first, then Bluetooth is requested, and only a
    // Bluetooth grant reaches checkState.
    when (permissions) {
      is LocationPermission -> getPermissionStatus(BluetoothPermission())
      is BluetoothPermission -> checkState()
    }
  }


  private fun returnSetting() {
    // Only an active Bluetooth flow resumes after settings; a QR or null scanType does nothing.
    when (scanType) {
      ScanType.BT -> checkState()
      else -> {}
    }
  }


  private fun aclBanLocation() {
    bottomSheetBox.banLocationPermission({ goToAppSetting() })
  }

  private fun checkState() {
    Log.d(TAG, "checkState ${current.num}")

    // GPS is checked before Bluetooth; enabling Bluetooth re-enters here through
    // BluetoothEnabledSuccess.
    if (checkGpsStatus()) {
      if (checkBluetooth()) {
        showBtBottomSheet(current)
      } else {
        btOn()
      }

    } else {
      enableGps()
    }

  }

  private fun initRv() {

    binding.axisList.layoutManager = LinearLayoutManager(context)
    val axis = viewModel.fetchCircuits()
    adapter = AxisLinkDeviceAdapter(requireContext(), axis)
    binding.axisList.adapter = adapter

    adapter?.setEvent {
      when (it) {
        is EventAxisLinkDevice.OnClick -> when (it.data.suspension) {
          SuspensionType.SPRING -> shortToast(getString(R.string.axis_1_not_link_sensor_msg))
          SuspensionType.AIR -> circuitClickAction(it)
          else -> {}
        }
        else -> {}


      }

    }

  }

  private fun circuitClickAction(it: EventAxisLinkDevice.OnClick) {
    scanType = ScanType.BT
    current = it.data
    getPermissionStatus(LocationPermission())

  }
  //----------------------------------------  Bottom Sheets--------------------------------------------

  private fun showBtBottomSheet(circuit: CircuitListItem) {
    // Builds a new instance of the matching transport type from the fetched one; an unrecognised
    // transport returns before any sheet or scan.
    val trans = when (val transport = viewModel.getTransportByAxleId(circuit.id)) {
      is Truck -> Truck(transport)
      is Van -> Van(transport)
      is SemiTrailer -> SemiTrailer(transport)
      is VanTrailer -> VanTrailer(transport)
      else -> return

    }

    val role = getRole(circuit)

    btDialog = AddSensorBottomSheet(trans.name, circuit, role).apply {
      // Blocks dismissal by back press or an outside tap, the standard DialogFragment behaviour.
      isCancelable = false
      event = {
        when (it) {

          is EventScan.OnQr -> qrAction(it)
          is EventScan.OnLink -> onLinkAction(it,circuit)
          is EventScan.OnBt -> {}
          is EventScan.OnClose -> closeBtDialog()
          is EventScan.OnDelete -> deleteAction(it)
          else -> {}

        }

      }

    }
    btDialog?.show(parentFragmentManager, null)

    // Scanning starts after the sheet is shown; demo mode uses scanDemo with Calibration.EMPTY
    // instead of a real scan.
    if (viewModel.getDemoMode()) {
      viewModel.scanDemo(calibration = Calibration.EMPTY)

    } else {
      viewModel.scan()
    }

  }

  private fun deleteAction(it: EventScan.OnDelete) {
    viewModel.deleteSensor(it.circuitId, it.sensorId)
    adapter?.payloadData(viewModel.fetchCircuits())
  }


  private fun onLinkAction(it: EventScan.OnLink,circuit: CircuitListItem) {
    if (viewModel.isFilterList(it.sensor.idSensor)) {
      shortToast(getString(R.string.add_sensor_error))
    } else {
      viewModel.stopScan()
      viewModel.addNewSensor(circuit.id, it.sensor)
      adapter?.payloadData(viewModel.fetchCircuits())
    }
    // Scanning stops whether or not the link succeeded.
    viewModel.stopScan()
  }


  private fun qrAction(it: EventScan.OnQr) {
    if (viewModel.getDemoMode()) {
      shortToast(getString(R.string.qr_demo_msg))
    } else {
      showQrDialog(it.axle)
      viewModel.stopScan()
    }
  }

  /**
   * Example: a truck whose first circuit is SPRING makes air circuit 2 MASTER; circuit 1 is MASTER
   * only when it is AIR itself, and trailers always get SLAVE.
   */
  private fun getRole(circuit: CircuitListItem): SensorRole {
    val trans = viewModel.getTransportByAxleId(circuit.id)
    if (trans is Truck || trans is Van) {

      // Requires a non-null transport whose first circuit is an AxleCircuit; otherwise the !! or
      // the cast throws.
      val suspension1 = viewModel.getTransport()!!.circuits[0] as AxleCircuit

      // True when the first circuit is SPRING, despite the name.
      val airSuspension =
        suspension1.suspension == SuspensionType.SPRING

      val first = circuit.num == 1 && circuit.suspension == SuspensionType.AIR
      val second = circuit.num == 2 && airSuspension


      return if (first || second) SensorRole.MASTER else SensorRole.SLAVE
    }

    return SensorRole.SLAVE
  }

  private fun showQrDialog(circuit: CircuitListItem) {
    Log.d("LinkDeviceFragment", "showQrDialog ${circuit.num}")
    scanType = ScanType.QR

    // Checks only the first entry of CameraPermission's list; when it is missing, permission is
    // requested, and since CameraSuccess is ignored the user must start the QR action again.
    if (permissionState
        .isPermissionGranted(CameraPermission().getPermissions()[0], requireActivity())
    ) {

      // Zero-based position, e.g. circuit 2 gives 1.
      currentIndex = circuit.num - 1
      val role = getRole(circuit)
      AddQRSensorBottomSheet(circuit, role).apply {

        isCancelable = false

        event = {
          when (it) {
            is EventScan.OnQr -> {}
            is EventScan.OnLink -> {
              if (viewModel.isFilterList(it.sensor.idSensor)) {
                shortToast(getString(R.string.add_sensor_error))
              } else {
                viewModel.addNewSensor(circuit.id, it.sensor)
                adapter?.payloadData(viewModel.fetchCircuits())
              }
              viewModel.stopScan()
            }

            is EventScan.OnBt -> {
              // Switches from QR to Bluetooth for the axle carried by the event; showBtBottomSheet
              // then starts a fresh scan.
              viewModel.stopScan()
              showBtBottomSheet(it.axle)
            }

            is EventScan.OnClose -> closeBtDialog()
            else -> {}

          }

        }


      }.show(parentFragmentManager, null)
    } else {
      getPermissionStatus(CameraPermission())
    }
  }

  private fun closeBtDialog() {
    // Clearing scanType stops a later ReturnFromSetting from reopening the Bluetooth flow.
    scanType = null
    viewModel.stopScan()
  }


}
