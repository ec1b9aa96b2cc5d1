/*
 * Asks for one axle's calibration weight, either the empty or the loaded reading depending on
 * `calibration`, and writes the accepted value straight into the passed `axle`. onCreateView
 * builds the titles, fills in the text for the chosen mode and pre-fills any stored non-zero
 * weight; onViewCreated then expands the sheet and wires the buttons. The done button and the
 * keyboard's Done action both lead to save(), which validates against the axle's other weight,
 * stores the value, plays the exit animations, dismisses and only then sends OnSave. The close
 * button follows the same order but sends OnClose.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.calibrationAuto.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.AnimationUtils.loadAnimation
import android.view.inputmethod.EditorInfo
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.base.BaseDialog
import com.jalbevan.limpoffals.app.model.AxleListItem
import com.jalbevan.limpoffals.app.ui.settupWizard.calibrationAuto.Calibration
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.app.util.toInt
import com.jalbevan.limpoffals.app.util.toText
import com.jalbevan.limpoffals.databinding.DialogAxleCalibrationBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class AxleCalibrationBottomSheet(val calibration: Calibration = Calibration.EMPTY, val axle: AxleListItem = AxleListItem()): BaseDialog() {
    private var _binding: DialogAxleCalibrationBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Called only after dismiss(), with OnSave or OnClose; when null the outcome is dropped.
     */
    var event: ((EventCalibration)->Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system rebuilds has lost its axle and its listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = DialogAxleCalibrationBinding.inflate(inflater, container, false)
        var titleAxis = requireActivity().resources.getString(R.string.current_axis)
        // With circuitTitle "Trailer" and num 2 the title is "Trailer " plus current_axis
        // formatted with 2; titleAxis2 is the same text without the circuit prefix and goes into
        // the message.
        titleAxis = "${axle.circuitTitle}" + " " + String.format(titleAxis, axle.num)
        var titleAxis2 = requireActivity().resources.getString(R.string.current_axis)
        titleAxis2 = String.format(titleAxis2, axle.num)
        val binding = binding

        val animLeft = loadAnimation(requireContext(), R.anim.slide_btn_in_left)

        binding.title.text = titleAxis
        binding.right.startAnimation(animLeft)
        when (calibration) {
            Calibration.EMPTY -> {
                initEmpty(binding, titleAxis2)
            }
            Calibration.LOADED -> {
                initLoad(binding, titleAxis2)
            }
        }

        // Returning false leaves the action unconsumed, so the editor's default Done handling
        // still runs after save(); invalid input shows the error and keeps the sheet open.
        binding.calibrationData.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                save()
            }
            false
        }

        return binding.root
    }

    private fun initLoad(binding: DialogAxleCalibrationBinding, titleAxis2: String) {
        val msg = requireContext().resources.getString(R.string.calibration_loaded_msg)
        binding.msg.text = String.format(msg, titleAxis2)
        binding.calibrationInput.hint = getText(R.string.enter_loaded_hint)
        // A weight of 0 counts as not yet set, so the field stays empty and shows the hint.
        if (axle.calibration.loaded.weight != 0){
            binding.calibrationData.setText(axle.calibration.loaded.weight.toString())
        }
    }

    private fun initEmpty(binding: DialogAxleCalibrationBinding, titleAxis2: String) {
        val msg = requireContext().resources.getString(R.string.calibration_empty_msg)
        binding.msg.text = String.format(msg, titleAxis2)
        binding.calibrationInput.hint = getText(R.string.enter_empty_hint)

        if (axle.calibration.empty.weight != 0){
            binding.calibrationData.setText(axle.calibration.empty.weight.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomSheet = dialog as? BottomSheetDialog
        val behavior = bottomSheet?.behavior
        // Opens the sheet fully expanded rather than at its peek height.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        initListener()
    }

    private fun initListener() {

        val animLeft = loadAnimation(requireContext(), R.anim.slide_btn_in_right)
        val animRight = loadAnimation(requireContext(), R.anim.slide_btn_out_right_to_left)
        val bounceAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.bounce_2)

        val binding = binding


        binding.doneBtn.setOnClickListener {
            saveAction(binding, bounceAnimation)
        }

        binding.right.setOnClickListener {
            closeAction(binding, animRight, animLeft)
        }

 
    }

    private fun closeAction(
        binding: DialogAxleCalibrationBinding,
        animLeft: Animation?,
        animRight: Animation
    ) {
        // dismiss() waits for the right view's animation to end, and OnClose is sent after the
        // dismiss.
        binding.left.startAnimation(animLeft)
        binding.right.startAnimationWithListener(animRight) {
            onEnd {
                dismiss()
                event?.invoke(EventCalibration.OnClose())
            }
        }
    }

    private fun saveAction(
        binding: DialogAxleCalibrationBinding,
        bounceAnimation: Animation
    ) {
        // Validation and saving wait until the bounce has finished playing.
        binding.doneBtn.startAnimationWithListener(bounceAnimation) {
            onEnd {
                save()
            }
        }
    }


    /**
     * The order is validate, write the weight into axle, animate, dismiss, then send OnSave with
     * the same axle object that was just changed.
     */
    internal fun save(){
        val animLeft = loadAnimation(requireContext(), R.anim.slide_btn_in_right)
        val animRight = loadAnimation(requireContext(), R.anim.slide_btn_out_right_to_left)

        val (error, msg) = checkError()
        if (error){
            // On error nothing is stored and the sheet stays open.
            error(msg)
            return
        }

        val weight = binding.calibrationData.toInt()

        when (calibration) {
            Calibration.LOADED -> {
                axle.calibration.loaded.weight = weight
            }
            Calibration.EMPTY -> {
                axle.calibration.empty.weight = weight
            }
        }

        binding.right.startAnimation(animLeft)
        binding.left.startAnimationWithListener(animRight) {
            onEnd {
                dismiss()
                event?.invoke(EventCalibration.OnSave(axle))
            }
        }
    }

    /**
     * Puts msg on the input field and plays next_btn_error on it; the end callback does nothing.
     */
    fun error(msg: String) {
        val errorAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.next_btn_error)
        binding.calibrationInput.error = msg
        binding.calibrationInput.startAnimationWithListener(errorAnimation) {
            onEnd {}
        }
    }

    // Returns whether the input is invalid and the message to show
    private fun checkError(): Pair<Boolean, String> {
        val binding = binding
        // Empty or zero input goes to the else branch, so 0 can never be saved.
        if (binding.calibrationData.toText() != "" && binding.calibrationData.toInt()!= 0) {
            val weight = binding.calibrationData.text.toString().toInt()
            when (calibration) {
                Calibration.LOADED -> {
                    // Проверять надо с диалогом пустой оси
                    if (axle.calibration.empty.weight >= weight) {
                        return Pair(true, getString(R.string.calibration_error))
                    }
                }
                Calibration.EMPTY -> {
                    // The empty weight must stay below a set loaded weight. With loaded 3000, an
                    // entry of 3000 falls in 1..3000 and fails, while 2500 passes; a loaded weight
                    // of 0 is outside the range, so there is no check.
                    if (axle.calibration.loaded.weight in 1..weight) {
                        return Pair(true, getString(R.string.calibration_error_2))
                    }
                }
            }
            return Pair(false, "")
        } else {
            // The error message reuses the mode's hint text.
            val errorMsg = when (calibration) {
                Calibration.LOADED -> getString(R.string.enter_loaded_hint)
                Calibration.EMPTY -> getString(R.string.enter_empty_hint)
            }
            return Pair(true, errorMsg)
        }
    }

    /**
     * The BaseDialog hook does nothing here.
     */
    override fun actionEvent() {
    }
}
