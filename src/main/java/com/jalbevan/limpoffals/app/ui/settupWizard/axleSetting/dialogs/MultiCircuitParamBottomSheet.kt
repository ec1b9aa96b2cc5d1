/*
 * A bottom sheet that lists the axles of the circuit selected in the shared AxleSettingViewModel
 * and titles itself with the transport name and that circuit's label. Navigation is handed to an
 * enclosing edit sheet through withEditBottomSheet. onCreateView inflates the binding, then sets
 * up the title, the listeners and the list, in that order. The binding is valid only between
 * onCreateView and onDestroyView. Each user action (axle tap, close or done) first plays an
 * animation on a button and performs its action only in that animation's end callback.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.adapters.settuWizard.EventAxleCircuitSettings
import com.jalbevan.limpoffals.app.adapters.settuWizard.MultiAxleCircuitAdapter
import com.jalbevan.limpoffals.app.base.BaseBottomSheet
import com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.AxleSettingViewModel
import com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.dialogs.sharedBS.withEditBottomSheet
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.databinding.DialogAxleMultiParammBinding

class MultiCircuitParamBottomSheet : BaseBottomSheet() {
    private var _binding: DialogAxleMultiParammBinding? = null
    /**
     * The non-null assertion throws if this is read before inflation or after onDestroyView clears
     * _binding.
     */
    private val binding get() = _binding!!
    /**
     * sharedViewModel is scoped to the activity, so currentTransport, currentCircuitId and
     * circuitIndex are shared with the other wizard screens; this sheet only reads them.
     */
    private val viewModel: AxleSettingViewModel by sharedViewModel()
    private var adapter: MultiAxleCircuitAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the init calls, since each of them goes through binding.
        _binding = DialogAxleMultiParammBinding.inflate(inflater, container, false)
        initView()
        initListener()
        initRv()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view hierarchy be released while the fragment instance
        // stays alive.
        _binding = null
    }


    private fun initView() {
        // The sheet is also forced fully expanded; the safe cast turns that step into a no-op if
        // the dialog is not a BottomSheetDialog.
        val slideOutLeft = AnimationUtils.loadAnimation(
            requireContext(), R.anim.slide_btn_in_left
        )
        (dialog as? com.google.android.material.bottomsheet.BottomSheetDialog)?.behavior?.state =
            com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        binding.apply {
            title.text = generateTitle()
            rightBth.startAnimation(slideOutLeft)
        }
    }

    private fun initListener() {
        binding.apply {
            doneBtn.setOnClickListener { saveAction() }
            rightBth.setOnClickListener { closeAction() }
        }
    }


    private fun generateTitle(): String {
        // This throws if no transport is selected or no circuit matches currentCircuitId. The
        // title is the transport name, a space, and then the current_axis string formatted with
        // the second value of getCircuitTile().
        val transport = viewModel.currentTransport!!
        val circuit = transport.circuits.find { it.id == viewModel.currentCircuitId }
        return buildString {
            append("${transport.name} ")
            append(
                String.format(
                    requireActivity().resources.getString(R.string.current_axis),
                    circuit?.getCircuitTile()!!.second
                )
            )
        }
    }

    private fun initRv() {
        val transport = viewModel.currentTransport
        val slideOutLeftRv = AnimationUtils.loadAnimation(
            requireContext(), R.anim.slide_btn_in_right
        )
        // The circuit is found by id, so if nothing matches, the axle!! below throws.
        val circuit = transport!!.circuits.find { it.id == viewModel.currentCircuitId }

        adapter = MultiAxleCircuitAdapter(requireContext(), circuit?.axle!!)
        // One animation instance is loaded here and reused for every click event.
        adapter!!.event = { event -> adapterEventHandler(event, slideOutLeftRv) }
        binding.axisList.layoutManager = LinearLayoutManager(context)
        binding.axisList.adapter = adapter
    }

    private fun adapterEventHandler(
        event: EventAxleCircuitSettings,
        animation: Animation

    ) {
        // Only OnClick is acted on; all other adapter events are ignored.
        when (event) {
            is EventAxleCircuitSettings.OnClick -> {
                binding.rightBth.startAnimationWithListener(animation) {
                    // Navigation waits until the slide animation on the close button ends.
                    onEnd { axleClickAction(event.data.id) }
                }
            }
            else -> {}
        }
    }

    // Opens the single-axle editor for the clicked axle of the selected circuit
    private fun axleClickAction(axleId: String) {
        val item = viewModel.currentTransport!!
        // The axle is looked up in the circuit at circuitIndex rather than by currentCircuitId. If
        // no axle has this id, indexOfFirst returns -1, and that value is passed to goToSingle.
        val index = item.circuits[viewModel.circuitIndex].axle.indexOfFirst { it.id == axleId }
        withEditBottomSheet { goToSingle(index) }

    }

    private fun closeAction() {
        val slideOutLeftRvClose = AnimationUtils.loadAnimation(
            requireContext(), R.anim.slide_btn_in_right
        )
        binding.rightBth.startAnimationWithListener(slideOutLeftRvClose) {
            // Closing is delegated to the enclosing edit sheet once the animation finishes.
            onEnd { withEditBottomSheet { close() } }
        }
    }

    // Bounces the done button, slides the close button out, then saves
    private fun saveAction() {
        val bounce = AnimationUtils.loadAnimation(requireActivity(), R.anim.bounce_2)
        val slideOutLeft = AnimationUtils.loadAnimation(
            requireContext(), R.anim.slide_btn_in_right
        )
        binding.doneBtn.startAnimationWithListener(bounce) {
            onEnd {
                // The slide starts only after the bounce ends, so save runs after both animations
                // have played in sequence.
                binding.rightBth.startAnimationWithListener(slideOutLeft) {
                    onEnd {
                        withEditBottomSheet { save() }
                    }
                }
            }
        }

    }

}
