/*
 * A setup wizard step in which the user picks a trailer class and an axle count, and types a name
 * and description. On each resume it re-wires the listeners, re-attaches the trailer list observer
 * and lays out the screen from the shared view model's vehicle type. TRUCK and VAN fix the trailer
 * class and hide the radio group, while EMPTY shows the group so the user chooses. Radio and list
 * selections are written to the shared view model, and the horizontal list is rebuilt by initRv.
 * The public getBaseData, updateView and error let a caller read the text fields, reset them and
 * flag blank ones.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.addTrailer

import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.adapters.EventRadioRV
import com.jalbevan.limpoffals.app.adapters.RadioAdapter
import com.jalbevan.limpoffals.app.base.BaseFragment
import com.jalbevan.limpoffals.app.ui.settupWizard.root.SetupWizardViewModel
import com.jalbevan.limpoffals.app.util.Stuff
import com.jalbevan.limpoffals.app.util.gone
import com.jalbevan.limpoffals.app.util.show
import com.jalbevan.limpoffals.app.util.showFade
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.app.util.toText
import com.jalbevan.limpoffals.databinding.FragmentAddTrailerBinding
import com.jalbevan.limpoffals.domain.model.transport.TrailerClass
import com.jalbevan.limpoffals.domain.model.transport.VehicleClass
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddTrailerFragment : BaseFragment<FragmentAddTrailerBinding>() {


    /**
     * Koin's sharedViewModel scopes this to the activity, so the wizard's steps read and write the
     * same vehicle and trailer state.
     */
    private val viewModel: SetupWizardViewModel by sharedViewModel()
    /**
     * Replaced by every initRv call; trailerClickAction refreshes whichever adapter is current at
     * that moment.
     */
    private var adapter: RadioAdapter? = null

    override fun getViewBinding(): FragmentAddTrailerBinding {
        return FragmentAddTrailerBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        initListener()
        // onResume runs every time the fragment returns to the foreground, so earlier observers
        // are dropped first; without this each resume would add another observer and updateList
        // would run once per observer on every change.
        viewModel.getTrailers().removeObservers(viewLifecycleOwner)
        initObserver()
        initVehicle()
    }


    private fun initObserver() = viewModel.getTrailers().observe(viewLifecycleOwner) {
        // An empty list leaves trailerView as it is, visible or not; a non-empty list reveals it
        // if hidden and then replaces its contents.
        if (it.size > 0) {
            if (binding.trailerView.visibility != View.VISIBLE) binding.trailerView.show()
            binding.trailerView.updateList(it)
        }
    }

    private fun initVehicle() {
        binding.trailerView.showActionBtn(false)
        when (viewModel.getTypeVehicle()) {
            VehicleClass.TRUCK -> {
                viewModel.setTrailerType(TrailerClass.SEMI_TRAILER)
                binding.trailerTypeTitle.text = resources.getText(R.string.select_count_axle_title)
                binding.trailerGroup.gone()
                binding.listTrailer.showFade {}
            }
            VehicleClass.VAN -> {
                viewModel.setTrailerType(TrailerClass.VAN_TRAILER)
                binding.trailerTypeTitle.text = resources.getText(R.string.select_count_axle_title)
                binding.trailerGroup.gone()
                binding.listTrailer.showFade {}
            }
            VehicleClass.EMPTY -> {
                binding.trailerGroup.show()
                binding.listTrailer.gone()
            }
            else -> {}
        }
        // The list is built first from the vehicle class. For EMPTY, an already checked radio then
        // overrides it with that trailer class's list, so a selection survives a resume. Other
        // vehicle classes fall into the empty else branch and keep their current visibility.
        initRv(viewModel.getTypeVehicle())
        if (viewModel.getTypeVehicle() == VehicleClass.EMPTY) {
            when (binding.trailerGroup.checkedRadioButtonId) {
                binding.trailer1.id -> {
                    initRv(TrailerClass.SEMI_TRAILER)
                    binding.listTrailer.show()
                }
                binding.trailer2.id -> {
                    initRv(TrailerClass.VAN_TRAILER)
                    binding.listTrailer.show()
                }
            }
        }
    }

    private fun initListener(): Unit = with(binding) {
        trailerGroup.setOnCheckedChangeListener { _, checkedId ->
            vibrationManager.vibrate(50)
            when (checkedId) {
                trailer1.id -> selectTrailerAction(trailer1, TrailerClass.SEMI_TRAILER)
                trailer2.id -> selectTrailerAction(trailer2, TrailerClass.VAN_TRAILER)
            }
        }
        // Returning false leaves the touch unconsumed, so children still get it; only ACTION_DOWN
        // hides the keyboard.
        root.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyBoard()
            }
            false
        }

    }

    private fun trailerClickAction(it: EventRadioRV.OnClick) {
        vibrationManager.vibrate(50)
        // Stores the clicked item's value as the axle count, then redraws every row of the list.
        viewModel.setCountAxleTrailer(it.value)
        adapter?.notifyDataSetChanged()
        hideKeyBoard()
    }

    private fun selectTrailerAction(radio: RadioButton, type: TrailerClass) {
       radio.startAnimation(
            AnimationUtils.loadAnimation(
                requireActivity(), R.anim.bounce_2))
        viewModel.setTrailerType(type)
        initRv(type)
        binding.listTrailer.showFade(300) {}
        // The axle count is reset to 0 because the previous pick belonged to the other trailer
        // class's list. The compound drawables on both radios are cleared as well.
        viewModel.setCountAxleTrailer(0)
        binding.trailer1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        binding.trailer2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        hideKeyBoard()
    }

    /**
     * Builds a fresh adapter from the items Stuff returns for this trailer class and routes its
     * click events to trailerClickAction. It also installs a new horizontal layout manager.
     */
    private fun initRv(vehicle: TrailerClass) {
        adapter = RadioAdapter(
            context = requireContext(),
            items = Stuff(requireContext()).getTrailer(vehicle)
        ).apply {
            event = {
                when (it) {
                    is EventRadioRV.OnClick -> trailerClickAction(it)
                }
            }
        }
        binding.listTrailer.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        binding.listTrailer.adapter = adapter

    }

    /**
     * Same as the TrailerClass overload, except the items are looked up by vehicle class.
     */
    fun initRv(vehicle:VehicleClass){
        adapter = RadioAdapter(
            context = requireContext(),
            items = Stuff(requireContext()).getTrailer(vehicle)
        ).apply {
            event = {
                when (it) {
                    is EventRadioRV.OnClick -> trailerClickAction(it)
                }
            }
        }
        binding.listTrailer.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        binding.listTrailer.adapter = adapter
    }

    /**
     * Returns the trimmed-or-raw text of the name and the description, in that order, as toText
     * yields it.
     */
    fun getBaseData(): Pair<String, String> {
        return Pair(binding.carTitle.toText(), binding.carDescriptionTitle.toText())
    }

    fun updateView() = with(binding) {
        carTitle.setText("")
        carDescriptionTitle.setText("")
        // Always rebuilds the list for VAN, whatever vehicle type the view model holds.
        initRv(VehicleClass.VAN)
    }

    fun error(): Unit = with(binding) {
        // A single animation instance serves both fields.
        val anim = AnimationUtils.loadAnimation(requireActivity(), R.anim.next_btn_error)
        // Each field is checked on its own, so both can be flagged at once. A blank field gets an
        // error message and the animation; a filled one has its error turned off.
        if (carTitle.toText() == "") {
            carName.error = getText(R.string.empty_trailer_name)
            carName.startAnimationWithListener(anim) {
                onEnd {
                }
            }
        } else carName.isErrorEnabled = false

        if (carDescriptionTitle.toText() == "") {
            carDescription.error = getText(R.string.empty_car_description)
            carDescription.startAnimationWithListener(anim) {
                onEnd {
                }
            }
        } else carDescription.isErrorEnabled = false
    }



}
