/*
 * Runs the vehicle setup wizard as a ViewPager2 of eight fixed pages that only code can move
 * between, and sets the toolbar and buttons for each page from a per-page config. Taps on next,
 * skip or the toolbar play an animation, and its callbacks dispatch to methods such as
 * addTransport, saveVehicle or saveCircuit. These check input with SetupWizardVerifier, then
 * either play a red error shake or push data into the shared SetupWizardViewModel. Save progress
 * comes back through the view model's state LiveData, which the observer turns into button fades
 * or, in edit mode, a pop of the back stack. currentPosition, isEdit and skipIndex are the
 * fragment's navigation state and survive recreation through the saved-instance bundle, while the
 * view model keeps the transport data until the fragment is finally destroyed.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.adapters.util.CustomPageTransformer
import com.jalbevan.limpoffals.app.adapters.util.DatPagerAdapter
import com.jalbevan.limpoffals.app.base.BaseFragment
import com.jalbevan.limpoffals.app.ui.custom.EventToolBar
import com.jalbevan.limpoffals.app.ui.settupWizard.addDevice.LinkDeviceFragment
import com.jalbevan.limpoffals.app.ui.settupWizard.addTrailer.AddTrailerFragment
import com.jalbevan.limpoffals.app.ui.settupWizard.addTransport.AddTransportFragment
import com.jalbevan.limpoffals.app.ui.settupWizard.addVehicle.AddVehicleFragment
import com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.AxisSettingFragment
import com.jalbevan.limpoffals.app.ui.settupWizard.done.DoneSettingFragment
import com.jalbevan.limpoffals.app.ui.settupWizard.calibrationAuto.Calibration
import com.jalbevan.limpoffals.app.ui.settupWizard.calibrationAuto.CalibrationEmptyFragment
import com.jalbevan.limpoffals.app.ui.settupWizard.calibrationAuto.CalibrationLoadedFragment
import com.jalbevan.limpoffals.app.util.SetupWizardConfig
import com.jalbevan.limpoffals.app.util.gone
import com.jalbevan.limpoffals.app.util.hide
import com.jalbevan.limpoffals.app.util.hideFade
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.app.util.show
import com.jalbevan.limpoffals.app.util.showFade
import com.jalbevan.limpoffals.app.util.shortToast
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.data.local.model.transport.EditType
import com.jalbevan.limpoffals.databinding.FragmentSettupWizardBinding
import com.jalbevan.limpoffals.domain.model.transport.TransportType
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport
import com.jalbevan.limpoffals.domain.util.SetupWizardVerifier
import com.jalbevan.limpoffals.domain.util.VerifierResult
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SetupWizardFragment : BaseFragment<FragmentSettupWizardBinding>() {
    /**
     * Built in initViewPager before anything else runs. Its fragmentList is indexed by the
     * companion page constants, so casts such as fragmentList[ADD_TRAILER] as AddTrailerFragment
     * depend on the order the pages are added.
     */
    private lateinit var adapterView: DatPagerAdapter
    /**
     * Index of the page the fragment treats as shown. nextPage, backAction and initArguments
     * change it before calling setCurrentItem, so code that runs on page selection reads the new
     * value.
     */
    internal var currentPosition = 0
    /**
     * Koin's sharedViewModel scopes this to the activity, so it outlives the fragment and keeps
     * the transport data across recreation; onDestroy resets it on a real exit.
     */
    internal val viewModel: SetupWizardViewModel by sharedViewModel()
    /**
     * True when an existing vehicle is opened for editing. The bottom buttons are hidden, the
     * toolbar right button saves, and any successful save pops the back stack instead of moving to
     * the next page.
     */
    private var isEdit = false
    /**
     * Vehicle id from the navigation arguments, passed to initVehicle when the wizard opens on a
     * later page. It is not written to the saved state.
     */
    private var currentVehicleId = ""
    private val args: SetupWizardFragmentArgs by navArgs()
    /**
     * 1 when the vehicle page is skipped in the trailer flow, 0 otherwise. It sets how far back
     * leaves the trailer page and reduces the step total used for progress.
     */
    private var skipIndex = 0

    /**
     * Order matters: initArguments calls setCurrentItem, so the pager and its adapter must exist
     * first, and helpView reads the currentPosition that initArguments sets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
        initListener()
        initObserver()
        initArguments(savedInstanceState)
        helpView()

    }

    /**
     * Shows the button-block hint only on the first page and only once, because the dismiss
     * callback sets the flag. The first page's own hint then follows in a chain.
     */
    private fun helpView() {
        if (currentPosition != ADD_TRANSPORT) return
        if (getHelp("SETUP_WIZARD_HELP").not()) {
            showTapTarget(
                binding.btnBlock,
                getString(R.string.tap_target_sw_btn_block_title),
                getString(R.string.tap_target_sw_btn_block_msg),
                Gravity.BOTTOM
            ) {
                setHelp("SETUP_WIZARD_HELP")
                helpViewPager()
            }
        }

    }

    /**
     * Only page 0 has a chained hint; at any other position this does nothing.
     */
    private fun helpViewPager() {
        when (currentPosition) {
            0 -> (adapterView.fragmentList[0] as AddTransportFragment).helpView()
        }
    }

    private fun initObserver() {
        // The observer is bound to the view lifecycle, so state changes are not delivered while
        // the view is gone.
        viewModel.getState().observe(viewLifecycleOwner) {
            // All three loading states share saveCareLoading. Car and trailer successes pass true
            // as the calibration flag, sensor success passes its own isCalibration,
            // SaveSensorsSuccess2 leaves the wizard, and any other state is ignored.
            when (it) {
                is SetupWizardState.SaveCarLoading -> saveCareLoading()
                is SetupWizardState.SaveCarSuccess -> saveCareSuccess(true)
                is SetupWizardState.SaveTrailerLoading -> saveCareLoading()
                is SetupWizardState.SaveTrailerSuccess -> saveCareSuccess(true)
                is SetupWizardState.SaveSensorsLoading -> saveCareLoading()
                is SetupWizardState.SaveSensorsSuccess -> saveCareSuccess(it.isCalibration)
                is SetupWizardState.SaveSensorsSuccess2 -> findNavController().popBackStack()
                else -> {}


            }
        }

    }


    private fun initViewPager() {
        // Pages are added in the order of the companion constants, from ADD_TRANSPORT (0) to
        // SETUP_DONE (7).
        adapterView = DatPagerAdapter(requireActivity())
        adapterView.fragmentList.add(AddTransportFragment())
        adapterView.fragmentList.add(AddVehicleFragment())
        adapterView.fragmentList.add(AddTrailerFragment())
        adapterView.fragmentList.add(AxisSettingFragment())
        adapterView.fragmentList.add(LinkDeviceFragment())
        adapterView.fragmentList.add(CalibrationEmptyFragment())
        adapterView.fragmentList.add(CalibrationLoadedFragment())
        adapterView.fragmentList.add(DoneSettingFragment())
        // Swiping is off, so the page changes only through setCurrentItem calls in this class,
        // which run after each step's checks pass.
        binding.viewPager.isUserInputEnabled = false

        binding.viewPager.adapter = adapterView
        // ViewPager2 keeps one page on each side alive, so the neighbouring page fragments are
        // already created before the pager moves to them.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.setPageTransformer(CustomPageTransformer())
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Every selection, including the jump from initArguments, reapplies the toolbar and
            // button config for the new position.
            override fun onPageSelected(position: Int) {
                updateSetupView(position)
                super.onPageSelected(position)

            }
        })
    }

    /**
     * Navigation arguments are read only on first creation. After recreation, position, edit mode
     * and skipIndex come back from the bundle, and the activity-scoped view model still holds the
     * data.
     */
    private fun initArguments(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            currentPosition = args.position
            currentVehicleId = args.vehicleId
            viewModel.setDemoMode(args.isDemo)
            binding.fixToolBar.showDemo(viewModel.getDemoMode())
            isEdit = args.isEdit

            // A non-empty type starts the trailer flow with a preset vehicle class: TRUCK or VAN
            // sets it, and any other name leaves it unset. The early return skips clearData,
            // startEdit and initPanel.
            if (args.type != "") {

                viewModel.setTransportType(TransportType.TRAILER)

                when (args.type) {
                    VehicleClass.TRUCK.name -> {
                        viewModel.setVehicleType(VehicleClass.TRUCK)
                    }
                    VehicleClass.VAN.name -> {
                        viewModel.setVehicleType(VehicleClass.VAN)
                    }
                }
                binding.viewPager.setCurrentItem(currentPosition, false)
                return
            }

            // A fresh start on the first page clears leftover data and resets the type to EMPTY.
            // Any other start page is treated as editing the vehicle with currentVehicleId.
            if (currentPosition == ADD_TRANSPORT) {
                viewModel.setTransportType(TransportType.EMPTY)
                viewModel.clearData()

            } else {
                startEdit()
            }
        } else {
            binding.fixToolBar.showDemo(viewModel.getDemoMode())
            currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION, 0)
            isEdit = savedInstanceState.getBoolean(KEY_IS_EDIT, false)
            skipIndex = savedInstanceState.getInt(KEY_SKIP_INDEX, 0)
        }

        // Jumps without animation; onPageSelected then applies the page config.
        binding.viewPager.setCurrentItem(currentPosition, false)
        initPanel(isEdit)
    }


    /**
     * Loads the vehicle by id into the view model. On the two calibration pages it also checks
     * that the sensors needed for calibration exist.
     */
    private fun startEdit() {


        viewModel.initVehicle(currentVehicleId)

        when (currentPosition) {
            CALIBRATION_EMPTY -> editColibrationEmpty()
            CALIBRATION_LOADED -> editCalibrationLoad()
        }

    }


    /**
     * Finds air-suspension circuits without a sensor. On failure, the message sheet closes the
     * wizard from either of its buttons, so loaded calibration cannot be edited until the sensors
     * are added.
     */
    private fun editCalibrationLoad() {
        viewModel.getTransport()
        val list = viewModel.findCircuitsWithAirSuspensionAndNoSensor()
        val result = SetupWizardVerifier(requireContext()).verifierSensor(list)

        if (result is VerifierResult.Failure) {
            bottomSheetBox.addSensorMsg(result.error, {
                findNavController().popBackStack()
            }, {
                findNavController().popBackStack()
            })
        }
    }


    /**
     * Same sensor check and exit as editCalibrationLoad, for the empty-calibration page.
     */
    private fun editColibrationEmpty() {
        viewModel.getTransport()
        val list = viewModel.findCircuitsWithAirSuspensionAndNoSensor()
        val result = SetupWizardVerifier(requireContext()).verifierSensor(list)

        if (result is VerifierResult.Failure) {
            bottomSheetBox.addSensorMsg(result.error, {
                findNavController().popBackStack()
            }, {
                findNavController().popBackStack()
            })
        }

    }


    /**
     * In edit mode the bottom button block is removed and the toolbar right button shows a save
     * icon. That button is the only action left, and it goes through actionBtnAction.
     */
    private fun initPanel(edit: Boolean) {
        if (edit) {
            binding.btnBlock.gone()
            binding.fixToolBar.setRightImg(R.drawable.ic_save)
        } else {
            binding.btnBlock.show()
        }
    }


    private fun initListener() {
        // Each animation is loaded once and reused for every tap. The buttons do their work in the
        // animation callbacks, not in the click itself.
        var animSkip = AnimationUtils.loadAnimation(requireActivity(), R.anim.bounce_2)
        var anim = AnimationUtils.loadAnimation(requireActivity(), R.anim.bounce)


        binding.backAction.setOnClickListener {
            backAction()
        }
        binding.nextAction.setOnClickListener {
            nextAction(anim)
        }
        binding.skipBtn.setOnClickListener {
            skipAction(animSkip)
        }
        // The left button leaves the wizard without saving, the right button goes to
        // actionBtnAction, and the optional action does nothing.
        binding.fixToolBar.event = {
            when (it) {
                is EventToolBar.OnLeftAction -> findNavController().popBackStack()
                is EventToolBar.OnOptionalAction -> Unit

                is EventToolBar.OnRightAction -> {
                    actionBtnAction()
                }
            }
        }
    }


    /**
     * Positions outside 0 to 7 leave the views unchanged.
     */
    private fun updateSetupView(position: Int) {
        when (position) {
            ADD_TRANSPORT -> initView(getAddTransportConfig())
            ADD_VEHICLE -> initView(getAddAutoConfig())
            ADD_TRAILER -> initView(getAddTrailerConfig())
            AXLE_SETTING -> initView(getAxleSettingConfig())
            ADD_SENSOR -> initView(getAddSensorConfig())
            CALIBRATION_EMPTY -> initView(getEmptyCalibrationConfig())
            CALIBRATION_LOADED -> initView(getLoadCalibrationConfig())
            SETUP_DONE -> initView(getDoneConfig())
        }
    }


    /**
     * In edit mode the circuits are saved without any check. In the wizard, the unsaved circuits
     * from findNotSave must pass verifierCircuit first, or the error shake plays and nothing is
     * saved.
     */
    internal fun saveCircuit() {
        val anim = AnimationUtils.loadAnimation(requireActivity(), R.anim.next_btn_error)

        if (isEdit) {
            viewModel.saveCircuit(EditType.CIRCUIT)
        } else {
            val list = viewModel.findNotSave()

            when (val result = SetupWizardVerifier(requireContext()).verifierCircuit(list)) {
                is VerifierResult.Failure -> saveCircuitFailure(anim, result)
                is VerifierResult.Success -> {
                    viewModel.saveCircuit(EditType.CIRCUIT)
                }
            }
        }

    }

    /**
     * Saving is blocked while any air-suspension circuit lacks a sensor. This is the same check
     * that guards the calibration pages in startEdit.
     */
    internal fun saveSensors() {
        val anim = AnimationUtils.loadAnimation(requireActivity(), R.anim.next_btn_error)

        val list = viewModel.findCircuitsWithAirSuspensionAndNoSensor()

        when (val result = SetupWizardVerifier(requireContext()).verifierSensor(list)) {
            is VerifierResult.Failure -> saveSensorsFailure(anim, result)
            is VerifierResult.Success -> {
                viewModel.saveSensors()
            }
        }
    }

    /**
     * Pressure is set for the EMPTY calibration before the two lists are read, so the checks see
     * current pressures. An empty max-cargo field stops with a toast before the verifier runs. On
     * a pass, the field value is stored as max cargo before the EMPTY save.
     */
    internal fun saveEmpty() {
        val anim = AnimationUtils.loadAnimation(requireActivity(), R.anim.next_btn_error)
        viewModel.setCircuitPressure(Calibration.EMPTY)
        val list = viewModel.findAxlesWithEmptyCalibrationWeight()
        val list2 = viewModel.findCircuitWithEmptyCalibrationPressure()
        val view = (adapterView.fragmentList[CALIBRATION_EMPTY] as CalibrationEmptyFragment)
        val data = view.baseData
        if (data.isEmpty()) {
            shortToast(getString(R.string.empty_max_cargo_weight_msg))
            return
        }
        when (val result =
            SetupWizardVerifier(requireContext()).verifierEmptyCalibration(list, list2)) {
            is VerifierResult.Failure -> saveEmptyFailure(anim, result)
            is VerifierResult.Success -> {
                viewModel.setMaxCargo(data.toInt())
                viewModel.saveCircuit(EditType.EMPTY)
            }
        }
    }

    /**
     * Same flow as saveEmpty for the loaded calibration, with a third list of circuit pressure
     * errors. The field text becomes the total cargo weight, stored before the LOAD save.
     */
    internal fun saveLoaded() {
        val anim = AnimationUtils.loadAnimation(requireActivity(), R.anim.next_btn_error)

        viewModel.setCircuitPressure(Calibration.LOADED)
        val list = viewModel.findAxlesWithLoadedCalibrationWeight()
        val list2 = viewModel.findCircuitWithLoadedCalibrationPressure()
        val list3 = viewModel.findCircuitPressureError()

        val view = (adapterView.fragmentList[CALIBRATION_LOADED] as CalibrationLoadedFragment)
        val data = view.getBaseData()
        if (data.isEmpty()) {
            shortToast(getString(R.string.empty_cargo_eight_calibrated_msg))
            return
        }
        when (val result =
            SetupWizardVerifier(requireContext()).verifierLoadCalibration(list, list2, list3)) {
            is VerifierResult.Failure -> saveLoadedFailure(anim, result)
            is VerifierResult.Success -> {
                viewModel.setAllCargo(data.toInt())
                viewModel.saveCircuit(EditType.LOAD)
            }
        }
    }

    private fun saveLoadedFailure(anim: Animation, result: VerifierResult.Failure) {
        // Edit mode animates the toolbar's right button, the wizard flow the next button; the
        // callback restores the colour and shows the error sheet.
        if (isEdit) {

            binding.fixToolBar.binding.action.setColor(requireContext(), R.color.red)
            vibrationManager.vibrate(100L)
            binding.fixToolBar.binding.rightBtn.startAnimationWithListener(anim) {
                onEnd(LoadedFailureToolbarCallback(this@SetupWizardFragment, result))
            }
        } else {
            binding.nextBtn.setColor(requireContext(), R.color.red)
            vibrationManager.vibrate(100L)
            binding.nextAction.startAnimationWithListener(anim) {
                onEnd(LoadedFailureNextCallback(this@SetupWizardFragment, result))
            }
        }
    }

    /**
     * Same mode split as saveLoadedFailure. The end callbacks differ between the toolbar path and
     * the next-button path.
     */
    private fun saveEmptyFailure(anim: Animation, result: VerifierResult.Failure) {
        if (isEdit) {
            binding.fixToolBar.binding.action.setColor(requireContext(), R.color.red)
            vibrationManager.vibrate(100L)
            binding.fixToolBar.binding.rightBtn.startAnimationWithListener(anim) {
                onEnd(SaveEmptyFailureAction(this@SetupWizardFragment, result))
            }
        } else {
            binding.nextBtn.setColor(requireContext(), R.color.red)
            vibrationManager.vibrate(100L)
            binding.nextAction.startAnimationWithListener(anim) {
                onEnd(SaveEmptyFailureRetryOuterAction(this@SetupWizardFragment, result))
            }
        }
    }

    /**
     * Same mode split again, with sensor-specific end callbacks.
     */
    private fun saveSensorsFailure(anim: Animation, result: VerifierResult.Failure) {
        if (isEdit) {
            binding.fixToolBar.binding.action.setColor(requireContext(), R.color.red)
            vibrationManager.vibrate(100L)
            binding.fixToolBar.binding.rightBtn.startAnimationWithListener(anim) {
                onEnd(SensorsFailureToolbarCallback(this@SetupWizardFragment, result))
            }
        } else {
            binding.nextBtn.setColor(requireContext(), R.color.red)
            vibrationManager.vibrate(100L)
            binding.nextAction.startAnimationWithListener(anim) {
                onEnd(SensorsFailureNextCallback(this@SetupWizardFragment, result))
            }
        }
    }

    /**
     * Only the next button is used, because saveCircuit verifies only outside edit mode.
     */
    private fun saveCircuitFailure(anim: Animation, result: VerifierResult.Failure) {
        binding.nextBtn.setColor(requireContext(), R.color.red)
        vibrationManager.vibrate(100L)
        binding.nextAction.startAnimationWithListener(anim) {
            onEnd(SaveCircuitFailureAction(this@SetupWizardFragment, result))
        }
    }


    /**
     * Adds one trailer to the road train and refreshes the trailer page for the next entry while
     * the pager stays put. Nothing happens when checkTrailer fails.
     */
    internal fun addTrailer() {
        val view = (adapterView.fragmentList[ADD_TRAILER] as AddTrailerFragment)
        val data = view.getBaseData()
        if (checkTrailer()) {
            viewModel.setDataTrailer(data.first, data.second)
            viewModel.addTrailer()
            view.updateView()
        }
    }

    /**
     * Stores the two fields and starts the trailer save. This method does not move the pager;
     * saveCareLoading and saveCareSuccess react to the state changes that follow.
     */
    internal fun saveTrailer() {
        val view = (adapterView.fragmentList[ADD_TRAILER] as AddTrailerFragment)
        val data = view.getBaseData()
        if (checkTrailer()) {
            viewModel.setDataTrailer(data.first, data.second)
            viewModel.saveBaseTransportDataTrailer()
        }
    }


    /**
     * Returns false as soon as the error animation starts. The toast and the field error appear
     * later, when the animation ends.
     */
    private fun checkTrailer(): Boolean {
        val anim = AnimationUtils.loadAnimation(requireActivity(), R.anim.next_btn_error)

        val view = (adapterView.fragmentList[ADD_TRAILER] as AddTrailerFragment)
        val data = view.getBaseData()

        // The verifier checks both fields together with the trailer type and axle count already
        // chosen in the view model.
        return when (val result = SetupWizardVerifier(requireContext()).verifierTrailer(
            data.first,
            data.second,
            viewModel.getTypeTrailer(),
            viewModel.getAxleCountTrailer()
        )) {
            is VerifierResult.Failure -> {


                binding.nextBtn.setColor(requireContext(), R.color.red)
                vibrationManager.vibrate(100L)
                // Red is shown before the animation, and the colour returns when it ends.
                binding.nextAction.startAnimationWithListener(anim) {
                    onEnd(CheckTrailerAction(this@SetupWizardFragment, view, result))
                }
                false
            }
            is VerifierResult.Success -> {
                true
            }
        }
    }

    /**
     * Checks the two vehicle fields against the vehicle type and axle count in the view model.
     * Only a pass stores them and starts the save.
     */
    internal fun saveVehicle() {
        val view = (adapterView.fragmentList[ADD_VEHICLE] as AddVehicleFragment)
        val data = view.getBaseData()

        when (val result = SetupWizardVerifier(requireContext()).verifierVehicle(
            data.first,
            data.second,
            viewModel.getTypeVehicle(),
            viewModel.getAxleCountVehicle()
        )) {
            is VerifierResult.Failure -> saveVehicleFailure(view, result)
            is VerifierResult.Success ->
                saveVehicleSuccess(data)
        }
    }

    private fun saveVehicleSuccess(data: Pair<String, String>) {
        viewModel.setDataVehicle(data.first, data.second)
        viewModel.saveBaseTransportDataVehicle()
    }

    /**
     * Unlike the other failure paths, this one vibrates before it recolours, and it passes a
     * callback object instead of the builder lambda.
     */
    private fun saveVehicleFailure(view: AddVehicleFragment, result: VerifierResult.Failure) {
        val anim = AnimationUtils.loadAnimation(requireActivity(), R.anim.next_btn_error)


        vibrationManager.vibrate(100L)
        binding.nextBtn.setColor(requireContext(), R.color.red)
        binding.nextAction.startAnimationWithListener(anim, VehicleFailureAnimationCallback(view, this, result))
    }

    internal fun addTransport() {
        var anim = AnimationUtils.loadAnimation(requireActivity(), R.anim.next_btn_error)

        // TRAILER sets skipIndex 1 and adds one to currentPosition, so nextPage lands on
        // ADD_TRAILER (0 → 1 → 2). VEHICLE and ROAD_TRAIN land on ADD_VEHICLE (1). EMPTY means no
        // type has been chosen: the shake plays and the page stays.
        when (viewModel.getTypeTransport()) {
            TransportType.VEHICLE -> addVehicleAction()
            TransportType.TRAILER -> addTransportAction()
            TransportType.ROAD_TRAIN -> Unit
            TransportType.EMPTY -> {
                binding.nextBtn.setColor(requireContext(), R.color.red)
                vibrationManager.vibrate(100L)
                binding.nextAction.startAnimationWithListener(anim) {
                    onEnd(AddTransportColorAction(this@SetupWizardFragment))
                }
                return
            }
        }
        nextPage()
    }

    private fun addTransportAction() {
        skipIndex = 1
        currentPosition++
    }

    private fun addVehicleAction() {
        skipIndex = 0
    }

    /**
     * The parameter is the smooth-scroll flag, so false jumps without animation. Only this method
     * updates the progress bar; backAction leaves it as it is.
     */
    internal fun nextPage(calibration: Boolean = true) {
        currentPosition++
        binding.viewPager.setCurrentItem(currentPosition, calibration)
        // Progress is the steps taken over the total steps, which are 7 with the vehicle page or 6
        // without it. For example, page 3 gives 3 / 7 * 100 ≈ 42 with skipIndex 0, and 2 / 6 * 100
        // ≈ 33 with skipIndex 1. Page 7 gives 100 in both flows.
        val pos = (currentPosition - skipIndex).toFloat() / (SETUP_DONE - skipIndex) * 100
        // The animated setProgress overload exists only from API 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.progressBar.setProgress(pos.toInt(), true)
        } else {
            binding.progressBar.setProgress(pos.toInt())
        }


    }


    /**
     * A rightImg of 0 hides the toolbar right button instead of setting an image. The back arrow
     * depends on currentPosition, not on the selected position passed to updateSetupView.
     */
    private fun initView(config: SetupWizardConfig) {
        binding.apply {
            fixToolBar.setTitle(config.toolbarTitle)
            if (config.rightImg != 0) {
                fixToolBar.setRightImg(config.rightImg)
            } else {
                fixToolBar.showRight(false)
            }
            fixToolBar.showLeft(config.isShowLeftBtn)
            skipBtn.isEnabled = config.isEnableScipBtn
            skipBtn.icon = ContextCompat.getDrawable(requireContext(), config.scipImg)
            skipBtn.text = config.scipBtnTitle

            // The first page has nowhere to go back to, so the back action is hidden there.
            if (currentPosition == ADD_TRANSPORT) backAction.hide()
            else backAction.showFade { }
        }
    }

    private fun backAction() {
        // Steps back skipIndex + 1 pages from ADD_TRAILER. In the trailer flow, ADD_TRAILER (2)
        // returns to ADD_TRANSPORT (0). Every other page steps back one page.
        currentPosition -= if (currentPosition == ADD_TRAILER) skipIndex + 1 else 1
        binding.viewPager.setCurrentItem(currentPosition, true)
    }

    /**
     * Handles the toolbar right button. In edit mode it saves the step for the current page.
     * Outside edit mode it only shows calibration help on the two calibration pages and does
     * nothing elsewhere.
     */
    private fun actionBtnAction() {
        if (isEdit) {
            when (currentPosition) {
                AXLE_SETTING -> saveCircuit()
                ADD_SENSOR -> saveSensors()
                CALIBRATION_EMPTY -> saveEmpty()
                CALIBRATION_LOADED -> saveLoaded()
            }
        } else {
            when (currentPosition) {
                CALIBRATION_EMPTY, CALIBRATION_LOADED -> {
                    shortToast(getString(R.string.calibration_help))
                }
            }
        }
    }

    /**
     * Vibration starts with the bounce, and the skip work runs only when the animation ends.
     */
    private fun skipAction(animSkip: Animation) {
        binding.skipBtn.startAnimationWithListener(animSkip) {
            onStart(SkipVibrateCallback(this@SetupWizardFragment))
            onEnd(SkipActionCallback(this@SetupWizardFragment))
        }
    }

    /**
     * Same pattern as skipAction. The next-step dispatch waits for the bounce to finish.
     */
    private fun nextAction(anim: Animation) {

        binding.nextAction.startAnimationWithListener(anim) {
            onStart(NextActionVibrateAction(this@SetupWizardFragment))
            onEnd(NextActionDispatchAction(this@SetupWizardFragment))
        }
    }

    /**
     * Casts the transport to VehicleTransport and checks its trailer list. A failure shakes the
     * next button without recolouring it. A pass opens a confirmation dialog whose confirm action
     * saves the trailer data.
     */
    internal fun saveRoadTrain() {
        val anim = AnimationUtils.loadAnimation(requireActivity(), R.anim.next_btn_error)
        val list = viewModel.getTransport() as VehicleTransport
        when (val result =
            SetupWizardVerifier(requireContext()).verifierRoadTrainSize(list.trailers)) {
            is VerifierResult.Failure -> {

                vibrationManager.vibrate(100L)
                binding.nextAction.startAnimationWithListener(anim) {
                    onEnd(RoadTrainFailureToast(this@SetupWizardFragment, result))
                }

            }
            is VerifierResult.Success -> {
                bottomSheetBox.doneRoadTrainDialog({
                    viewModel.saveBaseTransportDataTrailer()
                }, RoadTrainEmptyCallback)
            }
        }
    }

    /**
     * Moves forward one page without saving any trailer.
     */
    internal fun skipTrailer() {
        nextPage()
    }

    /**
     * Keeps the SetupWizardConfig defaults for title, right image and flags, and changes only the
     * skip label and icon.
     */
    private fun getDoneConfig(): SetupWizardConfig {
        return SetupWizardConfig(
            scipBtnTitle = resources.getString(R.string.sw_skip),
            scipImg = R.drawable.ic_skip
        )
    }

    /**
     * Identical to getEmptyCalibrationConfig. The boolean fills the second constructor parameter
     * by position.
     */
    private fun getLoadCalibrationConfig(): SetupWizardConfig {
        return SetupWizardConfig(
            resources.getString(R.string.title_calibration_car),
            true,
            resources.getString(R.string.sw_skip),
            R.drawable.ic_skip
        )
    }

    private fun getEmptyCalibrationConfig(): SetupWizardConfig {
        return SetupWizardConfig(
            resources.getString(R.string.title_calibration_car),
            true,
            resources.getString(R.string.sw_skip),
            R.drawable.ic_skip
        )
    }


    private fun getAddTransportConfig(): SetupWizardConfig {
        return SetupWizardConfig(
            resources.getString(R.string.title_add_car),
            scipBtnTitle = resources.getString(R.string.sw_skip),
            scipImg = R.drawable.ic_skip
        )

    }

    private fun getAddAutoConfig(): SetupWizardConfig {
        return SetupWizardConfig(
            resources.getString(R.string.title_link_car),
            scipBtnTitle = resources.getString(R.string.sw_skip),
            scipImg = R.drawable.ic_skip
        )
    }

    /**
     * In the vehicle and trailer flows, the boolean argument is true only when the current
     * transport is a VehicleTransport.
     */
    private fun getAddTrailerConfig(): SetupWizardConfig {
        return when (viewModel.getTypeTransport()) {
            TransportType.VEHICLE, TransportType.TRAILER -> {
                SetupWizardConfig(
                    resources.getString(R.string.title_add_trailer),
                    viewModel.getTransport() is VehicleTransport && viewModel.getTransport() != null,
                    resources.getString(R.string.sw_skip),
                    R.drawable.ic_skip
                )
            }
            // No type chosen yet, so the defaults are used.
            TransportType.EMPTY -> {
                SetupWizardConfig()
            }
            // On a road train, the skip slot is relabelled to add another trailer, and skipAction
            // adds the trailer.
            TransportType.ROAD_TRAIN -> {
                SetupWizardConfig(
                    resources.getString(R.string.title_add_trailer),
                    true,
                    resources.getString(R.string.title_add_trailer_to_train),
                    R.drawable.ic_add_2
                )
            }
        }

    }

    private fun getAxleSettingConfig(): SetupWizardConfig {
        return SetupWizardConfig(
            resources.getString(R.string.title_axis_setting),
            scipBtnTitle = resources.getString(R.string.sw_skip),
            scipImg = R.drawable.ic_skip
        )
    }


    private fun getAddSensorConfig(): SetupWizardConfig {
        return SetupWizardConfig(
            resources.getString(R.string.title_add_device),
            scipBtnTitle = resources.getString(R.string.sw_skip),
            scipImg = R.drawable.ic_skip
        )
    }

    /**
     * In edit mode any successful save closes the wizard. Otherwise the progress indicator fades
     * out over 300 ms, and its end callback gets the calibration flag.
     */
    private fun saveCareSuccess(isCalibration: Boolean) {
        if (isEdit) {
            findNavController().popBackStack()
            return
        }

        binding.progressNext.hideFade(300, SaveCareSuccessAction(binding, isCalibration, this))
    }

    private fun saveCareLoading() {
        // When a save starts, the next button fades out over 300 ms, and the end callback receives
        // the binding.
        binding.nextBtn.hideFade(300, SaveCareLoadingAction(binding))
    }

    /**
     * The view model outlives this fragment, so it is reset here to give the next wizard a clean,
     * EMPTY start, except across a configuration change.
     */
    override fun onDestroy() {
        super.onDestroy()
        // A configuration change leaves the view model data in place, so initArguments can restore
        // the wizard mid-flow.
        if (activity?.isChangingConfigurations != true) {
            viewModel.clearData()
            viewModel.setTransportType(TransportType.EMPTY)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These three values are read back in the restore branch of initArguments with the same
        // keys and defaults.
        outState.putInt(KEY_CURRENT_POSITION, currentPosition)
        outState.putBoolean(KEY_IS_EDIT, isEdit)
        outState.putInt(KEY_SKIP_INDEX, skipIndex)
    }

    override fun getViewBinding(): FragmentSettupWizardBinding {
        return FragmentSettupWizardBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Page indices in pager order. SETUP_DONE is also the step total in nextPage's progress
     * formula, so adding a page changes the progress.
     */
    companion object {
        const val ADD_TRANSPORT = 0
        const val ADD_VEHICLE = 1
        const val ADD_TRAILER = 2
        const val AXLE_SETTING = 3
        const val ADD_SENSOR = 4
        const val CALIBRATION_EMPTY = 5
        const val CALIBRATION_LOADED = 6
        const val SETUP_DONE = 7
        /**
         * Bundle keys shared by onSaveInstanceState and initArguments.
         */
        private const val KEY_CURRENT_POSITION = "current_position"
        private const val KEY_IS_EDIT = "is_edit"
        private const val KEY_SKIP_INDEX = "skip_index"

    }

}
