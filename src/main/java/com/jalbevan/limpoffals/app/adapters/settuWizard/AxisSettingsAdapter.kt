/*
 * Shows Axle entries in a RecyclerView as header rows or clickable axle rows, chosen per position
 * from the axle's num. getItemViewType picks the type, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder fills it either from items or from an Axle payload. Clicks leave
 * the adapter only through event, and replaceData, clear, payloadData and addDevice change items
 * and then notify the view.
 */
package com.jalbevan.limpoffals.app.adapters.settuWizard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.databinding.ItemAxisHeaderBinding
import com.jalbevan.limpoffals.databinding.ItemAxisSettingBinding
import com.jalbevan.limpoffals.domain.model.alsData.Axle

class AxisSettingsAdapter(val context: Context, private var items: ArrayList<Axle>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids returned by getItemViewType; onCreateViewHolder throws for any other value.
     */
    private val HEADER = 1
    private val ITEM = 2
    /**
     * Set by the host; while it is null, row clicks are dropped.
     */
    var event: ((EventAxisSettings) -> Unit)? = null


    inner class AxisSettingsViewHolder(private var item: ItemAxisSettingBinding) :
        RecyclerView.ViewHolder(item.root) {
        fun bind(data: Axle) {
            // The title is the current_axis string resource formatted with the axle number.
            item.axisTitle.text = context.resources.getString(R.string.current_axis).format(data.num)

            item.root.setOnClickListener { event?.invoke(EventAxisSettings.OnClick(data)) }
        }
    }

    inner class AxisHeaderViewHolder(private var item: ItemAxisHeaderBinding) :
        RecyclerView.ViewHolder(item.root) {
        fun bind(data: Axle) {
            item.axisTitle.text = data.title
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == HEADER) {
            val binding = ItemAxisHeaderBinding.inflate(inflater, parent, false)
            viewHolder =
                AxisHeaderViewHolder(binding)
        } else if (viewType == ITEM) {
            val binding = ItemAxisSettingBinding.inflate(inflater, parent, false)
            viewHolder =
                AxisSettingsViewHolder(binding)
        } else {
            throw IllegalArgumentException("Invalid view type")
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The cast holds because the holder was created for the same type that getItemViewType
            // reports here.
            HEADER -> (holder as AxisHeaderViewHolder).bind(items[position])
            ITEM -> (holder as AxisSettingsViewHolder).bind(items[position])
        }
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // With no payload, the base call falls through to the two-argument bind. Otherwise each
        // Axle payload rebinds the row, and other payload types are ignored.
        if (payloads.isNullOrEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            for (newBook in payloads) {
                when (newBook) {
                    is Axle -> {
                        when (getItemViewType(position)) {
                            HEADER -> (holder as AxisHeaderViewHolder).bind(newBook)
                            ITEM -> (holder as AxisSettingsViewHolder).bind(newBook)
                        }
                    }
                }
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        val axis = items[position]
        // A num above zero makes an axle row, and zero or a negative num makes a header; for
        // example, num 3 gives ITEM and num 0 gives HEADER.
        return if (axis.num > 0) ITEM else HEADER
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun replaceData(arrayList: ArrayList<Axle>) {
        // The list is kept by reference, not copied, so clear and addDevice also change the
        // caller's list.
        items = arrayList
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun payloadData(list: ArrayList<Axle>) {
        val oldSize = items.size
        items = list
        // A size change forces a full refresh. With equal sizes, each index is notified with its
        // Axle as payload, which the payload bind then handles.
        if (oldSize != items.size) {
            notifyDataSetChanged()
            return
        }
        items.forEachIndexed { index, axis ->

            notifyItemRangeChanged(index, itemCount, axis)
        }
    }


    fun addDevice(result: Axle) {
        items.add(result)
        // The new axle is the last element, so its position is size minus one.
        notifyItemInserted(items.size - 1)
    }


}
