/*
 * Lists report entries as rows that show a time of day and the cargo load, and passes taps out
 * through the event callback. There is only one view type, so every holder is a
 * ReportInfoViewHolder, and the cast in onBindViewHolder relies on that.
 */
package com.jalbevan.limpoffals.app.adapters.reports

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.model.ItemReportPresent
import com.jalbevan.limpoffals.databinding.ItemReportBinding
import java.text.SimpleDateFormat

class ReportItemAdapter(val items: ArrayList<ItemReportPresent>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The owner sets this to receive taps, and while it is null, clicks do nothing.
     */
    var event: ((EventReportItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemReportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportInfoViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The 500 ms slide-in is reassigned on each bind, so recycled rows animate again.
        holder.itemView.animation =
            AnimationUtils.loadAnimation(holder.itemView.context, R.anim.nav_slide_in_bottom).apply {
                duration = 500
            }

        (holder as ReportInfoViewHolder).bind(items[position])
    }

    inner class ReportInfoViewHolder(private val item: ItemReportBinding) :
        RecyclerView.ViewHolder(item.root) {
        @SuppressLint("SetTextI18n")
        fun bind(data: ItemReportPresent) {
            item.apply {
                // HH:mm gives a 24-hour clock, so a time of 2:05 pm shows as "14:05".
                val format = SimpleDateFormat("HH:mm")
                title.text = format.format(data.timeStamp)

                cargoPercent.text = data.percent.toString().plus("%")

                progressBar.progress = data.percent

                cargoTotalInfo.text = data.totalWeight

                cargoInfo.text = data.cargoWeight

                // The listener captures this bind's data, so a rebound holder reports the item it
                // currently shows.
                root.setOnClickListener {
                    event?.invoke(EventReportItem.OnClick(data))
                }
            }
        }
    }
}
