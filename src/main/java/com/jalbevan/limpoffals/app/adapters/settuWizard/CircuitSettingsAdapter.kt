/*
 * Shows CircuitListItem entries in a RecyclerView, drawing items with an empty axle list as
 * headers and the rest as clickable rows. getItemViewType decides the type, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder fills it from items. Clicks reach the host
 * only through event.
 */
package com.jalbevan.limpoffals.app.adapters.settuWizard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.model.CircuitListItem
import com.jalbevan.limpoffals.databinding.ItemAxisHeaderBinding
import com.jalbevan.limpoffals.databinding.ItemCircuitSettingBinding

class CircuitSettingsAdapter(val context: Context, private var items: ArrayList<CircuitListItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids; onCreateViewHolder throws for any other value.
     */
    private val HEADER = 1
    private val ITEM = 2
    var event: ((EventCircuitSettings) -> Unit)? = null


    inner class CircuitSettingsViewHolder(
        private var item: ItemCircuitSettingBinding,
        private val layoutInflater: LayoutInflater
    ) :
        RecyclerView.ViewHolder(item.root) {
        fun bind(data: CircuitListItem) {
            // The row title is the current_axis string resource formatted with the item's title.
            item.axisTitle.text =
                context.resources.getString(R.string.current_axis).format(data.title)

            // Clicks pass the bound item to event and do nothing while event is null.
            item.root.setOnClickListener { event?.invoke(EventCircuitSettings.OnClick(data)) }
        }
    }

    inner class CircuitHeaderViewHolder(private var item: ItemAxisHeaderBinding) :
        RecyclerView.ViewHolder(item.root) {
        fun bind(data: CircuitListItem) {
            item.axisTitle.text = data.title
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == HEADER) {
            val binding = ItemAxisHeaderBinding.inflate(inflater, parent, false)
            viewHolder =
                CircuitHeaderViewHolder(binding)
        } else if (viewType == ITEM) {
            val binding = ItemCircuitSettingBinding.inflate(inflater, parent, false)
            viewHolder =
                CircuitSettingsViewHolder(binding, inflater)
        } else {
            throw IllegalArgumentException("Invalid view type")
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            HEADER -> (holder as CircuitHeaderViewHolder).bind(items[position])
            ITEM -> (holder as CircuitSettingsViewHolder).bind(items[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        val axis = items[position]
        // A non-empty axle list makes a clickable row and an empty one a header; for example, two
        // axles give ITEM and none give HEADER.
        return if (axis.axle.size > 0) ITEM else HEADER
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun replaceData(arrayList: ArrayList<CircuitListItem>) {
        // The passed list is kept by reference, so clear and addDevice change the caller's list
        // too.
        items = arrayList
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun payloadData(list: ArrayList<CircuitListItem>) {
        items = list
        // There is no size check and no payload-aware bind here, so rows notified with an item as
        // payload rebind through the two-argument bind.
        items.forEachIndexed { index, axis ->

            notifyItemRangeChanged(index, itemCount, axis)
        }
    }


    fun addDevice(result: CircuitListItem) {
        items.add(result)
        // indexOf returns the position of the first equal element; when no equal item comes
        // earlier in the list, that is the last index.
        notifyItemInserted(items.indexOf(result))
    }


}
