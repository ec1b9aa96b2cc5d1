/*
 * Shows CircuitSVItem entries in a single horizontally scrolling row inside a FrameLayout that
 * slides in and out. Construction wires the list to an ALSSensorsAdapter, then callers push data
 * through updateDate and toggle the panel with show and hide.
 */
package com.jalbevan.limpoffals.app.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.adapters.settuWizard.ALSSensorsAdapter
import com.jalbevan.limpoffals.app.model.CircuitSVItem
import com.jalbevan.limpoffals.databinding.AlsSensorsViewBinding

class ALSensorsView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var adapter: ALSSensorsAdapter? =null
    /**
     * Declared before the init block, so the layout is already inflated and attached to this view
     * when initRV reads binding.sensors.
     */
    private val binding = AlsSensorsViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var sensors = arrayListOf<CircuitSVItem>()
    private var animationIn: Animation =
        AnimationUtils.loadAnimation(context, R.anim.slide_in_to_top_sv)
    private var animationOut: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top)

    private fun initListener() {

    }

    init {
        initListener()
        initRV()
    }

    private fun initRV() {
        // One span on a horizontal grid gives a single row that scrolls sideways.
        binding.sensors.layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false);
        adapter =ALSSensorsAdapter(context)
        binding.sensors.adapter=adapter

    }

    fun show() {
        startAnimation(animationIn)
        visibility = VISIBLE
    }

    fun hide() {
        startAnimation(animationOut)
        // INVISIBLE keeps the panel's space in the parent layout.
        visibility = INVISIBLE

    }

    fun updateDate(arrayList: ArrayList<CircuitSVItem>) {
        sensors=arrayList
        // The adapter is created in init, so after construction this always forwards the new list.
        adapter?.replaceData(arrayList)

    }

    constructor (context: Context) : this(context, null, 0)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
}
