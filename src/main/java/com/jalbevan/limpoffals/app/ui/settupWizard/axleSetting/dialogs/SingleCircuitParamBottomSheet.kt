/*
 * Edits the parameters of one axle circuit: suspension type, the lazy-axle flag and the
 * dependent-axle link, all read from and written to the shared AxleSettingViewModel's circuit2.
 * onCreateView inflates the binding, fills the widgets from the circuit in initView and only then
 * attaches listeners in initListener. Each listener forwards its change to the view model through
 * setSuspension, setLazy or deleteDepended. Whether the parent fragment manager holds more than
 * one back-stack entry decides which buttons show and whether finishing goes back or saves. Button
 * actions start navigation only from an animation's end callback.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.dialogs

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.base.BaseBottomSheet
import com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.AxleSettingViewModel
import com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.dialogs.sharedBS.withEditBottomSheet
import com.jalbevan.limpoffals.app.util.gone
import com.jalbevan.limpoffals.app.util.setEnable
import com.jalbevan.limpoffals.app.util.setVisibleOrGone
import com.jalbevan.limpoffals.app.util.show
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.databinding.DialogAxisParammBinding
import com.jalbevan.limpoffals.domain.model.alsData.Axle
import com.jalbevan.limpoffals.domain.model.alsData.AxleCircuit
import com.jalbevan.limpoffals.domain.model.transport.SuspensionType
import com.jalbevan.limpoffals.domain.model.transport.VehicleTransport
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * indexAxle picks which entry of the circuit's axle list the lazy switch, dependency removal and
 * fallback title refer to; it must be a valid index into that list.
 */
class SingleCircuitParamBottomSheet(private val indexAxle: Int = 0) : BaseBottomSheet() {
    val TAG = this::class.simpleName

    private var _binding: DialogAxisParammBinding? = null
    /**
     * Throws if read outside the span between onCreateView and onDestroyView, since _binding is
     * null there.
     */
    private val binding get() = _binding!!
    private var currentCircuit: AxleCircuit? = null
    internal var isBackStack = false
    /**
     * Koin's sharedViewModel ties the view model to the host activity, so the other wizard screens
     * see the same circuit and edits.
     */
    private val viewModel by sharedViewModel<AxleSettingViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = DialogAxisParammBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // initView must run before initListener so that the programmatic suspensionGroup.check
        // does not fire setSuspension or vibrate.
        initView()
        initListener()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initView() {
        val axlesBlockShow = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.slide_btn_in_left
        )
        val rightToVis = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.slide_btn_in_left_to_ight
        )
        // True only when more than one entry is on the back stack, meaning this sheet was pushed
        // over another one; it then shows only the back arrow and the generic title branch.
        isBackStack = (parentFragmentManager.backStackEntryCount > 1)
        currentCircuit = viewModel.circuit2

        // True only when the transport is a VehicleTransport and this circuit's num is 1; for any
        // other transport type the elvis gives false.
        val isFrontSizeOneWheel = (viewModel.currentTransport as? VehicleTransport)?.let {
            currentCircuit!!.num==1
        } ?: false

        // Example: a VehicleTransport with exactly two circuits, editing circuit num 2, gives true
        // and disables the lazy switch and dependent toggle; with three circuits it gives false.
        val isFrontSizeTwoWheel = (viewModel.currentTransport as? VehicleTransport)?.let{
            currentCircuit!!.num==2 && ((viewModel.currentTransport as VehicleTransport).circuits.size==2)
        } ?: false
        binding.apply {
            right.startAnimation(axlesBlockShow)
            left.startAnimation(rightToVis)
            title.text = generateTitle()
            // With a num-1 circuit radio1 is shown while the lazy and dependent blocks are hidden,
            // and the reverse otherwise.
            radio1.setVisibleOrGone(isFrontSizeOneWheel)
            lazyAxisBlock.setVisibleOrGone(!isFrontSizeOneWheel)
            dependentBlock.setVisibleOrGone(!isFrontSizeOneWheel)
            lazyAxisSwitch.setEnable(!isFrontSizeTwoWheel)
            dependent.setEnable(!isFrontSizeTwoWheel)

            if(isBackStack){
                left.setImageResource(R.drawable.ic_arrow_back)
            }else{
                left.setImageResource(R.drawable.ic_save)
            }
            doneBtn.visibility=if(isBackStack)View.GONE else View.VISIBLE
            right.visibility=if(isBackStack)View.GONE else View.VISIBLE
            left.visibility=if(isBackStack)View.VISIBLE else View.GONE
            // Any suspension other than AIR selects suspension_2.
            suspensionGroup.check(if (currentCircuit!!.suspension == SuspensionType.AIR) R.id.suspension_1 else R.id.suspension_2)
            lazyAxisSwitch.isChecked = (currentCircuit!!.axle[indexAxle] as Axle).isLazy
            // The dependent toggle reflects the axle count: more than one axle in the circuit
            // means a dependency exists.
            dependent.isChecked = currentCircuit!!.axle.size > 1
            val depended = viewModel.getDepended()
            // An empty string means no dependent axle, so goToAxle keeps its layout visibility and
            // axle keeps its text.
            if (depended != "") {
                axle.text = "+ "+String.format(requireActivity().resources.getString(R.string.current_axis), depended)
                goToAxle.show()
            }
        }
    }

    private fun initListener() {
        val animBounce = AnimationUtils.loadAnimation(
            requireActivity(),
            R.anim.bounce_2,
        )

        val btnVisibility = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.slide_btn_in_right
        )
        val righttoleft = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.slide_btn_out_right_to_left
        )

        binding.apply {

            // Reacts only to the two known ids; any other checked id is ignored.
            suspensionGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.suspension_1 -> radioAction(suspension1, SuspensionType.AIR)
                    R.id.suspension_2 -> radioAction(suspension2, SuspensionType.SPRING)
                }
            }

            lazyAxisSwitch.setOnClickListener {
                lazyAction(binding.lazyAxisSwitch.isChecked)
            }

            dependent.setOnClickListener {
                dependedAction(binding)
            }

            goToAxle.setOnClickListener{
                toDependedAction()
            }

            left.setOnClickListener {
                leftBtnAction(binding, righttoleft, btnVisibility)
            }

            right.setOnClickListener {
                rightBtnAction(binding, btnVisibility)
            }

            doneBtn.setOnClickListener {
                saveAction(binding, righttoleft, btnVisibility, animBounce)
            }

        }
    }

    /**
     * Runs goToDependence in the withEditBottomSheet scope to open the dependent axle's editor.
     */
    private fun toDependedAction() {
        withEditBottomSheet {
            goToDependence()
        }
    }


    /**
     * Plays the given animation on the right button and closes the sheet only when it ends.
     */
    private fun rightBtnAction(
        binding : DialogAxisParammBinding,
        righttoleft: Animation,
    ){
        binding.right.startAnimationWithListener(righttoleft) {
            onEnd {
                withEditBottomSheet { close() }
            }
        }
    }

    /**
     * Slides the right button in and animates the left one; navigation back happens only in
     * back-stack mode, otherwise the animation is all that runs.
     */
    private fun leftBtnAction(
        binding: DialogAxisParammBinding,
        righttoleft: Animation,
        btnVisibility: Animation
    ) {
        binding.right.startAnimation(btnVisibility)
        binding.left.startAnimationWithListener(righttoleft) {
            onEnd {
                if(isBackStack)withEditBottomSheet { goBack() }
            }
        }
    }

    private fun saveAction(
        binding: DialogAxisParammBinding,
        righttoleft: Animation,
        btnVisibility: Animation,
        animBounce: Animation
    ) {
        // Chains bounce, then slide, then navigation, so goBack or save starts only after both
        // animations end.
        binding.doneBtn.startAnimationWithListener(animBounce) {
            onEnd {
                binding.left.startAnimation(righttoleft)
                binding.right.startAnimationWithListener(btnVisibility) {
                    onEnd {
                        if(isBackStack)withEditBottomSheet { goBack() }
                        else withEditBottomSheet { save() }
                    }
                }
            }
        }
        // Runs right after the animation chain starts, before goBack or save, not from its end
        // callback.
        viewModel.dependedClear()
    }

    /**
     * Checking only reveals goToAxle; unchecking hides it and, when the circuit has more than one
     * axle, removes the dependency by the id of the axle at indexAxle.
     */
    private fun dependedAction(binding: DialogAxisParammBinding) {
        if(binding.dependent.isChecked){
            binding.goToAxle.show()
        }else{
            binding.goToAxle.gone()
            if(currentCircuit!!.axle.size>1) viewModel.deleteDepended((currentCircuit!!.axle[indexAxle] as Axle).id)
        }
        vibrationManager.vibrate(50L)
    }

    private fun lazyAction(isOn: Boolean){
        vibrationManager.vibrate(50L)
        Log.d(TAG,"----=-=-=-=-= indexAxle $indexAxle ${currentCircuit!!.axle.size}")
        // setLazy is called only when the circuit has at least one axle, using that axle's id and
        // the switch state.
        if(currentCircuit!!.axle.size>0) viewModel.setLazy(isOn,(currentCircuit!!.axle[indexAxle] as Axle).id)
    }

    /**
     * Gives haptic and bounce feedback on the chosen radio button and stores the suspension type
     * in the view model.
     */
    private fun radioAction(btn: RadioButton, suspension: SuspensionType) {
        vibrationManager.vibrate(50L)
        btn.startAnimation(
            AnimationUtils.loadAnimation(
                requireActivity(),
                R.anim.bounce_2,
            )
        )
        viewModel.setSuspension(suspension)
    }

    private fun generateTitle(): String {
        // A multi-axle circuit opened as the first sheet is titled by the second value of
        // getCircuitTile; otherwise, for example from the back stack, by the num of the axle at
        // indexAxle, prefixed in both cases by the transport name.
        return if (currentCircuit!!.axle.size > 1 && !isBackStack) {
            viewModel.currentTransport?.name + " " + String.format(
                requireActivity().resources.getString(R.string.current_axis),
                currentCircuit!!.getCircuitTile().second
            )
        } else {
            viewModel.currentTransport?.name + " " + String.format(requireActivity().resources.getString(R.string.current_axis), (currentCircuit!!.axle[indexAxle] as Axle).num)
        }
    }

    /**
     * Highlights targetView with a tap-target overlay; tapping the target runs onTargetClick and
     * then dismisses the overlay with animation.
     */
    fun showTapTarget(targetView: View, title: String, description: String,radius:Int = 40, onTargetClick: () -> Unit) {
        TapTargetView.showFor(requireActivity(),
            TapTarget.forView(targetView, title, description)
                .targetRadius(radius)
                .titleTextSize(20)
                .descriptionTextSize(14)
                .dimColor(R.color.box_background_color)
                .drawShadow(true)
                .cancelable(true)
                .transparentTarget(true)
                .targetCircleColor(R.color.white)
                .outerCircleColor(R.color.main_color)
                .textColor(R.color.white)
                .targetCircleColorInt(Color.WHITE),
            object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    onTargetClick.invoke()
                    view.dismiss(true)
                }
            })
    }

}
