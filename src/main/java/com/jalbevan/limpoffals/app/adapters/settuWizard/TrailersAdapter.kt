/*
 * Shows vehicles as numbered rows, each with a picture chosen from its axle layout. A tapped row's
 * GarageListItem goes to the event callback only after a short bounce animation ends. Rows live in
 * items, which replaceData replaces and clear empties. payloadData also swaps the list and passes
 * each item as a payload, so the three-argument onBindViewHolder rebinds the row from it.
 * getLastItemId reads the vehicleId of the final row.
 */
package com.jalbevan.limpoffals.app.adapters.settuWizard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.model.GarageListItem
import com.jalbevan.limpoffals.app.model.TransportAxleImg
import com.jalbevan.limpoffals.app.model.TransportAxleImg.*
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.databinding.ItemTrailerViewBinding

class TrailersAdapter(
    val context: Context
) : RecyclerView.Adapter<TrailersAdapter.TrailersViewHolder>() {

    /**
     * The call uses a null-safe invoke, so with no listener a tap still plays the animation but
     * sends nothing.
     */
    var event: ((EventTrailersView) -> Unit)? = null
    /**
     * The list starts empty, so getItemCount is 0 until data is supplied.
     */
    private var items = arrayListOf<GarageListItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailersViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return TrailersViewHolder(ItemTrailerViewBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: TrailersViewHolder, position: Int) =
        holder.bind(items[position], position)

    override fun onBindViewHolder(
        holder: TrailersViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base method forwards to the two-argument onBindViewHolder. So the row is first bound
        // from items[position], and any payloads are applied after that.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) super.onBindViewHolder(
            holder,
            position,
            payloads
        )//не реализовые - переход на привычный onBindViewHolder
        else for (data in payloads)
            // Payloads that are not a GarageListItem are skipped. Each match rebinds the row, so
            // the last matching payload decides what is shown.
            if (data is GarageListItem)
                holder.bind(data, position) // замена данных
    }

    override fun getItemCount(): Int = items.size

    //---без анимации---------------------------------------------------------------------
    fun replaceData(arrayList: ArrayList<GarageListItem>) {
        // The caller's list is kept by reference, not copied, so clear() also empties that list.
        items = arrayList
        notifyDataSetChanged()
    }

    //---событие удаления устройства---------------------------------------------------------------------
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    //---динамический массив---------------------------------------------------------------------
    fun payloadData(list: ArrayList<GarageListItem>) {
        items = list
        // For a 3-item list, index 0 calls notifyItemRangeChanged(0, 3, item0). That item then
        // arrives as a payload in the three-argument onBindViewHolder.
        for ((index, device) in list.withIndex()) notifyItemRangeChanged(index, itemCount, device)
    }

    /**
     * Because the when has no else branch, each new TransportAxleImg value needs its own drawable
     * branch here, or the code will not compile.
     */
    private fun getVehicleImg(data: TransportAxleImg): Int{
        return when (data) {
            TRUCK_2 -> R.drawable.img_truck_2
            TRUCK_3 -> R.drawable.img_truck_3
            SEMITRAILER_2 -> R.drawable.img_semitrailer_2
            SEMITRAILER_3 -> R.drawable.img_semitrailer_3
            SEMITRAILER_4 -> R.drawable.img_semitrailer_4
            TRUCK_2_SEMITRAILER_2 -> R.drawable.img_truck_2_semitrailer_2
            TRUCK_2_SEMITRAILER_3 -> R.drawable.img_truck_2_semitrailer_3
            TRUCK_2_SEMITRAILER_4 -> R.drawable.img_truck_2_semitrailer_4
            TRUCK_3_SEMITRAILER_2 -> R.drawable.img_truck_3_semitrailer_2
            TRUCK_3_SEMITRAILER_3 -> R.drawable.img_truck_3_semitrailer_3
            TRUCK_3_SEMITRAILER_4 -> R.drawable.img_truck_3_semitrailer_4
            VAN_2 -> R.drawable.img_van_2
            VAN_3 -> R.drawable.img_van_3
            TRAILER_2 -> R.drawable.img_trailer_2
            TRAILER_3 -> R.drawable.img_trailer_3
            VAN_2_TRAILER_2 -> R.drawable.img_van_2_trailer_2
            VAN_2_TRAILER_3 -> R.drawable.img_van_2_trailer_3
            VAN_3_TRAILER_2 -> R.drawable.img_van_3_trailer_2
            VAN_3_TRAILER_3 -> R.drawable.img_van_3_trailer_3
        }
    }

    fun getLastItemId(): String {
        // The list must not be empty. With zero items the index is -1, and the list access throws
        // IndexOutOfBoundsException.
        return items[itemCount - 1].vehicleId
    }

    /**
     * The holder is inner so that bind can use the adapter's context, event and getVehicleImg.
     */
    inner class TrailersViewHolder(
        private var item: ItemTrailerViewBinding,
    ) :
        RecyclerView.ViewHolder(item.root) {
        fun bind(data: GarageListItem, position: Int) {

            item.run {
                name.text = data.vehicleName
                // Numbering starts at 1, so position 0 shows "1". Rows bound only through a
                // payload keep the position they were bound with.
                num.text = (position + 1).toString()
                image.setImageResource(getVehicleImg(data.img))

                // An empty vehicle name tints the image red, and any other name tints it with
                // main_color.
                if(data.vehicleName != "") image.setColor(context, R.color.main_color)
                else image.setColor(context, R.color.red)

                // The bounce animation is loaded again on every bind, and its duration is cut to
                // 100 ms.
                val animation = AnimationUtils.loadAnimation(context, R.anim.bounce_3).apply {
                    duration = 100
                }
                root.setOnClickListener {
                    // The event is sent from the onEnd callback, so a tap is reported only after
                    // the bounce has finished.
                    root.startAnimationWithListener(animation) {
                        onEnd {
                            event?.invoke(EventTrailersView.OnClick(data))
                        }
                    }
                }
            }
        }
    }
}
