/*
 * Shows a list of garage vehicles as RecyclerView rows and turns taps on those rows into
 * EventVehicle callbacks. Each row is filled from one GarageListItem. A tap plays a bounce
 * animation and reports OnClick when it ends. A long press zooms the row out, opens a menu whose
 * choice is reported with the vehicle id, and zooms the row back in when the menu closes. The
 * items list and the single event callback are shared by all rows, and the list is changed only
 * through replaceData, clear and removeItem, each of which then notifies the RecyclerView.
 */
package com.jalbevan.limpoffals.app.adapters

import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.model.GarageListItem
import com.jalbevan.limpoffals.app.model.TransportAxleImg
import com.jalbevan.limpoffals.app.util.gone
import com.jalbevan.limpoffals.app.util.show
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.databinding.ItemGarageBinding

class GarageAdapter(
    private var items: ArrayList<GarageListItem>
) : RecyclerView.Adapter<GarageAdapter.VehicleViewHolder>() {

    /**
     * Read when an event fires, not at bind time, so a callback set after rows are bound still
     * receives their events; while it is null every event is dropped.
     */
    var event: ((event: EventVehicle) -> Unit)? = null


    /**
     * attachToRoot is false because the RecyclerView adds the row view to itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val binding = ItemGarageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VehicleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        // The animation is attached again on every bind, so a recycled or rebound row plays the
        // show effect each time it is filled.
        holder.itemView.animation =
            AnimationUtils.loadAnimation(holder.itemView.context, R.anim.show_my_device_item)
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Declared inner so the row listeners can reach the adapter's event callback.
     */
    inner class VehicleViewHolder(private val item: ItemGarageBinding) :
        RecyclerView.ViewHolder(item.root) {
        fun bind(data: GarageListItem, position: Int) {
            item.image.transitionName = "img_" + data.vehicleId
            item.image.setImageResource(getVehicleImg(data))
            item.carName.text = data.vehicleName
            item.description.text = data.vehicleDescription
            if (data.isFavorite) item.favorite.show() else item.favorite.gone()
            // With no trailers the block is hidden and the text is emptied, so a recycled row does
            // not keep a previous vehicle's trailers.
            if (data.trailers.isNotEmpty()) {
                item.temperatureBlock.show()
                // Each trailer adds two lines, the second indented by three spaces. For trailers
                // A/a and B/b the text is "A\n   a\nB\n   b\n", with a trailing newline.
                item.trailerName.text = data.trailers.joinToString("") {
                    "${it.vehicleName}\n   ${it.vehicleDescription}\n"
                }
            } else {
                item.temperatureBlock.gone()
                item.trailerName.text = ""
            }
            // A new bounce animation is made per bind so its listener captures this row's data.
            // OnClick is therefore sent only after the bounce finishes, not at the moment of the
            // tap.
            val bounceAnim = AnimationUtils.loadAnimation(itemView.context, R.anim.bounce)
            bounceAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    event?.invoke(EventVehicle.OnClick(data))
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            item.root.setOnClickListener {
                itemView.startAnimation(bounceAnim)
            }

            // Returning true below consumes the long press, so the plain click listener does not
            // also fire.
            item.root.setOnLongClickListener {
                item.root
                    .startAnimationWithListener(
                        AnimationUtils.loadAnimation(
                            item.root.context, R.anim.zoom_out
                        )
                    ) {
                        onEnd {
                            val popupMenu = PopupMenu(item.root.context, it)
                            popupMenu.inflate(R.menu.vehicle_menu)
                            popupMenu.setForceShowIcon(true)
                            val menuItem = popupMenu.menu.findItem(R.id.delete)
                            val idDrawable = menuItem.icon

                            // SRC_IN keeps the icon's shape and replaces its colours with red; if
                            // the delete item has no icon, this step is skipped.
                            idDrawable?.setColorFilter(
                                ContextCompat.getColor(item.root.context, R.color.red),
                                PorterDuff.Mode.SRC_IN
                            )
                            // The span covers the whole title, from 0 to its length, so the delete
                            // label is drawn entirely in red.
                            val s = SpannableString(menuItem.title)
                            s.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        item.root.context, R.color.red
                                    ),
                                ), 0, s.length, 0
                            )
                            menuItem.title = s
                            // Every choice returns true, including ids not listed, so the menu
                            // treats each click as handled.
                            popupMenu.setOnMenuItemClickListener { menu ->
                                when (menu.itemId) {
                                    R.id.share_vehicle -> event?.invoke(
                                        EventVehicle.OnShare(
                                            data.vehicleId
                                        )
                                    )
                                    R.id.info -> event?.invoke(
                                        EventVehicle.OnEditInfo(data.vehicleId)
                                    )
                                    R.id.add_sensors -> event?.invoke(
                                        EventVehicle.OnEditSensors(
                                            data.vehicleId
                                        )
                                    )
                                    R.id.calibration_empty -> event?.invoke(
                                        EventVehicle.OnEditEmpty(
                                            data.vehicleId
                                        )
                                    )
                                    R.id.calibration_load -> event?.invoke(
                                        EventVehicle.OnEditLoad(
                                            data.vehicleId
                                        )
                                    )
                                    R.id.axle_setting -> event?.invoke(
                                        EventVehicle.OnEditAxle(
                                            data.vehicleId
                                        )
                                    )
                                    // The position is read when the item is clicked, not taken
                                    // from bind, so it reflects any moves since then; it is -1 if
                                    // the row has left the adapter.
                                    R.id.delete -> event?.invoke(
                                        EventVehicle.OnDelete(data.vehicleId, adapterPosition)
                                    )
                                }
                                true
                            }
                            // This runs however the menu closes, whether an item was picked or the
                            // user tapped outside, so the row always zooms back in.
                            popupMenu.setOnDismissListener {
                                val animation = AnimationUtils.loadAnimation(
                                    item.root.context, R.anim.zoom_in
                                )
                                item.root.startAnimation(animation)
                            }
                            popupMenu.show()
                        }
                    }
                true
            }
        }

        /**
         * The when has no else branch, so every TransportAxleImg constant must map to a drawable;
         * adding a constant will not compile until it is mapped here.
         */
        private fun getVehicleImg(data: GarageListItem) = when (data.img) {
            TransportAxleImg.TRUCK_2 -> R.drawable.img_truck_2
            TransportAxleImg.TRUCK_3 -> R.drawable.img_truck_3
            TransportAxleImg.SEMITRAILER_2 -> R.drawable.img_semitrailer_2
            TransportAxleImg.SEMITRAILER_3 -> R.drawable.img_semitrailer_3
            TransportAxleImg.SEMITRAILER_4 -> R.drawable.img_semitrailer_4
            TransportAxleImg.TRUCK_2_SEMITRAILER_2 -> R.drawable.img_truck_2_semitrailer_2
            TransportAxleImg.TRUCK_2_SEMITRAILER_3 -> R.drawable.img_truck_2_semitrailer_3
            TransportAxleImg.TRUCK_2_SEMITRAILER_4 -> R.drawable.img_truck_2_semitrailer_4
            TransportAxleImg.TRUCK_3_SEMITRAILER_2 -> R.drawable.img_truck_3_semitrailer_2
            TransportAxleImg.TRUCK_3_SEMITRAILER_3 -> R.drawable.img_truck_3_semitrailer_3
            TransportAxleImg.TRUCK_3_SEMITRAILER_4 -> R.drawable.img_truck_3_semitrailer_4
            TransportAxleImg.VAN_2 -> R.drawable.img_van_2
            TransportAxleImg.VAN_3 -> R.drawable.img_van_3
            TransportAxleImg.TRAILER_2 -> R.drawable.img_trailer_2
            TransportAxleImg.TRAILER_3 -> R.drawable.img_trailer_3
            TransportAxleImg.VAN_2_TRAILER_2 -> R.drawable.img_van_2_trailer_2
            TransportAxleImg.VAN_2_TRAILER_3 -> R.drawable.img_van_2_trailer_3
            TransportAxleImg.VAN_3_TRAILER_2 -> R.drawable.img_van_3_trailer_2
            TransportAxleImg.VAN_3_TRAILER_3 -> R.drawable.img_van_3_trailer_3
        }
    }

    /**
     * The adapter keeps the caller's list itself, not a copy, so later clear and removeItem calls
     * change the list the caller holds.
     */
    fun replaceData(arrayList: ArrayList<GarageListItem>) {
        items = arrayList
        // Every row is rebound, which also replays the show animation on each visible row.
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * All entries sharing the vehicleId at position are removed, not only that row; a position out
     * of range throws. For ids [1, 2, 1], removeItem(0) removes index 2, then index 0, leaving
     * [2].
     */
    fun removeItem(position: Int) {
        val vehicleId = items[position].vehicleId
        // Each row is reported as soon as it goes, from the end so the rows still to be checked
        // keep their positions.
        for (i in items.indices.reversed()) if (items[i].vehicleId == vehicleId) {
            items.removeAt(i)
            notifyItemRemoved(i)
        }
    }

    /**
     * Holds a lambda and passes both arguments to it unchanged when onClick is called.
     */
    class OnClickListener(val clickListener: (data: GarageListItem, imageView: ImageView) -> Unit) {
        fun onClick(data: GarageListItem, imageView: ImageView) {
            clickListener(data, imageView)
        }
    }

}
