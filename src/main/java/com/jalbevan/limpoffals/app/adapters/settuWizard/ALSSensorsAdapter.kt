/*
 * Binds sensor rows for the setup wizard, showing each sensor's connection state, signal strength
 * and pressure. The row list is private and changes only through replaceData, payloadData or
 * clear, and each of these notifies the RecyclerView. A bind always sets the titles. When the item
 * carries a sensor, it also picks a signal icon from the sensor's RSSI and hands off to one helper
 * per sensor status, which sets the value text, colors, icon and any pulse animation.
 */
package com.jalbevan.limpoffals.app.adapters.settuWizard

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.model.CircuitSVItem
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.databinding.ItemAlsSensorsBinding
import com.jalbevan.limpoffals.domain.model.sensors.SensorStatus
import com.jalbevan.limpoffals.domain.util.SignalQuality
import com.jalbevan.limpoffals.domain.util.SignalQualityCalculator

/**
 * context is the adapter's own and is used for every resource, color and animation lookup in the
 * holders.
 */
class ALSSensorsAdapter(val context: Context) : RecyclerView.Adapter<ALSSensorsAdapter.ALSSensorsViewHolder>() {

    private var items: ArrayList<CircuitSVItem> = arrayListOf()

    var event: ((EventDevice) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ALSSensorsViewHolder {
        val binding = ItemAlsSensorsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ALSSensorsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ALSSensorsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onBindViewHolder(
        holder: ALSSensorsViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The default implementation forwards to the two-argument bind, so the row is first fully
        // bound from items at this position.
        super.onBindViewHolder(holder, position, payloads)
        when {
            payloads.isEmpty() -> {
                super.onBindViewHolder(holder, position, payloads)
            }

            else -> {
                // Only CircuitSVItem payloads are applied, each as a full bind of that item, and
                // other payload types are skipped.
                payloads.forEach { _payload ->
                    when (_payload) {
                        is CircuitSVItem -> {
                            holder.bind(_payload)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    inner class ALSSensorsViewHolder(private val item: ItemAlsSensorsBinding) :
        RecyclerView.ViewHolder(item.root) {
        fun bind(data: CircuitSVItem) {
            // With no sensor attached, only the titles below are set, and the value text, icon and
            // animation keep whatever the holder last showed.
            data.sensor?.let { sensor ->
                val signalQuality = SignalQualityCalculator().calculateSignalQuality(sensor.rssi)
                // Each of the six quality levels maps to one signal icon, from ic_signal_1 for
                // VERY_BAD to ic_signal_6 for GREAT. Only the online state uses the icon.
                val image = when (signalQuality) {
                    SignalQuality.VERY_BAD -> R.drawable.ic_signal_1
                    SignalQuality.BAD -> R.drawable.ic_signal_2
                    SignalQuality.AVERAGE -> R.drawable.ic_signal_3
                    SignalQuality.GOOD -> R.drawable.ic_signal_4
                    SignalQuality.VERY_GOOD -> R.drawable.ic_signal_5
                    SignalQuality.GREAT -> R.drawable.ic_signal_6
                }

                when (sensor.status) {
                    SensorStatus.SEARCH -> {
                        sensorSearch(item)
                    }

                    SensorStatus.OFFLINE -> {
                        sensorDisconnect(item)
                    }

                    SensorStatus.ONLINE -> {
                        sensorOnline(data, item, image)
                    }

                    SensorStatus.DEFECT -> {
                        sensorDefect(data, item)
                    }
                }
            }
            // The titles are written after the status helper in every case, including when sensor
            // is null.
            item.apply {
                vehicleTitle.text = data.circuitTitle
                sensorTitle.text = context.resources.getString(R.string.current_axis)
                    .format(data.title)
            }
        }

        private fun sensorDefect(
            data: CircuitSVItem,
            item: ItemAlsSensorsBinding
        ) {
            Log.d("ALSSensorsAdapter", "sensorDefect")
            // Defect shows a red error icon with a pulse. Only the online and disconnect states
            // clear that pulse.
            val animationScan =
                AnimationUtils.loadAnimation(context, R.anim.pulse_scan)
            item.sensorVol.text = context.resources.getString(R.string.sensor_defect_2)
            item.sensorVol.setTextColor(ContextCompat.getColor(context, R.color.red))
            item.signal.setImageResource(R.drawable.ic_error)
            item.signal.setColor(context, R.color.red)
            item.signal.startAnimation(animationScan)
        }

        private fun sensorOnline(
            data: CircuitSVItem,
            item: ItemAlsSensorsBinding,
            img: Int
        ) {
            Log.d("ALSSensorsAdapter", "sensorOnline")
            // Clearing first stops a pulse left on a recycled holder by a search or defect bind.
            item.signal.clearAnimation()
            data.sensor?.let { sensor ->
                item.sensorVol.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                item.signal.setColor(context, R.color.main_color)

                item.apply {
                    vehicleTitle.text = data.circuitTitle
                    sensorTitle.text = context.resources.getString(R.string.current_axis)
                        .format(data.title)
                    // Pressure is formatted to two decimals in the default locale. For example,
                    // 6.5 becomes "6.50 bar" where the decimal mark is a dot.
                    sensorVol.text = "%.2f".format(sensor.pressureCor).toString().plus(" bar")
                    signal.setImageResource(img)
                }
            }
        }

        private fun sensorOffline(
            data: CircuitSVItem,
            item: ItemAlsSensorsBinding
        ) {
            Log.d("ALSSensorsAdapter", "sensorOffline")
            sensorDisconnect(item)
        }

        private fun sensorSearch(
            item: ItemAlsSensorsBinding
        ) {
            Log.d("ALSSensorsAdapter", "sensorSearch")
            // Search shows the scanning icon and text in select_axis color, with the pulse
            // running.
            val animationScan =
                AnimationUtils.loadAnimation(context, R.anim.pulse_scan)
            item.sensorVol.text = context.resources.getString(R.string.scan_sensor_2)
            item.sensorVol.setColor(context, R.color.select_axis)
            item.signal.setColor(context, R.color.select_axis)
            item.signal.setImageResource(R.drawable.ic_bluetooth_scan)
            item.signal.startAnimation(animationScan)
        }

        private fun sensorDisconnect(
            item: ItemAlsSensorsBinding
        ) {
            Log.d("ALSSensorsAdapter", "sensorDisconnect")
            // Stops any pulse so the disconnected icon is shown static in red.
            item.signal.clearAnimation()
            item.sensorVol.text = context.resources.getString(R.string.sensor_out_of_touch)
            item.sensorVol.setColor(context, R.color.red)
            item.signal.setImageResource(R.drawable.ic_bluetooth_disabled)
            item.signal.setColor(context, R.color.red)
        }
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so a later clear() empties that
     * same list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(arrayList: ArrayList<CircuitSVItem>) {
        items = arrayList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        // Empties the current list in place, which is the list last passed to replaceData or
        // payloadData.
        items.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun payloadData(list: ArrayList<CircuitSVItem>){
        // Each element is sent as a payload for a range starting at its index, so rows are rebound
        // through the payload overload instead of a full data-set change.
        items = list
        items.forEachIndexed { index, item ->
            notifyItemRangeChanged(index, itemCount, item)
        }
    }
}
