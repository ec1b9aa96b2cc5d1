/*
 * Shows a report's axle list in one RecyclerView, mixing header rows and per-axle load rows.
 * getItemViewType picks the row kind from each item's num, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder casts the holder back to that kind. The items list
 * belongs to the caller and is read on every count, type and bind call, so changes to it need a
 * notify call.
 */
package com.jalbevan.limpoffals.app.adapters.reports

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.model.ReportAxlePresent
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.databinding.ItemReportDetailBinding
import com.jalbevan.limpoffals.databinding.ItemReportDetailHeaderBinding

class ReportAxleAdapter(
    val items: ArrayList<ReportAxlePresent>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * HEADER and ITEM must match the values returned by getItemViewType, or onCreateViewHolder
     * throws.
     */
    companion object {
        const val HEADER = 1
        private const val ITEM = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER -> {
                val binding = ItemReportDetailHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ReportAxleHeaderViewHolder(binding)
            }

            ITEM -> {
                val binding = ItemReportDetailBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ReportAxleViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each bind assigns a fresh slide-in animation lengthened to 500 ms, so recycled rows
        // slide in again when they are rebound.
        holder.itemView.animation =
            AnimationUtils.loadAnimation(holder.itemView.context, R.anim.nav_slide_in_bottom).apply {
                duration = 500
            }

        // The cast holds because the type is computed here the same way as the one that chose the
        // holder in onCreateViewHolder.
        when (getItemViewType(position)) {
            HEADER -> (holder as ReportAxleHeaderViewHolder).bind(items[position])
            ITEM -> (holder as ReportAxleViewHolder).bind(items[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An item with num above zero is an axle row, and zero or a negative num makes it a
        // header. For example, num 0 gives HEADER and num 2 gives ITEM.
        return when (items[position].num > 0) {
            true -> ITEM
            false -> HEADER
        }
    }

    inner class ReportAxleViewHolder(private val item: ItemReportDetailBinding) :
        RecyclerView.ViewHolder(item.root) {
        fun bind(data: ReportAxlePresent) {
            item.apply {
                // The current_axis string is used as a format pattern and filled with the axle
                // number.
                title.text = itemView.context.resources.getString(R.string.current_axis).format(data.num)
                cargoPercent.text = data.percent.toString().plus("%")

                progressBar.progress = data.percent

                cargoTotalInfo.text = data.totalWeight

                cargoInfo.text = data.cargoWeight

                // Loads over 100 percent turn the label and bar red, while exactly 100 stays
                // main_color. Both branches set the colors because a reused holder would otherwise
                // keep the previous row's tint.
                if (data.percent>100) {
                    cargoPercent.setColor(itemView.context, R.color.red)
                    val color = ContextCompat.getColor(itemView.context, R.color.red)
                    progressBar.progressTintList = ColorStateList.valueOf(color)
                } else {
                    cargoPercent.setColor(itemView.context, R.color.main_color)
                    val color = ContextCompat.getColor(itemView.context, R.color.main_color)
                    progressBar.progressTintList = ColorStateList.valueOf(color)
                }
            }
        }
    }

    inner class ReportAxleHeaderViewHolder(private val item: ItemReportDetailHeaderBinding) :
        RecyclerView.ViewHolder(item.root) {
        /**
         * Header rows show only the item's title and ignore the load fields.
         */
        fun bind(data: ReportAxlePresent) {
            item.apply {
                title.text = data.title
            }
        }
    }
}
