/*
 * Shows a full-height bottom sheet dialog whose child fragments edit one circuit of a vehicle. On
 * creation, it passes the vehicle and circuit id to a view model obtained through Koin's
 * sharedViewModel. It then adds a multi-axle or single-axle editor, chosen by the circuit's axle
 * count. Child editors reach this sheet through withEditBottomSheet to open the dependence or
 * single-axle editor, step back, save or close. Save and close report through the event callback
 * and then dismiss. The single extension runs code against the single-axle editor currently in the
 * container.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.dialogs.sharedBS

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.base.BaseBottomSheet
import com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.AxleSettingViewModel
import com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.dialogs.AxleDependenceBottomSheet
import com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.dialogs.MultiCircuitParamBottomSheet
import com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.dialogs.SingleCircuitParamBottomSheet
import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RootEditBottomSheet(
    private val transport: CommercialVehicles = CommercialVehicles(),
    private val circuitId: String = ""
) : BottomSheetDialogFragment() {

    /**
     * Set by the caller before showing. If it is null, save and close still dismiss but report
     * nothing.
     */
    var event : ((EventCircuit) -> Unit)? = null

    /**
     * Koin's sharedViewModel ties this model to the host activity, so it is not created per sheet.
     */
    private val viewModel : AxleSettingViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // A sheet that the system rebuilds has lost its vehicle and its listener, so it closes.
        if (savedInstanceState != null) return dismiss()
        // initEditView later reads circuit2 from this model, so this call has to run first.
        viewModel.setTransport(transport,circuitId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside taps are ignored; only save, close or the restore check in
        // onCreate dismiss the sheet.
        isCancelable = false
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return inflater.inflate(R.layout.layout_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEditView()
    }

    private fun initEditView(){
        // For example, a circuit with two axles gets the multi-axle editor, while one or zero
        // axles get the single editor. circuit2 must be non-null here.
        val edit: BaseBottomSheet = if(viewModel.circuit2!!.axle.size > 1){
            MultiCircuitParamBottomSheet()
        }else{
            SingleCircuitParamBottomSheet()
        }
        val tag = if(viewModel.circuit2!!.axle.size > 1) MULTI_TAG else SINGLE_TAG
        // The tag matches the one transitToFragment uses for the same editor type.
        childFragmentManager.beginTransaction()
            .add(R.id.container,edit,tag)
            .addToBackStack("fragment_root")
            .commit()
    }

    fun goToDependence(){
        transitToFragment(AxleDependenceBottomSheet(), DEPENDED_TAG)
    }

    fun goToSingle(indexAxle:Int){
        transitToFragment(SingleCircuitParamBottomSheet(indexAxle), SINGLE_TAG)
    }

    /**
     * currentTransport must be non-null. The listener gets it before the dialog is dismissed.
     */
    fun save(){
        event?.invoke(EventCircuit.OnSave(viewModel.currentTransport!!))
        dismiss()
    }

    /**
     * Each transition pushed an entry named after the new fragment's class, so this shows the
     * previous editor again.
     */
    fun goBack(){
        childFragmentManager.popBackStack()
    }

    fun close(){
        event?.invoke(EventCircuit.OnClose())
        dismiss()
    }

    private fun transitToFragment(newFragment: Fragment, tag: String){
        // The first child fragment's view becomes the shared element and is paired with the new
        // editor by its transitionName.
        val curFragment = childFragmentManager.fragments[0]
        curFragment.requireView().also { view ->
            childFragmentManager.beginTransaction().apply {
                addSharedElement(view, view.transitionName)
                // Reordering lets the shared element transition run across the replace.
                setReorderingAllowed(true)
                newFragment.sharedElementEnterTransition = BottomSheetSharedTransition()
                replace(R.id.container, newFragment, tag).addToBackStack(newFragment::class.java.name).commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A width of zero or less from this dimension means full width; otherwise the window is
        // that many pixels wide. The height is always full.
        val bottomSheetWidth = requireContext().resources.getDimensionPixelSize(R.dimen.bottom_sheet_width)
        dialog!!.window!!.setLayout(
            if(bottomSheetWidth <= 0){
                WindowManager.LayoutParams.MATCH_PARENT
            }else{
                bottomSheetWidth
            },
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    companion object{
        private const val DEPENDED_TAG = "DEPENDED_TAG"
        private const val MULTI_TAG = "MULTI_TAG"
        private const val SINGLE_TAG = "SINGLE_TAG"
    }
}

/**
 * Runs block only when the fragment in this fragment's container is a
 * SingleCircuitParamBottomSheet; otherwise it does nothing.
 */
fun Fragment.single(block : SingleCircuitParamBottomSheet.() -> Unit){
    this.childFragmentManager.findFragmentById(R.id.container)?.let {
        it as? SingleCircuitParamBottomSheet
    }?.run(block)
}

/**
 * Lets a child editor call this sheet's navigation methods. It does nothing when the parent is
 * missing or of another type.
 */
fun Fragment.withEditBottomSheet(block : RootEditBottomSheet.() -> Unit){
    this.parentFragment?.let {
        it as? RootEditBottomSheet
    }?.run(block)
}
