/*
 * Backs a RecyclerView of ALSensor rows, each showing name, id, a signal-strength icon and a role
 * icon, with styling that depends on whether the sensor's role matches the adapter's order. Clicks
 * on a matching row go out through the event callback as EventDevice.OnClick, while clicks on a
 * non-matching row only show a toast. The list changes through replaceData, clear, payloadData and
 * addDevice, which swap or mutate items and then notify RecyclerView. ALSensor payloads make the
 * payload-aware bind rebind a row with that sensor.
 */
package com.jalbevan.limpoffals.app.adapters.settuWizard

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.util.gone
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.app.util.show
import com.jalbevan.limpoffals.databinding.ItemDeviceBinding
import com.jalbevan.limpoffals.domain.model.sensors.ALSensor
import com.jalbevan.limpoffals.domain.model.sensors.SensorRole
import com.jalbevan.limpoffals.domain.model.sensors.SensorStatus
import com.jalbevan.limpoffals.domain.util.SignalQuality
import com.jalbevan.limpoffals.domain.util.SignalQualityCalculator
import java.nio.ByteBuffer
import java.nio.ByteOrder

typealias EventDeviceCallBack = (info: EventDevice) -> Unit

/**
 * order is the role this list accepts: rows with a different role are greyed out and never send
 * the callback, and addDevice sorts by getOrder(order).
 */
class DeviceAdapter (
    private var items: ArrayList<ALSensor>,
    val order: SensorRole
) :
    RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {


    /**
     * Set by the owner to receive row clicks; while it is null, clicks on matching rows only log.
     */
    var event: EventDeviceCallBack? = null

    inner class DeviceViewHolder(var item: ItemDeviceBinding) :
        RecyclerView.ViewHolder(item.root) {
        /**
         * Runs on every full or payload rebind, so each view property is set on both branches to
         * clear what the recycled holder showed for an earlier sensor.
         */
        fun bind(data: ALSensor) {
            val anim = AnimationUtils.loadAnimation(item.root.context, R.anim.pulse_scan)

            // This when is an expression without else, so a new SignalQuality value will not
            // compile until it gets an icon here.
            val iconSignal = when (SignalQualityCalculator().calculateSignalQuality(data.rssi)) {
                SignalQuality.VERY_BAD -> R.drawable.ic_signal_1
                SignalQuality.BAD -> R.drawable.ic_signal_2
                SignalQuality.AVERAGE -> R.drawable.ic_signal_3
                SignalQuality.GOOD -> R.drawable.ic_signal_4
                SignalQuality.VERY_GOOD -> R.drawable.ic_signal_5
                SignalQuality.GREAT -> R.drawable.ic_signal_6
            }

            val iconRole = when (data.readData().role) {
                SensorRole.MASTER -> R.drawable.ic_master
                SensorRole.SLAVE -> R.drawable.ic_slave
            }

            item.apply {
                name.text = data.name
                id.text = data.idSensor

                signal.setImageResource(iconSignal)
                role.setImageResource(iconRole)

                // Only DEFECT sensors show the status block; every other status hides it.
                if(data.status == SensorStatus.DEFECT) {
                    item.statusBlock.show()

                } else {
                    item.statusBlock.gone()
                }


                // A role that differs from order gets the disabled background and hint colour; a
                // matching role gets the normal background and main colour.
                if(data.readData().role != order){
                    item.root.setBackgroundResource(R.drawable.sensor_item_bg_disable)
                    item.signal.setColor(item.root.context, R.color.main_hint_color)
                    item.role.setColor(item.root.context, R.color.main_hint_color)

                }else {
                    item.root.setBackgroundResource(R.drawable.sensor_item_bg)
                    item.signal.setColor(item.root.context, R.color.main_color)
                    item.role.setColor(item.root.context, R.color.main_color)

                }
            }

            // At the end of the bounce animation the listener repeats the click rule: a role
            // mismatch shows the master/slave toast, otherwise the click event is sent.
            val animation =
                AnimationUtils.loadAnimation(itemView.context, R.anim.bounce)
            animation.setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationStart(p0: Animation?) {

                }

                override fun onAnimationEnd(p0: Animation?) {
                    if(data.readData().role != order){
                        Toast.makeText(item.root.context,
                            item.root.context.getText(R.string.master_slave_sensor_msg),
                            Toast.LENGTH_SHORT).show()
                    }else {
                        event?.invoke(EventDevice.OnClick(data))
                        Log.d("SetupWizardViewModel", "OnClick")
                    }
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }

            })

            // The listener uses the data captured at bind time, so a changed sensor reaches it
            // only after the row is rebound.
            item.root.setOnClickListener{
                if(data.readData().role != order){
                    Toast.makeText(item.root.context,
                        item.root.context.getText(R.string.master_slave_sensor_msg),
                        Toast.LENGTH_SHORT).show()
                }else {
                    event?.invoke(EventDevice.OnClick(data))
                    Log.d("SetupWizardViewModel", "OnClick")
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val itemBinding = ItemDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val axle = items[position]
        holder.bind(axle)
    }

    /**
     * The default implementation binds the row from items; each ALSensor payload then rebinds it
     * with that sensor, and payloads of other types are ignored.
     */
    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            for (payload in payloads) {
                when (payload) {
                    is ALSensor -> {
                        holder.bind(payload)
                    }

                    else -> {

                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The adapter keeps the passed list itself, so clear and addDevice later change the caller's
     * list too.
     */
    fun replaceData(arrayList: ArrayList<ALSensor>) {
        items = arrayList

        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun payloadData(list: ArrayList<ALSensor>) {
        // Rows added or removed need the whole list rebound, not only changed rows.
        if (list.size != items.size) return replaceData(list)
        // For each index i this calls notifyItemRangeChanged starting at i with the sensor at i as
        // payload; with 3 items that gives (0,3,s0), (1,3,s1) and (2,3,s2).
        items = list
        Log.d("LinkDeviceFragment", "payloadData ${items.size}")

        for (sensor in items.withIndex()) {
            notifyItemRangeChanged(sensor.index, itemCount, sensor.value)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addDevice(result: ALSensor) {
        // Sensors are matched by mac. A known one is replaced in place and the whole list
        // refreshes. A new one is appended, the list is sorted, and the insert is notified at its
        // sorted spot: with A(1) and C(3) present, adding B(2) gives A, B, C and an insert at 1.
        val findIndex = items.indexOfFirst { it.mac == result.mac }
        if (findIndex != -1) {
            items[findIndex] = result

            notifyDataSetChanged()
        } else {
            if (items.add(result)) {
                if(items.size > 1) {
                    items.sortBy { s ->
                        s.getOrder(order)
                    }
                }
                notifyItemInserted(items.indexOf(result))

            }

        }
    }
    /**
     * Needs at least 5 bytes, or copyOfRange throws. Reads bytes 1 to 4 as b1 to b4 and builds
     * (~b2 shifted 24) or (b3 shifted 8) or b4, with b1 shifted out. For example 00 01 02 03 gives
     * 0xFE000203, returned as "4261413379". The round trip through a 4-byte buffer leaves the int
     * unchanged.
     */
    private fun parseID2(source: ByteArray): String {
        val temp = source.copyOfRange(1, 5)

        val result =  ByteBuffer.wrap(temp).order(ByteOrder.BIG_ENDIAN).int
        val num2 = result.inv()

        val bytes = ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN)
            .putInt((result and 255) or ((((num2 ushr 16 and 255) or ((num2 ushr 24 and 255) shl 24)) shl 16 or (result ushr 8 and 255)) shl 8)).array()

        val id = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).int
        Log.d("DataProcessor", "parseID2 ${id.toUInt()}")

        return id.toUInt().toString()
    }

}
