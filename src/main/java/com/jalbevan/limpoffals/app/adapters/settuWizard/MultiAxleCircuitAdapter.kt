/*
 * Shows a list of Axle items as rows and passes a tapped row's Axle to the event callback as
 * EventAxleCircuitSettings.OnClick. The rows come from items, which replaceData and payloadData
 * swap for the caller's list, clear empties and addDevice extends. Each of those calls sends the
 * matching RecyclerView notification so the rows redraw.
 */
package com.jalbevan.limpoffals.app.adapters.settuWizard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.databinding.ItemAxisSettingBinding
import com.jalbevan.limpoffals.domain.model.alsData.Axle

class MultiAxleCircuitAdapter(
    val context: Context,
    private var items: ArrayList<Axle>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The call uses a null-safe invoke, so taps do nothing while no listener is set.
     */
    var event: ((EventAxleCircuitSettings) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AxleCircuitViewHolder(ItemAxisSettingBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as AxleCircuitViewHolder).bind(items[position])

    override fun getItemCount(): Int = items.size

    //---без анимации---------------------------------------------------------------------
    fun replaceData(arrayList: ArrayList<Axle>) {
        // The caller's list is kept by reference, not copied, so a later clear() or addDevice()
        // also changes that list.
        items = arrayList
        notifyDataSetChanged()
    }

    //---событие удаления устройства---------------------------------------------------------------------
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    //---динамический массив---------------------------------------------------------------------
    fun payloadData(list: ArrayList<Axle>) {
        items = list
        // Each index reports a change over itemCount rows from that index, with its Axle as
        // payload. The adapter has no payload-aware bind, so the base class rebinds those rows in
        // full.
        for ((index, device) in list.withIndex()) notifyItemRangeChanged(index, itemCount, device)
    }

    //---событие добавления устройства---------------------------------------------------------------------
    fun addDevice(result: Axle) {
        items.add(result)
        // The item is appended, so the last index is reported even if an equal Axle is already
        // present.
        notifyItemInserted(items.size - 1)
    }


    /**
     * The holder is inner so that bind can reach the adapter's context and event.
     */
    inner class AxleCircuitViewHolder(
        private var item: ItemAxisSettingBinding,
    ) :
        RecyclerView.ViewHolder(item.root) {
        fun bind(data: Axle) {
            // The current_axis string is used as a format template, and data.num fills its
            // argument.
            val currentAxis = String.format(context.resources.getString(R.string.current_axis), data.num)
            item.axisTitle.text = currentAxis
            item.root.setOnClickListener {
                event?.invoke(EventAxleCircuitSettings.OnClick(data))
            }
        }

    }
}
