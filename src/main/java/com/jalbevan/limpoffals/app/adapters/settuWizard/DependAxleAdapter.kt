/*
 * Lists CircuitDependedListItem entries as checkable rows whose check state is written back into
 * each item, so getChecked can later collect the selected ones. Tapping anywhere on a row flips
 * its checkbox and copies the new state into the item's isCheck.
 */
package com.jalbevan.limpoffals.app.adapters.settuWizard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.model.CircuitDependedListItem
import com.jalbevan.limpoffals.databinding.ItemAxisDependedBinding

class DependAxleAdapter(
    val context: Context,
    var items: ArrayList<CircuitDependedListItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class AxleCircuitViewHolder(private var item: ItemAxisDependedBinding) :
        RecyclerView.ViewHolder(item.root) {
        fun bind(data: CircuitDependedListItem) {
            item.axle.text = context.resources.getString(R.string.current_axis).format(data.title)
            // The checkbox is set from data on every bind, so a recycled view shows the state of
            // the item it is now bound to.
            item.axle.isChecked = data.isCheck
            item.root.setOnClickListener {
                item.axle.isChecked = !item.axle.isChecked
                data.isCheck = item.axle.isChecked
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemAxisDependedBinding.inflate(inflater, parent, false)
        viewHolder = AxleCircuitViewHolder(binding)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AxleCircuitViewHolder).bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun payloadData(list: ArrayList<CircuitDependedListItem>) {
        items = list
        // Each item is passed as a payload. With no payload-aware bind override, rows rebind
        // through the two-argument bind.
        items.forEachIndexed { index, axis ->

            notifyItemRangeChanged(index, itemCount, axis)
        }
    }

    /**
     * Returns a new list holding the same item objects whose isCheck is true, in list order; the
     * list is empty when none are checked.
     */
    fun getChecked() = ArrayList(items.filter { it.isCheck })


}
