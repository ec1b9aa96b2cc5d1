/*
 * Edits one garage vehicle. The vehicle is loaded into the view model from the navigation
 * arguments, and the screen shows its name and description. For vans and trucks it also shows the
 * attached trailers as a road train, with a panel for the current trailer. Events from the
 * toolbar, the favorite switch, the trailer list and the trailer panel reach the action methods
 * through lambdas set in initListener. Each action changes view-model state and then redraws the
 * views from the view model's getters. Saving checks the fields and then the trailers, saves, and
 * pops the back stack. The favorite vehicle id is kept in shared preferences under
 * "FAVORITE_VEHICLE".
 */
package com.jalbevan.limpoffals.app.ui.dashboard

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.adapters.settuWizard.EventTrailersView
import com.jalbevan.limpoffals.app.base.BaseFragment
import com.jalbevan.limpoffals.app.model.GarageListItem
import com.jalbevan.limpoffals.app.model.TransportClass
import com.jalbevan.limpoffals.app.ui.custom.EventInfoSwitch
import com.jalbevan.limpoffals.app.ui.custom.EventToolBar
import com.jalbevan.limpoffals.app.ui.custom.EventTrailerInfoView
import com.jalbevan.limpoffals.app.util.gone
import com.jalbevan.limpoffals.app.util.show
import com.jalbevan.limpoffals.app.util.shortToast
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.app.util.toText
import com.jalbevan.limpoffals.data.local.SharedPreferencesManager
import com.jalbevan.limpoffals.databinding.FragmentDashSettingBinding
import com.jalbevan.limpoffals.domain.util.SetupWizardVerifier
import com.jalbevan.limpoffals.domain.util.VerifierResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashSettingFragment : BaseFragment<FragmentDashSettingBinding>() {

    private val TAG = this::class.simpleName

    /**
     * Assigned in onViewCreated. saveAction reads it through checkNotNull, which throws
     * IllegalStateException if saving runs before the view is created.
     */
    private var swVerifier: SetupWizardVerifier? = null
    private val args: DashSettingFragmentArgs by navArgs()
    private val viewModel: DashSettingViewModel by viewModel()

    override fun getViewBinding(): FragmentDashSettingBinding {
        return FragmentDashSettingBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swVerifier = SetupWizardVerifier(requireContext())

        // initArguments must run before initView, because initView reads the vehicle back from the
        // view model through fetchDash2.
        initArguments(savedInstanceState)
        initListener()
        initView()
    }

    private fun initArguments(savedInstanceState: Bundle?) {
        // The vehicle and demo flag are loaded only on first creation and only for a non-empty id.
        // On recreation the view model's own state is reused, while the demo badge is still
        // redrawn from it each time.
        if (savedInstanceState == null && args.vehicleId != "") {
            viewModel.initVehicle(args.vehicleId)
            viewModel.setDemoMode(args.isDemo)
        }
        binding.fixToolBar.showDemo(viewModel.getDemoMode())
    }

    private fun initView() {
        // The transport class picks the layout: powered vehicles get the trailer blocks, trailers
        // get only their own block, and UNKNOWN leaves the views as inflated.
        val vehicleData = viewModel.fetchDash2()

        when (vehicleData.transportClass) {
            TransportClass.VAN, TransportClass.TRUCK -> initVehicleData(vehicleData)
            TransportClass.TRAILER, TransportClass.SEMITRAILER -> initTrailerData(vehicleData)
            TransportClass.UNKNOWN -> Unit
        }

        val favoriteV = SharedPreferencesManager.getInstance(requireContext())
            .getString("FAVORITE_VEHICLE")
        // The switch is checked only when the stored favorite id equals this vehicle's id; any
        // other stored value unchecks it.
        if (favoriteV == vehicleData.vehicleId) {
            binding.infoSwitch.setFavorite(true)
        } else {
            binding.infoSwitch.setFavorite(false)
        }
    }

    private fun initListener() {
        // Each custom view reports a sealed event type, and these lambdas hand it to a matching
        // dispatcher below.
        binding.fixToolBar.event = { toolBarAction(it) }
        binding.infoSwitch.event = { infoSwitchAction(it) }
        binding.trailerView.event = { trailerViewAction(it) }
        binding.trailerInfoView.event = { trailerInfoAction(it) }
    }

    private fun trailerInfoAction(it: EventTrailerInfoView) {
        when (it) {
            is EventTrailerInfoView.OnRemove -> deleteTrailerAction()
            is EventTrailerInfoView.OnApply -> applyTrailerAction(it.name, it.description)
            is EventTrailerInfoView.OnClick -> addTrailerListClickAction(it.data)
            is EventTrailerInfoView.OnAddTrailer -> goToAddTrailer()
        }
    }

    private fun trailerViewAction(it: EventTrailersView) {
        when (it) {
            is EventTrailersView.OnClick -> {
                updateTrailerBLock(it.vehicle)
            }
            is EventTrailersView.OnOptional -> addTrailerAction()
        }
    }

    private fun infoSwitchAction(it: EventInfoSwitch) {
        when (it) {
            is EventInfoSwitch.OnChecked -> favoriteAction(it.state)
        }
    }

    private fun toolBarAction(it: EventToolBar) {
        when (it) {
            is EventToolBar.OnLeftAction -> backAction()
            is EventToolBar.OnRightAction -> saveAction()
            is EventToolBar.OnOptionalAction -> Unit
        }
    }

    /** INITIALISATION VIEWS */
    private fun initTrailerData(data: GarageListItem) {
        // A trailer is edited only by name and description; the trailer panel, favorite switch and
        // road-train block are hidden, so a trailer cannot be marked as favorite or hold trailers.
        updateVehicleBLock(data)
        binding.trailerInfoView.gone()
        binding.infoSwitch.gone()
        binding.roadTrainBlock.gone()
    }

    private fun initVehicleData(data: GarageListItem) {
        updateVehicleBLock(data)
        // With trailers present, the first one becomes the current trailer, the road train is
        // shown and the help for the trailer layout runs; otherwise the add-trailer menu is
        // offered and only the favorite hint can appear.
        if (data.trailers.isNotEmpty()) {
            val trailer = data.trailers[0]
            updateTrailerBLock(trailer)
            showRoadTrainView()
            showHelp(true)
        } else {
            showAddTrailerBlock(data)
            binding.roadTrainBlock.gone()
            showHelp(false)
        }
    }

    private fun showAddTrailerBlock(data: GarageListItem) {
        // Free trailers are filtered by the vehicle's transport class in the view model, then
        // listed in the trailer panel's add menu.
        val freeTrailers = viewModel.getFreeTrailers(data.transportClass)
        binding.trailerInfoView.showAddTrailerMenu(freeTrailers)
    }

    /**
     * Показываем вьюхи с списком прицепов и инфо
     */
    private fun showRoadTrainView() {
        binding.roadTrainBlock.show()
        if (binding.trailerView.visibility != View.VISIBLE) {
            binding.roadTrainBlock.show()
            binding.trailerView.show()
        }
        // The list is refreshed from the view model on every call, so it stays current even when
        // the views were already visible.
        binding.trailerView.updateList(viewModel.getTrailersInVehicle())
    }

    /**
     * Обновляем блок с прицепом
     */
    private fun updateTrailerBLock(data: GarageListItem) {
        // The trailer's id is stored as current in the view model before the panel is filled. The
        // second argument is true only when the vehicle holds more than one trailer, for example
        // two trailers give true and one gives false.
        viewModel.setCurrentTrailerId(data.vehicleId)
        binding.trailerInfoView.setTrailer(data, viewModel.getTrailersInVehicle().size > 1)
    }

    /**
     * Обновление блока с транспортом
     */
    private fun updateVehicleBLock(data: GarageListItem) {
        // Powered classes take their title from getVehicleTitle and trailer classes from
        // getTrailerTitle. For example, TRUCK gives vehicle_type_1 and SEMITRAILER gives
        // trailer_type_1.
        binding.vehicleTitle.text = when (data.transportClass) {
            TransportClass.VAN,
            TransportClass.TRUCK -> getVehicleTitle(data.transportClass)
            TransportClass.TRAILER,
            TransportClass.SEMITRAILER -> getTrailerTitle(data.transportClass)
            TransportClass.UNKNOWN -> ""
        }
        binding.vehicleName.setText(data.vehicleName)
        binding.vehicleDescription.setText(data.vehicleDescription)
    }

    /**
     * Classes map to titles in pairs: VAN and TRAILER share trailer_type_2, and TRUCK and
     * SEMITRAILER share trailer_type_1.
     */
    private fun getTrailerTitle(data: TransportClass): CharSequence {
        return when (data) {
            TransportClass.VAN -> resources.getText(R.string.trailer_type_2)
            TransportClass.TRUCK -> resources.getText(R.string.trailer_type_1)
            TransportClass.TRAILER -> resources.getText(R.string.trailer_type_2)
            TransportClass.SEMITRAILER -> resources.getText(R.string.trailer_type_1)
            TransportClass.UNKNOWN -> ""
        }
    }

    private fun getVehicleTitle(data: TransportClass): CharSequence {
        return when (data) {
            TransportClass.VAN -> resources.getText(R.string.vehicle_type_2)
            TransportClass.TRUCK -> resources.getText(R.string.vehicle_type_1)
            TransportClass.TRAILER -> resources.getText(R.string.trailer_type_2)
            TransportClass.SEMITRAILER -> resources.getText(R.string.trailer_type_1)
            TransportClass.UNKNOWN -> ""
        }
    }

    /** ACTION */
    private fun deleteTrailerAction() {
        // After deletion the vehicle is fetched again. If trailers remain, the first becomes
        // current and the list is redrawn; if none remain, the road train is hidden and the add
        // menu is offered in its place.
        viewModel.deleteTrailer()
        val vehicleData = viewModel.fetchDash2()
        if (vehicleData.trailers.isNotEmpty()) {
            val trailer = vehicleData.trailers[0]
            updateTrailerBLock(trailer)
            binding.trailerView.updateList(viewModel.getTrailersInVehicle())
        } else {
            binding.roadTrainBlock.gone()
            showAddTrailerBlock(vehicleData)
        }
    }

    /**
     * Показать меню выбора трейлеров для автомобиля
     */
    private fun addTrailerAction() {
        // The class is read from the current vehicle, so only trailers suited to it are offered.
        val freeTrailers = viewModel.getFreeTrailers(viewModel.fetchDash2().transportClass)
        binding.trailerInfoView.showAddTrailerMenu(freeTrailers)
    }

    /**
     * Пользователь отметил или снял основное ТС
     */
    private fun favoriteAction(state: Boolean) {
        // Checking stores this vehicle's id, replacing any other favorite; unchecking writes an
        // empty string rather than removing the key.
        vibrationManager.vibrate()
        val sp = SharedPreferencesManager.getInstance(requireContext())
        if (state) {
            sp.saveString(
                "FAVORITE_VEHICLE",
                viewModel.fetchDash2().vehicleId
            )
        } else {
            sp.saveString("FAVORITE_VEHICLE", "")
        }
    }

    private fun saveAction() {
        // Verification has two stages: first the vehicle's own name and description, then the
        // trailers in the vehicle. Transport is saved only when both pass.
        val titleV = binding.vehicleName.toText()
        val descriptionV = binding.vehicleDescription.toText()

        with(checkNotNull(swVerifier)) {
            when (val result = verifierVehicle(titleV, descriptionV)) {
                is VerifierResult.Failure -> errorET()
                is VerifierResult.Success -> {
                    // errorET also runs on success, so error marks from an earlier failed attempt
                    // are cleared.
                    errorET()
                    // The edited name and description go into the view model before the trailers
                    // are checked. A trailer failure shows a toast, but the new texts stay in the
                    // view model.
                    viewModel.setVehicleData(titleV, descriptionV)
                    when (val result = verifierTrailersData(viewModel.getTrailersInVehicle())) {
                        is VerifierResult.Failure -> shortToast(result.error)
                        is VerifierResult.Success -> {
                            // The screen is left only from the save callback, so navigation waits
                            // until saveTransport reports completion.
                            viewModel.saveTransport {
                                findNavController().popBackStack()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun applyTrailerAction(title: String, description: String) {
        // The title and description are written through the view model, and the list is redrawn so
        // it shows the new values.
        viewModel.setTrailerData(title, description)
        binding.trailerView.updateList(viewModel.getTrailersInVehicle())
        Log.d(TAG, "($title) ($description)")
    }

    fun errorET() {
        // One animation instance is loaded per call and shared by both layouts when both fields
        // are empty.
        val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.next_btn_error)

        // Each field is judged on its own. For example, name "A" with an empty description clears
        // the name error, then sets and animates the description error.
        if (binding.vehicleName.toText() == "") {
            binding.vehicleNameL.error = getText(R.string.empty_car_name)
            binding.vehicleNameL.startAnimationWithListener(animation) { onEnd { } }
        } else {
            binding.vehicleNameL.isErrorEnabled = false
        }

        if (binding.vehicleDescription.toText() == "") {
            binding.vehicleDescriptionL.error = getText(R.string.empty_car_description)
            binding.vehicleDescriptionL.startAnimationWithListener(animation) { onEnd { } }
        } else {
            binding.vehicleDescriptionL.isErrorEnabled = false
        }
    }

    private fun backAction() {
        // There are two checks: the no-argument isEdit and isEdit with the current field texts. If
        // either is true, a bottom sheet offers save or discard. Choosing save still stays on the
        // screen if verification fails.
        val vehicleEdit = viewModel.isEdit()
        if (vehicleEdit || viewModel.isEdit(
                binding.vehicleName.toText(),
                binding.vehicleDescription.toText()
            )
        ) {
            bottomSheetBox.saveSettingsMsg(
                { saveAction() },
                { findNavController().popBackStack() })
        } else {
            findNavController().popBackStack()
        }
    }

    private fun addTrailerListClickAction(data: GarageListItem) {
        // The clicked free trailer is attached by id, the list is redrawn, and that trailer
        // becomes current. The road train is shown once the vehicle holds at least one trailer,
        // which covers adding the first one.
        viewModel.addTrailer(data.vehicleId)
        val trailers = viewModel.getTrailersInVehicle()
        binding.trailerView.updateList(trailers)
        updateTrailerBLock(data)
        if (trailers.size > 0) {
            showRoadTrainView()
        }
    }

    /**
     * Переход к СетапВизарду для добавления нового ТС
     */
    private fun goToAddTrailer() {
        // The setup wizard receives the type name and the current demo flag, so a trailer created
        // there follows the same mode.
        val type = viewModel.getType()
        val action = DashSettingFragmentDirections.actionDashSettingToSetupWizard(
            type = type.name,
            isDemo = viewModel.getDemoMode()
        )
        findNavController().navigate(action)
    }

    /** HELP */
    private fun showHelp(vehicle: Boolean) {
        // Hints run as chained tap targets keyed in help storage. HELP_1 covers the favorite
        // switch; HELP_2 covers the delete button and then the road-train list. Each key is set
        // only in the callback of its last target, so a HELP_2 chain that stops early is shown
        // again next time.
        if (vehicle) {
            /** Панель блока ПРИЦЕП готова */
            if (!getHelp("DASH_SETTING_HELP_1")) {
                val title1 = getString(R.string.tap_target_dashsetting_favorite_title)
                val msg1 = getString(R.string.tap_target_dashsetting_favorite_msg)
                showTapTarget(
                    targetView = binding.infoSwitch,
                    title = title1,
                    description = msg1
                ) {
                    // After the favorite hint completes, the chain goes on to the trailer hints in
                    // the same session if those are still unseen.
                    setHelp("DASH_SETTING_HELP_1")

                    if (!getHelp("DASH_SETTING_HELP_2")) {
                        val title2 = getString(R.string.tap_target_dashsetting_remove_title)
                        val msg2 = getString(R.string.tap_target_dashsetting_remove_msg)
                        showTapTarget(
                            targetView = binding.trailerInfoView.binding.deleteTrailer,
                            title = title2,
                            description = msg2
                        ) {
                            val title3 =
                                getString(R.string.tap_target_dashsetting_roadtrain_title)
                            val msg3 = getString(R.string.tap_target_dashsetting_roadtrain_msg)
                            showTapTarget(
                                targetView = binding.trailerView,
                                title = title3,
                                description = msg3
                            ) {
                                setHelp("DASH_SETTING_HELP_2")
                            }
                        }
                    }
                }
            } else {
                // If the favorite hint was already seen, only the two trailer hints run.
                if (!getHelp("DASH_SETTING_HELP_2")) {
                    val title2 = getString(R.string.tap_target_dashsetting_remove_title)
                    val msg2 = getString(R.string.tap_target_dashsetting_remove_msg)
                    showTapTarget(
                        targetView = binding.trailerInfoView.binding.deleteTrailer,
                        title = title2,
                        description = msg2
                    ) {
                        val title3 =
                            getString(R.string.tap_target_dashsetting_roadtrain_title)
                        val msg3 = getString(R.string.tap_target_dashsetting_roadtrain_msg)
                        showTapTarget(
                            targetView = binding.trailerView,
                            title = title3,
                            description = msg3
                        ) {
                            setHelp("DASH_SETTING_HELP_2")
                        }
                    }
                }
            }
        } else {
            /** без прицепа */
            if (!getHelp("DASH_SETTING_HELP_1")) {
                // Without a trailer only the favorite hint appears. HELP_2 stays unset, so the
                // trailer hints can still appear once a trailer is attached.
                val title1 = getString(R.string.tap_target_dashsetting_favorite_title)
                val msg1 = getString(R.string.tap_target_dashsetting_favorite_msg)
                showTapTarget(
                    targetView = binding.infoSwitch,
                    title = title1,
                    description = msg1
                ) {
                    setHelp("DASH_SETTING_HELP_1")
                }
            }
        }
    }
}
