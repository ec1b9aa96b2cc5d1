/*
 * Shows a setup wizard list that links circuits to devices, where each entry's num decides whether
 * it is drawn as a section header or as a circuit row. Circuit rows show the circuit title and the
 * linked device name, tinted by suspension type, and report taps through the callback set with
 * setEvent. Data comes in through replaceData, clear, addDevice and payloadData. payloadData
 * switches to a full refresh whenever the row count changes, and sends per-row payload updates
 * otherwise.
 */
package com.jalbevan.limpoffals.app.adapters.settuWizard

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.model.CircuitListItem
import com.jalbevan.limpoffals.databinding.ItemAxisHeaderBinding
import com.jalbevan.limpoffals.databinding.ItemAxisLinkDeviceBinding
import com.jalbevan.limpoffals.domain.model.alsData.Axle
import com.jalbevan.limpoffals.domain.model.transport.SuspensionType

class AxisLinkDeviceAdapter(

    private val context : Context
    ,
    private var items: ArrayList<CircuitListItem>

    ):  RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    /**
     * Listener for row taps. While it is null, taps do nothing, and it can be replaced at any
     * time.
     */
    private var event: ((EventAxisLinkDevice) -> Unit)? = null
    fun getEvent(): ((EventAxisLinkDevice) -> Unit)? = event
    fun setEvent(event: ((EventAxisLinkDevice) -> Unit)?) {
        this.event = event
    }
    /**
     * These type codes are shared by getItemViewType and onCreateViewHolder, and an unknown code
     * makes onCreateViewHolder throw.
     */
    private val HEADER = 1
    private val ITEM = 2


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d("AxisSettingsAdapter", "onCreateViewHolder")

        return if (viewType == HEADER) {
            val binding = ItemAxisHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AxisHeaderViewHolder(binding)
        } else if (viewType == ITEM) {
            val binding = ItemAxisLinkDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AxisLinkDeviceViewHolder(binding)
        } else {
            throw IllegalArgumentException("Invalid view type")
        }
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>,
    ) {

        // The base implementation forwards to the two-argument onBindViewHolder, so each row is
        // fully bound from items before the payload loop runs.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            for (payload in payloads) {
                // Only payloads that are Axle instances are acted on, and every other payload is
                // skipped.
                if (payload is Axle) {
                    when (getItemViewType(position)) {
                        HEADER -> {
                            val headerViewHolder = holder as AxisSettingsAdapter.AxisHeaderViewHolder
                            headerViewHolder.bind(payload)
                        }

                        ITEM -> {
                            val itemViewHolder =
                                holder as AxisSettingsAdapter.AxisSettingsViewHolder
                            itemViewHolder.bind(payload)
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("AxisSettingsAdapter", "onBindViewHolder")


        when (getItemViewType(position)) {
            HEADER -> {
                val headerViewHolder = holder as AxisHeaderViewHolder
                headerViewHolder.bind(items[position])
            }

            ITEM -> {
                val itemViewHolder = holder as AxisLinkDeviceViewHolder
                itemViewHolder.bind(items[position])
            }
        }
    }

    // Entries with a positive number are circuits, the rest are section headers
    override fun getItemViewType(position: Int): Int {
        // For example, num 2 gives ITEM, while 0 gives HEADER.
        return if (items[position].num > 0) ITEM
        else HEADER
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(arrayList: ArrayList<CircuitListItem>) {
        // The passed list itself is kept rather than a copy, so the caller's later edits to it
        // change what the adapter reads.
        items = arrayList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        // This clears the currently held list, which may be the caller's own list.
        items.clear()
        notifyDataSetChanged()
    }

    fun payloadData(list: ArrayList<CircuitListItem>) {
        // Rows added or removed need the whole list rebound, not only changed rows.
        if (list.size != items.size) return replaceData(list)
        // This point is only reached when the sizes match. With 4 items it sends (0, 4, item0)
        // through (3, 4, item3), and each call marks itemCount rows from index as changed with
        // that item as the payload.
        items = list
        list.forEachIndexed { index, item ->
            notifyItemRangeChanged(index, itemCount, item)
        }
    }

    fun addDevice(result: CircuitListItem) {
        items.add(result)
        // The inserted position comes from indexOf, which returns the first element equal to
        // result.
        val index = items.indexOf(result)
            notifyItemInserted(index)
    }

    inner class AxisLinkDeviceViewHolder(private val item: ItemAxisLinkDeviceBinding) :
        RecyclerView.ViewHolder(item.root) {

        @SuppressLint("SetTextI18n")
        fun bind(data: CircuitListItem) {
            item.apply {
                // The current_axis string is formatted here with the circuit title, not a number.
                axisTitle.text=String.format(context.resources.getString(R.string.current_axis),data.title)
                axisVal.text=data.alsName

                // AIR tints the title and value with main_color and SPRING tints them gray. Any
                // other suspension leaves whatever colour the view already had.
                when (data.suspension) {
                    SuspensionType.AIR ->{
                        axisTitle.setTextColor(ContextCompat.getColor(context,R.color.main_color))
                        axisVal.setTextColor(ContextCompat.getColor(context,R.color.main_color))
                    }
                    SuspensionType.SPRING ->{
                        axisTitle.setTextColor(ContextCompat.getColor(context,R.color.gray))
                        axisVal.setTextColor(ContextCompat.getColor(context,R.color.gray))
                    }
                    else -> {

                    }
                }

                root.setOnClickListener {
                    // The event carries only the tapped item, without its position, so receivers
                    // must find the row themselves if they need it.
                    event?.let {
                        it(EventAxisLinkDevice.OnClick(data))
                    }
                }
            }
        }
    }

    inner class AxisHeaderViewHolder(private val item: ItemAxisHeaderBinding) :
        RecyclerView.ViewHolder(item.root) {
        @SuppressLint("SetTextI18n")
        fun bind(data: CircuitListItem) {
            item.apply {
                // Header rows show only the entry's title.
                axisTitle.text=data.title
            }
        }

    }
}
