/*
 * Shows the axles for the calibration step of a setup wizard as one scrolling list, where each
 * entry's num decides whether it is drawn as a section header or as an axle row. The caller
 * supplies the list and a Calibration mode, and that mode decides which weight column is greyed on
 * the axle rows. Data comes in through replaceData, clear, addDevice or payloadData. Row taps go
 * back out through the callback set with setEvent, which receives the tapped item and its current
 * position.
 */
package com.jalbevan.limpoffals.app.adapters.settuWizard

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.model.AxleListItem
import com.jalbevan.limpoffals.app.ui.settupWizard.calibrationAuto.Calibration
import com.jalbevan.limpoffals.databinding.ItemAxisCalibrationBinding
import com.jalbevan.limpoffals.databinding.ItemAxisHeaderBinding

class AxisCalibrationAdapterAdapter(

    private val context : Context
    ,
    private var items: ArrayList<AxleListItem>,
    private val calibration : Calibration

    ):  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Single listener for row taps. While it is null, taps do nothing, so it can be set or swapped
     * at any time after the adapter is attached.
     */
    private var event: ((EventAxisCalibrationAdapter) -> Unit)? = null
    fun getEvent(): ((EventAxisCalibrationAdapter) -> Unit)? = event
    fun setEvent(event: ((EventAxisCalibrationAdapter) -> Unit)?) {
        this.event = event
    }

    /**
     * These view type codes are returned by getItemViewType and matched in onCreateViewHolder,
     * which throws for any other value.
     */
    private val HEADER = 1
    private val ITEM = 2




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEADER) {
            val binding = ItemAxisHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AxisHeaderViewHolder(binding)
        } else if (viewType == ITEM) {
            val binding = ItemAxisCalibrationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AxisCalibrationAdapterViewHolder(binding)
        } else {
            throw IllegalArgumentException("Invalid view type")
        }
    }




    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            HEADER -> {
                val headerViewHolder = holder as AxisHeaderViewHolder
                headerViewHolder.bind(items[position])
            }

            ITEM -> {
                val itemViewHolder = holder as AxisCalibrationAdapterViewHolder
                itemViewHolder.bind(items[position])
            }
        }
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>,
    ) {

        // The base implementation forwards to the two-argument onBindViewHolder, so every row is
        // first fully bound from items before any payload below rebinds it.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            for (payload in payloads) {
                // Only AxleListItem payloads are applied, and any other payload object is skipped.
                if (payload is AxleListItem) {
                    when (getItemViewType(position)) {
                        HEADER -> {
                            val headerViewHolder = holder as AxisHeaderViewHolder
                            headerViewHolder.bind(payload)
                        }




                        ITEM -> {
                            val itemViewHolder =
                                holder as AxisCalibrationAdapterViewHolder
                            itemViewHolder.bind(payload)
                        }
                    }
                }
            }
        }
    }



    // Entries with a positive axle number are axles, the rest are section headers
    override fun getItemViewType(position: Int): Int {
        // For example, num 3 gives ITEM, while 0 or -1 gives HEADER.
        return if (items[position].num > 0) ITEM
        else HEADER
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(arrayList: ArrayList<AxleListItem>) {
        // The adapter keeps the passed list itself rather than a copy, so later changes the caller
        // makes to that list reach the adapter's data.
        items = arrayList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        // This empties whichever list is currently held, which is the caller's own list if it came
        // from replaceData or payloadData.
        items.clear()
        notifyDataSetChanged()
    }

    fun payloadData(list: ArrayList<AxleListItem>) {
        // For a new list of 3 this sends (0, 3, item0), (1, 3, item1) and (2, 3, item2). Each call
        // marks itemCount rows starting at index as changed, with that item as the payload.
        items = list
        list.forEachIndexed { index, item ->
            notifyItemRangeChanged(index, itemCount, item)
        }
    }

    fun addDevice(result: AxleListItem) {
        items.add(result)
        // The row position comes from indexOf, which returns the first element equal to result.
        val index = items.indexOf(result)
        notifyItemInserted(index)
    }



    inner class AxisCalibrationAdapterViewHolder(private val item: ItemAxisCalibrationBinding) :
        RecyclerView.ViewHolder(item.root) {

        @SuppressLint("SetTextI18n")
        fun bind(data: AxleListItem) {
            item.apply {
                // The title is the current_axis string formatted with the axle number.
                axisTitle.text=String.format(context.resources.getString(R.string.current_axis),data.num)
                empty.text="${data.calibration.empty.weight} kg"
                max.text="${data.calibration.loaded.weight} kg"

                // EMPTY greys the loaded weight and LOADED greys the empty weight. Any other mode
                // leaves both colours as they were.
                when(calibration){
                    Calibration.EMPTY-> max.setTextColor(ContextCompat.getColor(context,R.color.gray))
                    Calibration.LOADED-> empty.setTextColor(ContextCompat.getColor(context,R.color.gray))
                    else -> { }
                }

                root.setOnClickListener {
                    // The position is looked up by id when the row is tapped, not captured at bind
                    // time, so it follows later list changes. It is -1 if no entry with that id
                    // remains.
                    val index = items.indexOfFirst {
                        it.id==data.id
                    }
                    event?.let {
                        it(EventAxisCalibrationAdapter.OnClick(data,index))
                    }
                }
            }
        }
    }

    inner class AxisHeaderViewHolder(private val item: ItemAxisHeaderBinding) :
        RecyclerView.ViewHolder(item.root) {
        @SuppressLint("SetTextI18n")
        fun bind(data: AxleListItem) {
            item.apply {
                // Header rows show only the title; the number and weights of the entry are not
                // used.
                axisTitle.text=data.title
            }
        }

    }
}
