/*
 * Renders BaseReportPresent entries as report cards showing a type icon, name, address, vehicle,
 * cargo against total, and a load percentage bar. On every bind the row gets an entry animation
 * and report-specific transition names, and a click bounces the card before passing the data and
 * three of its views to OnClickListener. sortAscending and sortDescending replace items with a
 * copy sorted by timeStamp and redraw the whole list.
 */
package com.jalbevan.limpoffals.app.adapters.reports

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.model.BaseReportPresent
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.databinding.ItemReportsBinding
import com.jalbevan.limpoffals.domain.model.report.ReportType

class ReportAdapter(
    var items: List<BaseReportPresent>,
    val onClickListener: OnClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class ReportInfoViewHolder(private var item: ItemReportsBinding) :
        RecyclerView.ViewHolder(item.root) {
        fun bind(data: BaseReportPresent) {
            with(item) {

                // Picks the card's icon from the report's type, manual or background.
                when (data.type) {
                    ReportType.MANUAL -> {
                        typeIcon.setImageResource(R.drawable.ic_report_manual)
                    }
                    ReportType.BACKGROUND -> {
                        typeIcon.setImageResource(R.drawable.ic_report_background)
                    }
                }


                name.text = data.name
                address.text = data.address
                vehicleInfo.text = data.vehicle
                // Divides cargo by 1000 and shows two decimals plus " t", so 12345 becomes "12.35
                // t". The default locale decides the decimal separator.
                cargoInfo.text = "${String.format("%.2f", data.cargo / 1000f)} t"
                cargoTotalInfo.text = "${String.format("%.2f", data.total / 1000f)} t"
                // One percent value feeds both the label and the bar. A value above the bar's max
                // fills the bar while the label still reads, for example, 130%.
                cargoPercent.text = "${data.percent}%"
                progressBar.progress = data.percent

                // if overload
                if (data.percent > 100) {
                    cargoPercent.setColor(itemView.context, R.color.red)
                    progressBar.progressTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.red))
                } else {
                    cargoPercent.setColor(itemView.context, R.color.main_color)
                    progressBar.progressTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.main_color))
                }

                // Names built from the report id, such as "name_7" and "main_7", keep each card's
                // views distinct for shared-element transitions.
                name.transitionName = "name_${data.id}"
                main.transitionName = "main_${data.id}"

                val anim = AnimationUtils.loadAnimation(itemView.context, R.anim.bounce)
                root.setOnClickListener {
                    root.startAnimationWithListener(anim) {
                        onEnd {
                            // Runs only after the bounce ends. It passes the bound data with the
                            // name text, vehicle icon and main block views.
                            onClickListener.onClick(data, name, vehicleIcon, main)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemReportsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportInfoViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reassigned on every bind with a 500 ms duration, so rows animate again whenever they are
        // re-bound while scrolling.
        val anim =
            AnimationUtils.loadAnimation(holder.itemView.context, R.anim.show_my_device_item)
        anim.duration = 500
        holder.itemView.animation = anim

        (holder as ReportInfoViewHolder).bind(items[position])
    }

    fun sortAscending() {
        // sortedBy returns a new list and leaves the previous one unchanged. The sort is stable,
        // so reports with equal timestamps keep their relative order.
        items = items.sortedBy { it.timeStamp }
        notifyDataSetChanged()
    }

    fun sortDescending() {
        items = items.sortedByDescending { it.timeStamp }
        notifyDataSetChanged()
    }

    /**
     * Wraps a lambda in a named type. onClick only forwards its four arguments to that lambda.
     */
    class OnClickListener(
        val listener: (
            baseReportPresent: BaseReportPresent,
            nameText: TextView,
            vehicleIcon: ImageView,
            block: RelativeLayout,
        ) -> Unit
    ) {
        fun onClick(
            data: BaseReportPresent,
            nameText: TextView,
            vehicleIcon: ImageView,
            block: RelativeLayout
        ) = listener(data, nameText, vehicleIcon, block)
    }

}
