/*
 * Shows one AxleCircuit's parameters in a bottom sheet opened fully expanded. The title is built
 * from the circuit, and the suspension radio group is preselected from its suspension type. The
 * listeners only change the views: they bounce the chosen radio button, vibrate, and show or hide
 * goToAxle to match the dependent switch.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.base.BaseBottomSheet
import com.jalbevan.limpoffals.app.util.gone
import com.jalbevan.limpoffals.app.util.show
import com.jalbevan.limpoffals.databinding.DialogAxisParammBinding
import com.jalbevan.limpoffals.domain.model.alsData.AxleCircuit
import com.jalbevan.limpoffals.domain.model.transport.SuspensionType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The circuit comes in through the constructor rather than a Bundle, so it does not survive
 * recreation. With no argument, the sheet edits a fresh AxleCircuit.
 */
class AxleParamBottomSheet(
    val data: AxleCircuit = AxleCircuit(),
) : BaseBottomSheet() {
    private var _binding: DialogAxisParammBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system rebuilds has lost its circuit, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogAxisParammBinding.inflate(inflater, container, false)

        // The second item of getCircuitTile's pair fills the placeholder in the current_axis
        // string.
        binding.title.text = requireActivity().resources.getString(R.string.current_axis).format(
            data.getCircuitTile().second
        )
        // AIR checks the first button and SPRING the second. Any other type leaves the group
        // unchecked.
        when (data.suspension) {
            SuspensionType.AIR -> binding.suspensionGroup.check(R.id.suspension_1)
            SuspensionType.SPRING -> binding.suspensionGroup.check(R.id.suspension_2)
            else -> {}
        }
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // Listeners are attached after the preselection above, so opening the sheet triggers no
        // bounce or vibration.
        initListener()
        return binding.root
    }

    private fun initListener() {
        // A single animation instance is shared by both radio buttons.
        val bounceAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.bounce_2)

        binding.suspensionGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.suspension_1 -> {

                    binding.suspension1.startAnimation(bounceAnimation)
                }

                R.id.suspension_2 -> {
                    binding.suspension2.startAnimation(bounceAnimation)
                }
            }
            // Vibrates on every checked change, including an id that matches neither case.
            vibrationManager.vibrate(50)
        }
        binding.lazyAxisSwitch.setOnClickListener {
            vibrationManager.vibrate(50)
        }
        binding.dependent.setOnClickListener {
            vibrationManager.vibrate(50)
            // isChecked already holds the state after the tap, so goToAxle is visible exactly
            // while dependent is on.
            if(binding.dependent.isChecked) binding.goToAxle.show()
                else binding.goToAxle.gone()
        }
        binding.goToAxle.setOnClickListener {
        }

    }


}
