/*
 * A setup-wizard step where the user picks a vehicle class with two radio buttons and then an axle
 * count from a horizontal list built for that class, with both choices written into
 * SetupWizardViewModel. Listeners and a two-step help walkthrough are attached on every resume,
 * and the walkthrough stops appearing once its last step saves a preference flag. The public
 * getBaseData and error methods return the typed name and description and mark whichever of them
 * is empty.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.addVehicle

import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.adapters.EventRadioRV
import com.jalbevan.limpoffals.app.adapters.RadioAdapter
import com.jalbevan.limpoffals.app.base.BaseFragment
import com.jalbevan.limpoffals.app.ui.settupWizard.root.SetupWizardViewModel
import com.jalbevan.limpoffals.app.util.showFade
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.app.util.toText
import com.jalbevan.limpoffals.app.util.Stuff
import com.jalbevan.limpoffals.data.local.SharedPreferencesManager
import com.jalbevan.limpoffals.databinding.FragmentAddVehicleBinding
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddVehicleFragment : BaseFragment<FragmentAddVehicleBinding>() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the wizard's screens read and
     * write the same instance.
     */
    private val viewModel: SetupWizardViewModel by sharedViewModel()
    /**
     * Stays null until a vehicle class is picked, and is replaced by a fresh adapter on each pick.
     */
    private var adapter: RadioAdapter? = null


    override fun getViewBinding(): FragmentAddVehicleBinding = FragmentAddVehicleBinding.inflate(
        layoutInflater
    )

    /**
     * Runs on every resume, so the listeners are set again each time (replacing the earlier ones)
     * and helpView checks its flag again.
     */
    override fun onResume() {
        super.onResume()

        initListener()
        helpView()

    }

    private fun initListener() {

        val binding = binding
        binding.carGroup.setOnCheckedChangeListener { _, id ->
            transportTypeAction(binding, id)
        }
        binding.root.setOnTouchListener { _, event ->
            outClickAction(event)
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so it still reaches other views; only
     * ACTION_DOWN hides the keyboard.
     */
    private fun outClickAction(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            hideKeyBoard()
        }
        return false
    }

    /**
     * Any other id, such as -1 when the check is cleared, changes nothing.
     */
    private fun transportTypeAction(binding: FragmentAddVehicleBinding, id: Int) {
        when (id) {
            R.id.car_1 -> {
                binding.run {
                    vehicleTypeAction(car1, VehicleClass.TRUCK)

                }
            }

            R.id.car_2 -> {
                binding.run {
                    vehicleTypeAction(car2,VehicleClass.VAN)

                }
            }
        }
    }

    private fun scroll() {
        val layoutManager = binding.listVehicle.layoutManager
        val smoothScroller: LinearSmoothScroller = object :
            LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return 0.5f
            }
        }
        smoothScroller.targetPosition = adapter?.itemCount!! - 1
        layoutManager?.startSmoothScroll(smoothScroller)
    }



    private fun vehicleTypeAction(radio: RadioButton,type: VehicleClass) {
        vibrationManager.vibrate(50)
        viewModel.setVehicleType(type)
        // The axle count goes back to 0 on each class change, so a count picked for the old
        // class's list never stays with the new class.
        viewModel.setCountAxleVehicle(0)

        radio.startAnimation(
            AnimationUtils.loadAnimation(
                requireActivity(),
                R.anim.bounce_2
            )
        )
        // The list is rebuilt from Stuff for the chosen class before it fades in.
        initRv(type)
        binding.let {
            it.listVehicle.showFade(300) {

            }
            // Both buttons lose all compound drawables, whichever one was picked.
            it.car1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            it.car2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        hideKeyBoard()
    }

    private fun initRv(vehicle: VehicleClass) {
        adapter = RadioAdapter(
            requireContext(),
            Stuff(requireContext()).getVehicle(vehicle)
        ).apply {
            // Only EventRadioRV.OnClick is handled; any other event does nothing.
            event = {
                when (it) {
                    is EventRadioRV.OnClick -> {
                        vehicleClickAction(it.value)
                    }
                }
            }
        }

        binding.listVehicle.run {
            layoutManager = LinearLayoutManager(this@AddVehicleFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@AddVehicleFragment.adapter
        }

    }

    private fun vehicleClickAction(value: Int) {
        vibrationManager.vibrate(50)
        viewModel.setCountAxleVehicle(value)

        // Redraws every row after the new count has been stored in the view model.
        adapter?.notifyDataSetChanged()
        hideKeyBoard()


    }

    fun getBaseData(): Pair<String, String> {
        return Pair(
            binding.carTitle.toText(),
            binding.carDescriptionTitle.toText()
        )

    }


    /**
     * The second target is shown only from the first one's callback, and the flag is saved only
     * after the second finishes, so a walkthrough left unfinished runs again on the next resume.
     */
    fun helpView() {
        if (!getHelp()) {
            showTapTarget(
                binding.etBlock,
                getString(R.string.tap_target_et_block_title),
                getString(R.string.tap_target_et_block_msg),
                120
            ) {
                showTapTarget(
                    binding.car1,
                    getString(R.string.tap_target_select_car_title),
                    getString(R.string.tap_target_select_car_msg),
                    70
                ) {
                    setHelp()
                }
            }

        }
    }

    internal fun setHelp() {

        SharedPreferencesManager.getInstance(requireContext())
            .saveBoolean("ADD_VEHICLE_HELP", true)
    }

    private fun getHelp(): Boolean {

        return SharedPreferencesManager.getInstance(requireContext())
            .getBoolean("ADD_VEHICLE_HELP")
    }

    /**
     * One animation is loaded and started on each empty field. For example, with a blank name and
     * a filled description, only carName gets the error text and animation, while carDescription
     * has its error turned off.
     */
    fun error() {

        val anime = AnimationUtils.loadAnimation(requireActivity(), R.anim.next_btn_error)

        if (binding.carTitle.toText() == "") {
            binding.carName.error = getText(R.string.empty_car_name)

            binding.carName.startAnimationWithListener(anime) {
                onEnd {

                }
            }
        } else {

            binding.carName.isErrorEnabled = false
        }

        if (binding.carDescriptionTitle.toText() == "") {
            binding.carDescription.error = getText(R.string.empty_car_description)

            binding.carDescription.startAnimationWithListener(anime) {
                onEnd {

                }
            }
        } else {

            binding.carDescription.isErrorEnabled = false
        }
    }
}
