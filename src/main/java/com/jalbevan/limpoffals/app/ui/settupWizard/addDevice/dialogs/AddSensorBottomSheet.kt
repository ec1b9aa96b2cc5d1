/*
 * Shows the sensors found for one circuit of a vehicle in a bottom sheet and reports the user's
 * choice through the event callback. onCreateView inflates the binding, wires the buttons and sets
 * up the two-column sensor grid. onViewCreated then expands the sheet, starts the scanner
 * animations and fills the title and current-sensor block. New sensors arrive through update(),
 * which passes them to the adapter. The close, QR and link paths first play a slide animation and
 * only dismiss when it ends, while delete fires at once.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.addDevice.dialogs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.adapters.settuWizard.DeviceAdapter
import com.jalbevan.limpoffals.app.adapters.settuWizard.EventDevice
import com.jalbevan.limpoffals.app.base.BaseDialog
import com.jalbevan.limpoffals.app.model.CircuitListItem
import com.jalbevan.limpoffals.app.util.gone
import com.jalbevan.limpoffals.app.util.show
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.databinding.DialogBtScannerBinding
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.sensors.SensorRole
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class AddSensorBottomSheet(val vehicleName: String = "", val circuit: CircuitListItem = CircuitListItem(), val role: SensorRole = SensorRole.SLAVE) : BaseDialog() {
    private var _binding: DialogBtScannerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    /**
     * Read at each call, so it may be set after the sheet is shown; when it is null, outcomes are
     * dropped.
     */
    var event:((EventScan)->Unit)? = null
    private var adapter: DeviceAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system rebuilds has lost its circuit and its listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            skipCollapsed = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        startScannerAnimation()
        // The title is the vehicle name followed by the current_axis format string filled with
        // circuit.title.
        binding.title.text = "$vehicleName ${String.format(requireActivity().resources.getString(R.string.current_axis), circuit.title)}"

        // A non-empty alsId means the circuit already carries a sensor, so its name and the delete
        // button are shown.
        if (circuit.alsId != ""){
            binding.sensorBlock.show()
            binding.sensorName.text = circuit.alsName
        }else{
            binding.sensorBlock.gone()
        }
    }
   private fun startScannerAnimation(){
       binding.anim.playAnimation()
       val pulseAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.pulse)
       binding.logo.startAnimation(pulseAnimation)
   }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogBtScannerBinding.inflate(inflater, container, false)
        // The listeners and the list both touch the binding, so they must run after inflate.
        initListener()
        initRV()
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_btn_in_left)
        val closeAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_btn_in_left_to_ight )
        binding.closeBtn.startAnimation(anim)
        binding.scanBtn.startAnimation(closeAnim)
        return binding.root
    }
    private fun initListener(){
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_btn_in_right)
        val closeAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_btn_out_right_to_left )
        binding.closeBtn.setOnClickListener {closeAction(closeAnim, anim)  }
        binding.scanBtn.setOnClickListener  { qrAction(anim, closeAnim) }
        binding.deleteBtn.setOnClickListener {deleteAction() }
    }
    private fun deleteAction(){
        // The sheet does not close on delete; it reports both ids and plays the motion layout
        // transition to its end state.
        event?.invoke(EventScan.OnDelete(circuit.id, circuit.alsId))
        binding.main.transitionToEnd()
    }
    private fun qrAction(slideOutRight: Animation, slideOutLeft: Animation) {
        binding.closeBtn.startAnimation(slideOutRight)
        // Dismissal and the OnQr event wait for the scan button's slide to finish, so the
        // animation stays visible.
        binding.scanBtn.startAnimationWithListener(slideOutLeft){
                onEnd{
                    dismiss()
                    event?.invoke(EventScan.OnQr(circuit ))
                }
            }
    }

  private fun closeAction(slideOutLeft: Animation, slideOutRight: Animation) {
        binding.scanBtn.startAnimation(slideOutLeft)
        binding.closeBtn.startAnimationWithListener(slideOutRight){
            onEnd{
                dismiss()
                event?.invoke(EventScan.OnClose())
            }
        }
    }

    val listInfo= arrayListOf<ALSensor>()
    private fun initRV() {
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_btn_in_right)
        val closeAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_btn_out_right_to_left )
        val layoutManager = GridLayoutManager(context, 2)
        binding.infoList.layoutManager = layoutManager
        // MASTER sensors span both grid columns and all others span one. For example, [MASTER,
        // SLAVE, SLAVE] gives one full row and then a row of two. Positions index listInfo, so it
        // must hold the adapter's items.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                val info = listInfo[position]
                return if (info.readData().role == SensorRole.MASTER) 2 else 1
            }
        }
        adapter = DeviceAdapter(listInfo, role )
        binding.infoList.adapter = adapter

        adapter!!.event = {
            when(it){
                is EventDevice.OnClick->{
                    Log.d("SetupWizardViewModel", "OnClick")
                    binding.closeBtn.startAnimation(anim)
                    binding.scanBtn.startAnimationWithListener(closeAnim){
                        onEnd {
                            // Here the event fires before dismiss, which is the reverse of the
                            // close and QR paths.
                            event?.invoke(EventScan.OnLink(circuit.id, it.data))
                            dismiss()
                        }
                    }
                }
            }
        }
    }

   /**
    * Ignored once the view is destroyed, because the adapter is null then.
    */
   fun update(sensor: ALSensor) {
       adapter?.let {
           it.addDevice(sensor)
       }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view and adapter references so they are not kept past the view's life.
        _binding = null
        adapter = null
    }

    override fun actionEvent() {

    }
    override fun onResume() {
        super.onResume()

        // A positive bottom_sheet_width gives a fixed width; otherwise the sheet fills the width.
        // The height always fills the screen.
        val systemWidth = requireContext().resources.getDimensionPixelSize(R.dimen.bottom_sheet_width)
        dialog!!.window!!.setLayout(if(systemWidth > 0) systemWidth else ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
