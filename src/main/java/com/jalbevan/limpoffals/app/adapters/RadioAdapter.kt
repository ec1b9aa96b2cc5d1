/*
 * Shows RadioRV entries as radio buttons in a RecyclerView and tracks one selected position. A
 * click first plays a short bounce animation, and only when it ends does the adapter store the
 * row's position and send its countAxis through the event callback. replaceData swaps in a new
 * list and clear empties the current one, and each then redraws every row.
 */
package com.jalbevan.limpoffals.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.databinding.ItemRadioRvBinding

class RadioAdapter(
    private val context: Context,
    private var items: ArrayList<RadioRV>,
) :
    RecyclerView.Adapter<RadioAdapter.RadioViewHolder>() {
    /**
     * Receives EventRadioRV.OnClick with the clicked row's countAxis. While this is null, finished
     * click animations report nothing.
     */
    var event: ((EventRadioRV) -> Unit)? = null
    /**
     * -1 means no row is checked. bind checks a row only when its position equals this value.
     */
    var selectedPosition = -1

    inner class RadioViewHolder(private var item: ItemRadioRvBinding) :
        RecyclerView.ViewHolder(item.root) {
        /**
         * Loaded once per holder when it is created and reused for every click. bind cuts its
         * duration to 100 ms each time.
         */
        val anim: Animation = AnimationUtils.loadAnimation(context, R.anim.bounce)
        fun bind(data: RadioRV, position: Int) {
            anim.duration = 100
            with(item) {
                radio.text = data.title
                radio.isChecked = selectedPosition == position
                // Draws the row's icon above the text. The zeros leave the left, right and bottom
                // drawables empty.
                radio.setCompoundDrawablesWithIntrinsicBounds(0,data.icon, 0, 0)
                radio.setOnClickListener {
                    radio.startAnimationWithListener(anim) {
                        onEnd {
                            // Stores the position captured at bind time, inside onEnd, so the
                            // selection changes only after the bounce finishes.
                            selectedPosition = position
                            event?.invoke(EventRadioRV.OnClick(data.countAxis))
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioViewHolder {
        return RadioViewHolder(
            ItemRadioRvBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

    fun replaceData(arrayList: ArrayList<RadioRV>) {
        items = arrayList
        notifyDataSetChanged()
    }

    fun clear() {
        // Empties the same list object that was passed in by the constructor or replaceData, so
        // the caller's list is cleared too.
        items.clear()
        notifyDataSetChanged()
    }
}
