/*
 * Shows one axle's details (suspension, lazy or not, empty and loaded weight) and its sensor's
 * readings in a bottom sheet, and reports taps on the lazy switch through the event callback.
 * onCreateView inflates the binding, opens the sheet expanded, fills the axle views from data,
 * shows the sensor state from data.source and data.status, then wires the buttons.
 * updateSensorView is public, so the owner can push new readings while the sheet is open. The
 * status chooses one of three renderers that set icons, texts and tint colours. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.jalbevan.limpoffals.app.ui.dashboard

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.base.BaseDialog
import com.jalbevan.limpoffals.app.model.DashboardAxleItem
import com.jalbevan.limpoffals.app.model.SensorUI
import com.jalbevan.limpoffals.app.util.gone
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.app.util.show
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.databinding.DialogAxleInfoBinding
import com.jalbevan.limpoffals.domain.model.sensors.SensorStatus
import com.jalbevan.limpoffals.domain.model.transport.SuspensionType
import com.jalbevan.limpoffals.domain.util.BatteryQuality
import com.jalbevan.limpoffals.domain.util.BatteryQualityCalculator
import com.jalbevan.limpoffals.domain.util.SignalQuality
import com.jalbevan.limpoffals.domain.util.SignalQualityCalculator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class AxleInfoBottomSheet(
    val data: DashboardAxleItem = DashboardAxleItem()
) : BaseDialog() {

    private var _binding: DialogAxleInfoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so updateSensorView checks
     * _binding instead of using this getter.
     */
    private val binding get() = _binding!!
    var event: ((EventAxleInfo) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system rebuilds has lost its axle and its listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the init steps below, because each of them reads binding.
        _binding = DialogAxleInfoBinding.inflate(inflater, container, false)
        initDialogView()
        initView()
        initListener()
        return binding.root
    }

    private fun initDialogView() {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // The sheet opens fully expanded, and dragging it down still stops at the collapsed
            // state instead of hiding it straight away.
            skipCollapsed = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun initView() = with(binding) {
        updateAxleView()
        // This shows the sensor snapshot held in data; later readings come in through
        // updateSensorView.
        updateSensorView(data.source, data.status)
    }

    private fun initListener() = with(binding) {
        close.setOnClickListener { closeAction() }
        lazySwitch.setOnClickListener { lazyAction() }
    }

    private fun closeAction() {
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_btn_in_right)
        // dismiss waits until the close button's slide animation ends, so the sheet stays open
        // while the animation plays.
        binding.close.startAnimationWithListener(animation) {
            onEnd {
                dismiss()
            }
        }
    }

    private fun lazyAction() {
        // Sends only the axle id and the switch's checked state. Neither data nor the switch is
        // changed here, so what the toggle does is up to the owner.
        this.event?.invoke(EventAxleInfo.OnClick(data.id, binding.lazySwitch.isChecked))
    }

    private fun updateAxleView() = with(binding) {
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_btn_in_left)
        // The axle title is inserted into the current_axis format string, and the result is then
        // prefixed with the circuit title and a space.
        val title = String.format(getString(R.string.current_axis), data.title)
        close.startAnimation(animation)
        this.title.text = "${data.circuitTitle} $title"
        suspensionType.text = getSuspensionTitle()
        axleType.text = getTypeTitle()
        empty.text = "${data.weightData.empty} kg"
        loaded.text = "${data.weightData.loaded} kg"

        // The lazy block and its switch appear only for lazy axles, and the switch starts from
        // isLazyState.
        if (data.isLazy) {
            typeImg.setImageResource(R.drawable.ic_lazy3)
            axleLazyBlock.show()
            lazySwitch.isChecked = data.isLazyState
        } else {
            typeImg.setImageResource(R.drawable.ic_lazy_not)
            axleLazyBlock.gone()
        }
    }

    private fun getTypeTitle(): CharSequence {
        return if (data.isLazy) {
            getText(R.string.axis_lazy_title)
        } else {
            getText(R.string.axis_not_lazy_title)
        }
    }

    private fun getSuspensionTitle(): CharSequence {
        return when (data.suspension) {
            SuspensionType.SPRING -> getText(R.string.spring_suspension_title)
            SuspensionType.AIR -> getText(R.string.air_suspension_title)
        }
    }

    override fun onResume() {
        super.onResume()
        val width = requireContext().resources.getDimensionPixelSize(R.dimen.bottom_sheet_width)
        // A bottom_sheet_width of 0 or less makes the window full width, and the height is always
        // full.
        dialog!!.window!!.setLayout(if (width > 0) width else ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    fun updateSensorView(data: SensorUI?, status: SensorStatus) {
        // Does nothing when no view exists, for example after onDestroyView, so callers outside
        // the sheet may call it at any time.
        if (_binding == null) return
        // Any status other than these three leaves the sensor views as they were.
        when (status) {
            SensorStatus.OFFLINE -> sensorOffline()
            SensorStatus.ONLINE -> sensorOnline(data)
            SensorStatus.DEFECT -> sensorDefect()
            else -> Unit
        }
    }

    private fun sensorDefect() = with(binding) {
        batteryImg.setImageResource(R.drawable.ic_battery_unknown)
        signalImg.setImageResource(R.drawable.ic_bluetooth_disabled)
        pressureVol.text = "-.-- bar"
        temperatureVol.text = "-.-- °C"
        // Defect tints icons and texts red, offline tints both gray, and online uses main_color
        // for icons and white for texts.
        updateSensorImageView(binding, R.color.red)
        updateSensorTextView(binding, R.color.red)
    }

    private fun sensorOnline(data: SensorUI?) {
        // An online status without a reading keeps the previous icons and texts.
        if (data == null) return
        val signalImg = getSignalImg(data.rssi)
        val battery = getBatteryLevel(data.battery)
        binding.signalImg.setImageResource(signalImg)
        binding.batteryImg.setImageResource(R.drawable.ic_battery)
        // Values are shown with two decimals, so 7.456 becomes 7.46. String.format uses the
        // default locale, so the decimal separator may be a comma.
        binding.pressureVol.text = "${String.format("%.2f", data.pressureCor)} bar"
        binding.temperatureVol.text = "${String.format("%.2f", data.temperature)} °C"
        binding.batteryImg.setImageResource(battery)
        updateSensorImageView(binding, R.color.main_color)
        updateSensorTextView(binding, R.color.white)
    }

    private fun getBatteryLevel(battery: Short): Int {
        // The raw reading is divided by 1000 before it is classified, so 2950 becomes 2.95.
        val adc = battery / 1000F
        Log.d("AxleInfoBottomSheet", "battery $battery")
        Log.d("AxleInfoBottomSheet", "adc $adc")
        val batteryQuality = BatteryQualityCalculator().determineBatteryQuality(adc)
        return when (batteryQuality) {
            BatteryQuality.Empty -> R.drawable.ic_battery_level_1
            BatteryQuality.BAD -> R.drawable.ic_battery_level_2
            BatteryQuality.AVERAGE -> R.drawable.ic_battery_2_5
            BatteryQuality.GOOD -> R.drawable.ic_battery_level_3
            BatteryQuality.GREAT -> R.drawable.ic_battery_level_4
        }
    }

    private fun sensorOffline() = with(binding) {
        pressureVol.text = "-.-- bar"
        temperatureVol.text = "-.-- °C"
        binding.batteryImg.setImageResource(R.drawable.ic_battery_unknown)
        binding.signalImg.setImageResource(R.drawable.ic_bluetooth_disabled)
        updateSensorImageView(binding, R.color.gray)
        updateSensorTextView(binding, R.color.gray)
    }

    private fun updateSensorImageView(binding: DialogAxleInfoBinding, color: Int) {
        // isAdded guards requireContext, which throws when the sheet is not attached.
        if (isAdded) {
            binding.batteryImg.setColor(requireContext(), color)
            binding.signalImg.setColor(requireContext(), color)
            binding.pressureImg.setColor(requireContext(), color)
            binding.temperatureImg.setColor(requireContext(), color)
        }
    }

    private fun updateSensorTextView(binding: DialogAxleInfoBinding, color: Int) {
        if (isAdded) {
            binding.pressureVol.setColor(requireContext(), color)
            binding.temperatureVol.setColor(requireContext(), color)
        }
    }

    private fun getSignalImg(rssi: Int): Int {
        // Each of the six quality levels maps to its own icon, from ic_signal_1 for VERY_BAD up to
        // ic_signal_6 for GREAT.
        val signalQuality = SignalQualityCalculator().calculateSignalQuality(rssi)
        return when (signalQuality) {
            SignalQuality.VERY_BAD -> R.drawable.ic_signal_1
            SignalQuality.BAD -> R.drawable.ic_signal_2
            SignalQuality.AVERAGE -> R.drawable.ic_signal_3
            SignalQuality.GOOD -> R.drawable.ic_signal_4
            SignalQuality.VERY_GOOD -> R.drawable.ic_signal_5
            SignalQuality.GREAT -> R.drawable.ic_signal_6
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the views. After this, updateSensorView sees null and
        // returns.
        _binding = null
    }

    override fun actionEvent() = Unit
}
