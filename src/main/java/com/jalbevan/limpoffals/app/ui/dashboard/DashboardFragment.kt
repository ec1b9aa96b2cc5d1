/*
 * Shows a vehicle's axle load dashboard: a list or grid of axles, a total cargo line and a
 * load-percentage ring, all fed by LiveData from DashboardViewModel. onViewCreated sets things up
 * in a fixed order: the arguments supply the vehicle id and demo mode, then initRv fetches data
 * and runs the setup checks, then the observers, the vehicle picture and the alert animation are
 * set, and the help tour runs last. onResume starts a chain through location permission, Bluetooth
 * permission, GPS state and Bluetooth state, and only its end (checkSensorState) starts a real or
 * demo scan; onPause stops it. One alertView is shared by every warning, and string tags set on it
 * let each "enabled" branch hide only the alert it raised.
 */
package com.jalbevan.limpoffals.app.ui.dashboard

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.adapters.AxleScannerAdapter
import com.jalbevan.limpoffals.app.adapters.EventAxis
import com.jalbevan.limpoffals.app.base.BaseFragment
import com.jalbevan.limpoffals.app.base.EventBase
import com.jalbevan.limpoffals.app.model.DashboardAxleItem
import com.jalbevan.limpoffals.app.model.TransportAxleImg
import com.jalbevan.limpoffals.app.ui.custom.EventAlertView
import com.jalbevan.limpoffals.app.ui.custom.EventToolBar
import com.jalbevan.limpoffals.app.util.gone
import com.jalbevan.limpoffals.app.util.isVisible
import com.jalbevan.limpoffals.app.util.permission.inerf.Permissions
import com.jalbevan.limpoffals.app.util.permission.permissions.BluetoothPermission
import com.jalbevan.limpoffals.app.util.permission.permissions.LocationPermission
import com.jalbevan.limpoffals.app.util.setEnable
import com.jalbevan.limpoffals.app.util.show
import com.jalbevan.limpoffals.data.local.model.transport.EditType
import com.jalbevan.limpoffals.databinding.FragmentDashboardBinding
import com.jalbevan.limpoffals.domain.model.sensors.SensorRole
import com.jalbevan.limpoffals.domain.util.SetupWizardVerifier
import com.jalbevan.limpoffals.domain.util.VerifierResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardFragment : BaseFragment<FragmentDashboardBinding>() {

  /**
   * Replaced by a new instance on every initRv call; the grid span lookup reads it to find
   * full-row items.
   */
  private var adapter: AxleScannerAdapter? = null
  /**
   * Only mirrors the last toggle; the mode that the layout code reads is viewModel.isGrid.
   */
  private var isGrid: Boolean = false
  /**
   * Last axle info sheet opened; once set it stays non-null, so axleCargoUpdate keeps sending it
   * sensor updates.
   */
  private var dialog: AxleInfoBottomSheet? = null
  /**
   * Id of the axle whose info sheet was opened last, used to pick the matching item out of each
   * listInfo update.
   */
  private var testId = ""
  private val TAG = DashboardFragment::class.java.simpleName
  internal val viewModel: DashboardViewModel by viewModel()
  /**
   * Copied from the navigation arguments and passed on to the settings and setup wizard
   * destinations.
   */
  internal var currentVehicleId = ""
  private val args: DashboardFragmentArgs by navArgs()
  var isTarget = false
  override fun getViewBinding(): FragmentDashboardBinding = FragmentDashboardBinding.inflate(
    layoutInflater
  )

  /**
   * initArguments must come before initRv, which hands currentVehicleId to the view model.
   * showHelp1 comes last because it checks whether verifier already raised an alert.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initArguments(savedInstanceState)
    initRv()
    initListener()
    initObserver()
    initImg()
    initAlertView()
    showHelp1()
  }

  private fun initArguments(savedInstanceState: Bundle?) {
    // The vehicle id is read from the navigation arguments every time. Demo mode is applied only
    // on a fresh start. On a configuration change the view model keeps the demo mode it was given.
    currentVehicleId = args.vehicleId
    if (savedInstanceState == null) {
      viewModel.demoMode = args.isDemo
    }
    binding.fixToolBar.showDemo(viewModel.demoMode)
  }

  /**
   * Runs only when getHelp returns false for DASHBOARD_HELP_1: it points at the settings action,
   * then at the list/grid toggle. setHelp is called only from the second target's callback, and
   * part two follows when no alert is showing.
   */
  private fun showHelp1() {
    if (!getHelp("DASHBOARD_HELP_1")) {
      showTapTarget(
        targetView = binding.fixToolBar.binding.action,
        title = getString(R.string.tap_target_dashboard_setting_title),
        description = getString(R.string.tap_target_dashboard_setting_msg)
      ) {
        showTapTarget(
          targetView = binding.fixToolBar.binding.optionalBtn,
          title = getString(R.string.tap_target_dashboard_style_title),
          description = getString(R.string.tap_target_dashboard_style_msg)
        ) {
          setHelp("DASHBOARD_HELP_1")
          // With an alert on screen part two is not started here; showHelp2 is internal so it can
          // be called later.
          if (binding.alertView.visibility != View.VISIBLE) {
            showHelp2()
          }
        }
      }

    } else {
      if (binding.alertView.visibility != View.VISIBLE)
        showHelp2()
    }
  }

  /**
   * Points at the progress ring (radius 60), then at the cargo message (radius 90), and records
   * DASHBOARD_HELP_2 after the second target's callback; does nothing once getHelp returns true.
   */
  internal fun showHelp2() {
    if (!getHelp("DASHBOARD_HELP_2")) {
      showTapTarget(
        targetView = binding.progress,
        title = getString(R.string.tap_target_dashboard_progress_title),
        description = getString(R.string.tap_target_dashboard_progress_msg),
        radius = 60

      ) {
        showTapTarget(
          targetView = binding.msg,
          title = getString(R.string.tap_target_dashboard_cargo_title),
          description = getString(R.string.tap_target_dashboard_cargo_msg),
          radius = 90

        ) {
          setHelp("DASHBOARD_HELP_2")

        }
      }


    }
  }

  /**
   * Tablets slide the alert in and out at the end edge, phones at the top.
   */
  private fun initAlertView() {
    val isTablet = isTablet(requireContext())
    if (isTablet) {
      binding.alertView.setAnimView(R.anim.slide_in_from_end, R.anim.slide_out_to_end)
    } else {
      binding.alertView.setAnimView(R.anim.slide_in_from_top, R.anim.slide_out_to_top)
    }
  }

  /**
   * The when is used as a value with no else branch, so every TransportAxleImg case needs a
   * drawable here or the code won't compile.
   */
  private fun initImg() {
    val img = when (viewModel.initImg()) {
      TransportAxleImg.TRUCK_2 -> R.drawable.img_truck_2
      TransportAxleImg.TRUCK_3 -> R.drawable.img_truck_3
      TransportAxleImg.SEMITRAILER_2 -> R.drawable.img_semitrailer_2
      TransportAxleImg.SEMITRAILER_3 -> R.drawable.img_semitrailer_3
      TransportAxleImg.SEMITRAILER_4 -> R.drawable.img_semitrailer_4
      TransportAxleImg.TRUCK_2_SEMITRAILER_2 -> R.drawable.img_truck_2_semitrailer_2
      TransportAxleImg.TRUCK_2_SEMITRAILER_3 -> R.drawable.img_truck_2_semitrailer_3
      TransportAxleImg.TRUCK_2_SEMITRAILER_4 -> R.drawable.img_truck_2_semitrailer_4
      TransportAxleImg.TRUCK_3_SEMITRAILER_2 -> R.drawable.img_truck_3_semitrailer_2
      TransportAxleImg.TRUCK_3_SEMITRAILER_3 -> R.drawable.img_truck_3_semitrailer_3
      TransportAxleImg.TRUCK_3_SEMITRAILER_4 -> R.drawable.img_truck_3_semitrailer_4
      TransportAxleImg.VAN_2 -> R.drawable.img_van_2
      TransportAxleImg.VAN_3 -> R.drawable.img_van_3
      TransportAxleImg.TRAILER_2 -> R.drawable.img_trailer_2
      TransportAxleImg.TRAILER_3 -> R.drawable.img_trailer_3
      TransportAxleImg.VAN_2_TRAILER_2 -> R.drawable.img_van_2_trailer_2
      TransportAxleImg.VAN_2_TRAILER_3 -> R.drawable.img_van_2_trailer_3
      TransportAxleImg.VAN_3_TRAILER_2 -> R.drawable.img_van_3_trailer_2
      TransportAxleImg.VAN_3_TRAILER_3 -> R.drawable.img_van_3_trailer_3
    }
    binding.img.setImageResource(img)
    // A positive size becomes a badge, e.g. 2 shows "+2"; zero or less clears the text and hides
    // the badge.
    val size = viewModel.getRoadTrainSize()
    if (size > 0) {
      binding.roadTrainSize.text = "+$size"
      binding.roadTrainSize.show()
    } else {
      binding.roadTrainSize.text = ""
      binding.roadTrainSize.gone()
    }


  }


  /**
   * The permission check here starts the chain that leads to scanning. changeListAction reapplies
   * the layout weights and calls initRv, so every resume refetches data and reruns the setup
   * checks, on top of the initRv call in onViewCreated.
   */
  override fun onResume() {
    super.onResume()
    getPermissionStatus(LocationPermission())
    changeListAction()

  }

  /**
   * Scanning restarts only through the permission chain begun in onResume.
   */
  override fun onPause() {
    super.onPause()
    viewModel.stopCycle()
    viewModel.stopScan()
  }


  /**
   * Sends the vehicle id, refetches transport and axles, reruns verifier, then builds a fresh
   * layout manager and adapter for the current mode. A grid has 3 columns on tablets and 2 on
   * phones.
   */
  private fun initRv() {
    // An empty id skips the call, so the view model keeps the vehicle it already holds.
    if (currentVehicleId != "") {
      viewModel.setVehicleId(currentVehicleId)
    }
    viewModel.fetchVpt()
    viewModel.fetchAxle()

    verifier()

    val isTablet = isTablet(requireContext())
    val valueSpain = if (isTablet) 3 else 2
    val manager = if (viewModel.isGrid) GridLayoutManager(requireContext(), valueSpain)
    else LinearLayoutManager(context)
    if (viewModel.isGrid) {
      // Header items span the full row
      (manager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
          // Phone example: a type-1 item returns 2 and fills the row, any other item returns 1 so
          // two share a row; with no adapter the type counts as 0.
          val integer = adapter?.getItemViewType(position)
          return if ((integer ?: 0) == 1) valueSpain else 1
        }
      }
      binding.axisList.layoutManager = manager
    } else {
      binding.axisList.layoutManager = manager
    }
    // The adapter gets the same mode as the layout manager, so both agree on grid or list.
    adapter = AxleScannerAdapter(requireContext(), viewModel.axles).apply {
      this.isGrid = viewModel.isGrid
    }

    binding.axisList.adapter = adapter
    adapter!!.event = {
      when (it) {
        is EventAxis.OnClick -> {
          testId = it.data.id
          showInfo(it.data)
        }
      }
    }
  }


  /**
   * All four observers are bound to viewLifecycleOwner, so they go away with the view and are
   * attached again on the next onViewCreated.
   */
  private fun initObserver() {
    viewModel.cargo.observe(viewLifecycleOwner) { cargoMsgUpdate(it) }
    viewModel.percent.observe(viewLifecycleOwner) { percentCargoUpdate(it) }
    viewModel.listInfo.observe(viewLifecycleOwner) { axleCargoUpdate(it) }
    viewModel.state.observe(viewLifecycleOwner) { viewStateUpdate(it) }
  }


  private fun initListener() {
    // Routes the base fragment's permission, GPS and Bluetooth events to handleEvent.
    event = {
      handleEvent(it)
    }
    binding.fixToolBar.event = {
      when (it) {
        is EventToolBar.OnLeftAction -> {
          findNavController().popBackStack()
        }

        is EventToolBar.OnRightAction -> {
          goToDashSetting(currentVehicleId)
        }

        is EventToolBar.OnOptionalAction -> {
          // The new mode is kept on the view model, which initRv and changeListAction read.
          isGrid = !viewModel.isGrid
          viewModel.isGrid = isGrid
          changeListAction()

        }

        else -> {}
      }
    }
    binding.saveReport.setOnClickListener {
      // With every sensor online the report is generated at once; otherwise saveReportMsg is shown
      // with generateReport as its first callback and a no-op as its second.
      if (viewModel.isAllSensorOnline()) viewModel.generateReport()
      else bottomSheetBox.saveReportMsg({ viewModel.generateReport() }, {})

    }


  }

  // Runs the setup checks in order and shows the first one that fails
  private fun verifier() {
    // May be null; the checks that need it are then skipped without any alert.
    val vpt = viewModel.getTransport()
    val findCircuitsWithAirSuspensionAndNoSensor = viewModel.findCircuitsWithAirSuspensionAndNoSensor()
    val f1 = SetupWizardVerifier(requireContext()).verifierSensor(findCircuitsWithAirSuspensionAndNoSensor)

    // Each failed check opens the alert with the setup wizard step to return to: sensor check 4,
    // empty calibration 5, new calibration 5, second new calibration 6, load calibration 6. Only
    // the first failure is shown.
    when (f1) {
      is VerifierResult.Failure -> emptySensor(f1.error, 4, true, true)
      is VerifierResult.Success -> {
        val f2 = SetupWizardVerifier(requireContext()).verifierEmptyCalibration2(viewModel.findAxlesWithEmptyCalibrationWeight(), viewModel.findCircuitWithEmptyCalibrationPressure())
        when (f2) {
          is VerifierResult.Failure -> {
            emptySensor(f2.error, 5, true, true)

          }

          is VerifierResult.Success -> {
            vpt?.let {
              val f3 = SetupWizardVerifier(requireContext()).verifierNewCalibration(it)

              when (f3) {
                is VerifierResult.Failure -> {
                  emptySensor(f3.error, 5, true, true)
                }

                is VerifierResult.Success -> {
                  val f4 = SetupWizardVerifier(requireContext()).verifierNewCalibration2(it)
                  if (f4 is VerifierResult.Failure) emptySensor(f4.error, 6, true, true)
                  else if (f4 is VerifierResult.Success) {
                    val find = SetupWizardVerifier(requireContext()).verifierLoadCalibration2(

                      viewModel.findAxlesWithLoadCalibrationWeight(), viewModel.findCircuitWithLoadCalibrationPressure(), viewModel.findCircuitPressureError())
                    when (find) {
                      is VerifierResult.Failure -> {
                        emptySensor(find.error, 6, true, true)
                      }

                      is VerifierResult.Success -> {
                        // Every calibration check passed. The EditType from findMaxVariable
                        // decides the rest: CIRCUIT sends the user to step 4 and SENSORS to step
                        // 5, both with isEdit and isNeural false, so the alert gets two buttons.
                        // EMPTY and LOAD only log.
                        val timeStampEdit = viewModel.getTimeStamp()
                        Log.d(TAG, "timeStampEdit ${timeStampEdit.findMaxVariable()}")
                        when (timeStampEdit.findMaxVariable()) {
                          EditType.CIRCUIT -> emptySensor(getString(R.string.edit_circuit_config_msg), 4, false, false)
                          EditType.SENSORS -> emptySensor(getString(R.string.edit_sensors_config_msg), 5, false, false)
                          EditType.EMPTY -> Log.d(TAG, "Изменение таррировки пустого авто. Ничего не нужно")
                          EditType.LOAD -> Log.d(TAG, "Изменение таррировки груженного авто. Ничего не нужно")

                        }

                      }
                    }

                  }

                }
              }
            }
          }

        }
      }
    }
  }


  /**
   * Grid gives the list 7 of 10 weight parts and the side block 3; list gives 6 and 4. The toolbar
   * icon shows the mode a tap switches to: list icon in grid mode, grid icon in list mode. initRv
   * then swaps in the matching layout manager.
   */
  private fun changeListAction() {
    if (viewModel.isGrid) {
      animateLayoutWeightsTablet(binding.axisList, binding.weightBlock, 7f, 3f)
      binding.fixToolBar.setOptionalImg(R.drawable.ic_list)
    } else {
      animateLayoutWeightsTablet(binding.axisList, binding.weightBlock, 6f, 4f)
      binding.fixToolBar.setOptionalImg(R.drawable.ic_grid)
    }
    initRv()
  }

  private fun goToDashSetting(currentVehicleId: String) {
    // Passes the current demo mode so the settings screen works on the same vehicle in the same
    // mode.
    val d = DashboardFragmentDirections.actionScannerToDashSetting(currentVehicleId, viewModel.demoMode)
    findNavController().navigate(d)
  }


  private fun handleEvent(event: EventBase) {
    // GPS and Bluetooth state changes show or clear their alerts. Any Bluetooth or location
    // success event reruns checkSensorState, and the cases listed last are ignored.
    when (event) {
      is EventBase.PermissionAsk -> handlePermissionAsk(event.permissions)
      is EventBase.PermissionForbidden -> handlePermissionForbidden(event.permissions)
      is EventBase.PermissionAllowed -> handlePermissionAllowed(event.permissions)
      is EventBase.GpsStateChanged -> gpsEnableStation(event.state)
      is EventBase.BluetoothStateChanged -> btEnableStation(event.state)
      is EventBase.BluetoothSuccess,
      is EventBase.BluetoothEnabledSuccess,
      is EventBase.LocationEnabledSuccess -> checkSensorState()

      is EventBase.BluetoothEnabledFailure, is EventBase.CameraSuccess, is EventBase.BackStack,
      is EventBase.ReturnFromSetting -> {}
    }
  }

  /**
   * Only logs; no UI change.
   */
  private fun handlePermissionAsk(permissions: Permissions) {
    if (permissions is LocationPermission) {
      Log.d(TAG, "handlePermissionAsk LocationPermission")
    }
  }

  /**
   * A denied permission disables the report button and raises the matching alert, whose button
   * opens the app settings.
   */
  private fun handlePermissionForbidden(permissions: Permissions) {
    if (permissions is LocationPermission) {
      aclBanLocation()
    } else if (permissions is BluetoothPermission) {
      btBan()
    }
  }

  /**
   * Location granted clears its alert and then asks for Bluetooth; Bluetooth granted moves on to
   * checkSensorState. Scanning therefore needs both permissions.
   */
  private fun handlePermissionAllowed(permissions: Permissions) {
    if (permissions is LocationPermission) {
      aclBanLocation(true)
      getPermissionStatus(BluetoothPermission())
    } else if (permissions is BluetoothPermission) {
      checkSensorState()
    }
  }

  /**
   * position is the setup wizard step to open and isEdit is passed through. isNeural true shows a
   * single settings button; false shows a close and a settings button. NeuralClick and
   * PositiveClick navigate the same way. No visibility check is made, so this replaces any alert
   * already showing.
   */
  private fun emptySensor(error: String, position: Int, isEdit: Boolean, isNeural: Boolean) {
    binding.alertView.apply {
      this.setTitle(getString(R.string.empty_sensors_title))
      this.setMessage(error)

      if (isNeural)
        this.setNeuralBtn(R.drawable.ic_settings, getString(R.string.empty_sensors_neural))
      else
        this.setActionBtn(R.drawable.ic_close_2, getString(R.string.defect_sensor_neural), R.drawable.ic_settings, getString(R.string.empty_sensors_neural))
      this.setLottie("waring.json")
      event = {
        when (it) {
          is EventAlertView.NeuralClick -> {
            val d = DashboardFragmentDirections.actionDashboardToSetupWizard(position, currentVehicleId, isEdit, "", viewModel.demoMode)
            findNavController().navigate(d)
          }

          is EventAlertView.NegativeClick -> binding.alertView.hide()
          is EventAlertView.PositiveClick -> {
            val d = DashboardFragmentDirections.actionDashboardToSetupWizard(position, currentVehicleId, isEdit, "", viewModel.demoMode)
            findNavController().navigate(d)
          }
        }
      }
      this.show()
    }


  }

  /**
   * Scales cargoView on both axes to value together over 200 ms; 0 shrinks it to nothing and 1
   * restores full size.
   */
  fun hideCargoView(value: Float) {
    val objectAnimatorY = ObjectAnimator.ofFloat(binding.cargoView, View.SCALE_Y, value)
    val objectAnimatorX = ObjectAnimator.ofFloat(binding.cargoView, View.SCALE_X, value)

    val animatorSet = AnimatorSet().apply {
      playTogether(objectAnimatorY, objectAnimatorX)
      duration = 200
    }
    animatorSet.start()

  }


  /**
   * With state false (the default, as checkSensorState calls it) the report button is disabled and
   * a GPS alert tagged gpsEnableStation is shown, replacing any visible alert; its button calls
   * enableGps. With true the alert is hidden only if it is still the GPS one, and the button is
   * enabled again.
   */
  private fun gpsEnableStation(state: Boolean = false) {
    if (!state) {
      binding.saveReport.setEnable(false)
      binding.alertView.apply {
        this.setTag("gpsEnableStation")
        this.setTitle(getString(R.string.location_error_1_title))
        this.setMessage(getString(R.string.location_error_1_msg))
        this.setNeuralBtn(R.drawable.ic_gps, getString(R.string.location_error_1_neural))
        this.setLottie("turn_gps_new.json")
        this.event = {
          when (it) {
            is EventAlertView.NeuralClick -> enableGps()
            else -> {}
          }
        }

        this.show()
      }
    } else {
      if (binding.alertView.isVisible() && binding.alertView.getTagView() == "gpsEnableStation") {

        binding.alertView.hide()
      }
      binding.saveReport.setEnable(true)
    }

  }

  /**
   * Same pattern for Bluetooth being off: the tag is btEnableStation and the button calls btOn.
   */
  private fun btEnableStation(state: Boolean = false) {

    if (!state) {
      binding.saveReport.setEnable(false)
      binding.alertView.apply {
        this.setTag("btEnableStation")
        this.setTitle(getString(R.string.bluetooth_error_1_title))
        this.setMessage(getString(R.string.bluetooth_error_1_msg))
        this.setNeuralBtn(R.drawable.ic_bluetooth, getString(R.string.bluetooth_error_1_neural))
        this.setLottie("turn_bt.json")
        this.event = {
          when (it) {
            is EventAlertView.NeuralClick -> btOn()
            else -> {}
          }
        }
        this.show()
      }
    } else {
      if (binding.alertView.isVisible() && binding.alertView.getTagView() == "btEnableStation") {

        binding.alertView.hide()
      }
      binding.saveReport.setEnable(true)
    }
  }

  /**
   * Unlike the GPS and Bluetooth alerts, this one is shown only when alertView is INVISIBLE, so it
   * never replaces an alert already up, though the report button is disabled either way.
   * aclBanLocation(true) from handlePermissionAllowed clears it when its tag matches.
   */
  private fun aclBanLocation(state: Boolean = false) {

    if (!state) {
      binding.saveReport.setEnable(false)
      if (binding.alertView.visibility == View.INVISIBLE)
        binding.alertView.apply {
          this.setTag("aclBanLocation")
          this.setTitle(getString(R.string.permission_ban_location_title))
          this.setMessage(getString(R.string.permission_ban_location_msg))
          this.setLottie("gps_permission.json")
          this.setNeuralBtn(R.drawable.ic_gps, getString(R.string.permission_ban_location_neural))
          this.event = {
            when (it) {
              is EventAlertView.NeuralClick -> goToAppSetting()
              else -> {}
            }
          }
          this.show()
        }
    } else {
      if (binding.alertView.isVisible() && binding.alertView.getTagView() == "aclBanLocation") {

        binding.alertView.hide()
      }
      binding.saveReport.setEnable(true)
    }
  }

  /**
   * Same pattern for a denied Bluetooth permission, tagged btBan.
   */
  private fun btBan(state: Boolean = false) {

    if (!state) {
      binding.saveReport.setEnable(false)
      if (binding.alertView.visibility == View.INVISIBLE)
        binding.alertView.apply {
          this.setTag("btBan")
          this.setTitle(getString(R.string.permission_bt_ban_app_title))
          this.setMessage(getString(R.string.permission_bt_ban_app_msg))
          this.setLottie("bt_permission.json")
          this.setNeuralBtn(R.drawable.ic_bluetooth, getString(R.string.permission_ban_location_neural))
          this.event = {
            when (it) {
              is EventAlertView.NeuralClick -> goToAppSetting()
              else -> {}
            }
          }
          this.show()
        }
    } else {
      if (binding.alertView.isVisible() && binding.alertView.getTagView() == "btBan") {
        binding.alertView.hide()
      }
      binding.saveReport.setEnable(true)
    }
  }

  @SuppressLint("StringFormatInvalid")
  private fun defectSensorAction(it: DashboardState.DefectSensors) {
    // An empty error list changes nothing. Each error adds "<axis label> <num>, " and items are
    // joined by a space, so axles 1 and 3 give "<axis label> 1,  <axis label> 3, " with two spaces
    // in the middle.
    if (it.errors.isNotEmpty()) {
      val text1 = getText(R.string.axis)
      val errors = it.errors
      val defectString = errors.joinToString(
        separator = " ")
        {
          "$text1 ${it.num}, "
        }
      // If any defective sensor has the MASTER role, the master message is shown instead of the
      // axle list.
      val isMasterDefect = it.errors.any { it.source?.role ==SensorRole.MASTER }
      val errorMsg =
        if (isMasterDefect) resources.getString(R.string.defect_master_sensor_msg)
        else String.format(resources.getString(R.string.defect_sensor_error_1_msg), defectString)
      // Shown only when no alert is visible, and no tag is set here.
      if (binding.alertView.visibility == View.INVISIBLE)

        binding.alertView.apply {
          this.setTitle(getString(R.string.defect_sensor_title))
          this.setMessage(errorMsg)
          this.setLottie("sensor_defect.json")
          this.setNeuralBtn(R.drawable.ic_close_2, getString(R.string.defect_sensor_neural))
          this.event = {
            when (it) {
              is EventAlertView.NeuralClick -> binding.alertView.hide()
              else -> {}
            }
          }
          this.show()
        }
    }
  }
  /**
   * Offline shows an alert tagged defectMaster when nothing else is showing. Back online hides it
   * only if that alert is still the one on screen.
   */
  private fun defectSensorAction(isOnline:Boolean) {
    if (!isOnline) {

      val errorMsg = resources.getString(R.string.offline_master_sensor_msg)
      if (binding.alertView.visibility == View.INVISIBLE)

        binding.alertView.apply {
          this.setTag("defectMaster")
          this.setTitle(getString(R.string.defect_sensor_title))
          this.setMessage(errorMsg)
          this.setLottie("sensor_defect.json")
          this.setNeuralBtn(R.drawable.ic_close_2, getString(R.string.defect_sensor_neural))
          this.event = {
            when (it) {
              is EventAlertView.NeuralClick -> binding.alertView.hide()
              else -> {}
            }
          }
          this.show()
        }
    }else{
      if (binding.alertView.isVisible() && binding.alertView.getTagView() == "defectMaster")
        binding.alertView.hide()
    }
  }

  /**
   * GPS is checked before Bluetooth; the first one that is off shows its alert and stops here.
   * Only with both on does scanning start: demo data in demo mode, otherwise a periodic scan.
   */
  private fun checkSensorState() {
    if (!checkGpsStatus()) gpsEnableStation()
    else if (!checkBluetooth()) btEnableStation()
    else {
      if (viewModel.demoMode) {
        viewModel.scanDemo()
      } else {
        viewModel.startScanPeriodically()

      }
    }
  }


  /**
   * Only the defect and master-status states change the UI; the scanner progress states are
   * ignored.
   */
  private fun viewStateUpdate(it: DashboardState) {
    when (it) {
      is DashboardState.DefaultState,
      is DashboardState.StartBleScannerByMac,
      is DashboardState.TimeOutBleScannerByMac,
      is DashboardState.SuccessBleScannerByMac2,
      is DashboardState.Connected,
      is DashboardState.StopBleScannerByMac -> {
      }
      is DashboardState.DefectSensors -> defectSensorAction(it)
      is DashboardState.MasterSensorsStatus ->defectSensorAction(it.isOnline)

    }
  }

  private fun axleCargoUpdate(it: ArrayList<DashboardAxleItem>) {
    // After the adapter gets the new list, an open sheet is refreshed from the item whose id
    // matches testId; if none matches, the sheet is left as it was.
    adapter?.payloadData(it)
    if (dialog != null) {
      val find = it.find { it.id == testId }
      if (find != null)
        dialog?.updateSensorView(find.source, find.status)
    }

  }

  private fun percentCargoUpdate(it: Float) {
    Log.d(TAG, "percentCargoUpdate $it")
    // The choice uses the truncated value, so 100.9 still gets the normal gradient while 101.0
    // turns the whole ring red.
    if (it.toInt() <= 100) {
      binding.progress.apply {
        show()
        setGradientStartColor(
          ContextCompat.getColor(
            binding.progress.context,
            R.color.border_line_device
          )
        )
        setGradientEndColor(
          ContextCompat.getColor(
            binding.progress.context,
            R.color.main_color
          )
        )
        setGradientCenterColor(
          ContextCompat.getColor(
            binding.progress.context,
            R.color.center
          )
        )
      }

    } else if (it > 100) {
      binding.progress.apply {
        show()
        setGradientStartColor(Color.RED)
        setGradientEndColor(Color.RED)
        setGradientCenterColor(Color.RED)
      }

    }
    binding.progress.animateProgressChange(it)

    // One decimal in the default locale, e.g. 87.25 shows "87.3 %".
    binding.progress.setText("${String.format("%.1f", it)} %")

  }

  private fun cargoMsgUpdate(it: Float) {
    // The value is divided by 1000 with two decimals, e.g. 12500 gives "12.50", then put into the
    // cargo_msg_1 format string.
    val format = String.format("%.2f", (it / 1000))
    val string = requireContext().resources.getString(R.string.cargo_msg_1)
    val format1 = java.lang.String.format(string, format)
    binding.msg.text = format1
  }

  private fun showInfo(data: DashboardAxleItem) {
    // A new sheet is made on every tap and kept in dialog so live updates reach it; its toggle
    // event sends the axle id and state to viewModel.setLazy.
    dialog = AxleInfoBottomSheet(data)
    dialog?.event = {
      when (it) {

        is EventAxleInfo.OnClick -> lazyAction(it.id, it.lazyState)

      }
    }
    dialog?.show(parentFragmentManager, null)
  }

  private fun lazyAction(id: String, lazyState: Boolean) {
    viewModel.setLazy(id, lazyState)

  }


  companion object {
    /**
     * Each pair sums to 10: grid 7/3, list 6/4.
     */
    const val gridWeightRV = 7f
    const val gridWeightBlock = 3f
    const val listWeightRV = 6f
    const val listWeightBlock = 4f
  }

  /**
   * Both views must have LinearLayout.LayoutParams or the casts throw. The two weights animate
   * together from their current values to the new ones, by default over 500 ms, with a layout
   * request on every frame. Going from list to grid, the midpoint is 6.5 and 3.5. The params
   * objects are changed in place, so setLayoutParams is not needed.
   */
  private fun animateLayoutWeightsTablet(recyclerView: RecyclerView, blockView: View, newAxisListWeight: Float, newBlockWeight: Float, duration: Long = 500L) {
    val axisListLayoutParams = recyclerView.layoutParams as LinearLayout.LayoutParams
    val blockLayoutParams = blockView.layoutParams as LinearLayout.LayoutParams

    val currentAxisListWeight = axisListLayoutParams.weight
    val currentBlockWeight = blockLayoutParams.weight

    ValueAnimator.ofFloat(currentAxisListWeight, newAxisListWeight).apply {
      addUpdateListener {
        axisListLayoutParams.weight = it.animatedValue as Float
        recyclerView.requestLayout()
      }
    }.also { axis ->
      ValueAnimator.ofFloat(currentBlockWeight, newBlockWeight).apply {
        addUpdateListener {
          blockLayoutParams.weight = it.animatedValue as Float
          blockView.requestLayout()
        }
      }.also { block ->
        AnimatorSet().apply {
          playTogether(axis, block)
          this.duration = duration
        }.start()
      }
    }
  }


}
