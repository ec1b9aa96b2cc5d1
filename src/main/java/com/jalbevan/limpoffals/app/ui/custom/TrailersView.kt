/*
 * Shows garage items in a horizontal list through TrailersAdapter and passes item clicks and taps
 * on an optional button to the caller through the event callback. init sets up the button listener
 * and then the list, so the adapter exists before updateList is called. updateList swaps in new
 * data and smoothly scrolls to the newest item. show and hide play slide animations while changing
 * visibility.
 */
package com.jalbevan.limpoffals.app.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.adapters.settuWizard.EventTrailersView
import com.jalbevan.limpoffals.app.adapters.settuWizard.TrailersAdapter
import com.jalbevan.limpoffals.app.model.GarageListItem
import com.jalbevan.limpoffals.app.util.gone
import com.jalbevan.limpoffals.app.util.show
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.databinding.TrailersViewBinding

class TrailersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: TrailersViewBinding = TrailersViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var adapter: TrailersAdapter? = null
    private var trailers: ArrayList<GarageListItem> = arrayListOf()
    var event: ((EventTrailersView) -> Unit)? = null

    private val animationIn: Animation =
        AnimationUtils.loadAnimation(context, R.anim.slide_in_to_top_sv)
    private val animationOut: Animation =
        AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top)

    init {
        initListener()
        initRV()
    }

    private fun initRV() {
        // A span count of 1 with horizontal orientation lays the items out in a single scrolling
        // row.
        binding.trailers.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
        adapter = TrailersAdapter(context)
        binding.trailers.adapter = adapter
        // Only OnClick events are rebuilt with the same vehicle and passed on; any other adapter
        // event is dropped here.
        adapter?.event =
            {
                when (it) {
                    is EventTrailersView.OnClick -> event?.invoke(
                        EventTrailersView.OnClick(
                            it.vehicle
                        )
                    )
                    else -> Unit
                }
            }

    }

    private fun initListener() {
        val slideInLeftAnimation: Animation =
            AnimationUtils.loadAnimation(context, R.anim.bounce_3)
        binding.optionalBtn.setOnClickListener {

            // The caller's event fires in onEnd, so it waits until the bounce animation finishes.
            binding.optionalBtn.startAnimationWithListener(slideInLeftAnimation) {
                onEnd { event?.invoke(EventTrailersView.OnOptional()) }
            }

        }
    }

    fun show() {
        startAnimation(animationIn)
        visibility = VISIBLE
    }

    fun hide() {
        startAnimation(animationOut)
        // INVISIBLE keeps the space the view takes in layout.
        visibility = INVISIBLE
    }

    fun updateList(arrayList: ArrayList<GarageListItem>) {
        // The caller's list object is kept and passed on as is, not copied.
        this.trailers = arrayList
        adapter?.replaceData(this.trailers)
        scroll()
    }

    fun showActionBtn(state: Boolean) {
        if(state){
            binding.optionalBtn.show()
        }else{
            binding.optionalBtn.gone()
        }
    }

    private fun scroll() {
        val layoutManager: RecyclerView.LayoutManager? = binding.trailers.layoutManager
        val smoothScroller: RecyclerView.SmoothScroller =
            object : LinearSmoothScroller(context) {
                override fun calculateSpeedPerPixel
                            (displayMetrics: DisplayMetrics): Float {
                    // The value is milliseconds per pixel, so a 1000 px scroll takes about 500 ms.
                    return 0.5f
                }
            }
        // The target is the last item, so 5 items give position 4. An empty list gives -1, and the
        // check below stops that from being used.
        smoothScroller.targetPosition = adapter?.itemCount!! - 1

        if (adapter?.itemCount!! > 0)
            layoutManager?.startSmoothScroll(smoothScroller)

    }


}
