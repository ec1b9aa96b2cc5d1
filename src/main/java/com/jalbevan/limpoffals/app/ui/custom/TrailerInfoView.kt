/*
 * Shows one trailer's title, name and description in a custom RelativeLayout, and reports what the
 * user does through the single `event` callback. It switches between three blocks: trailer data,
 * an add-trailer list and an empty block. Callers push state in with setTrailer or
 * showAddTrailerMenu. Field edits send OnApply, the two buttons send OnRemove and OnAddTrailer,
 * and picking a garage item sends OnClick. The text watchers are kept in fields so that each
 * setTrailer call can detach the old ones before it refills the fields.
 */
package com.jalbevan.limpoffals.app.ui.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.adapters.EventVehicle
import com.jalbevan.limpoffals.app.adapters.GarageAdapter
import com.jalbevan.limpoffals.app.model.GarageListItem
import com.jalbevan.limpoffals.app.model.TransportClass
import com.jalbevan.limpoffals.app.util.hideFade
import com.jalbevan.limpoffals.app.util.showFade
import com.jalbevan.limpoffals.app.util.toText
import com.jalbevan.limpoffals.databinding.ViewTrailerInfoBinding

class TrailerInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    var binding: ViewTrailerInfoBinding
    /**
     * The only outbound channel; while it is null, every action and edit is dropped without
     * effect.
     */
    var event: ((EventTrailerInfoView) -> Unit)? = null
    /**
     * Held so the next setTrailer can remove it; without removal, watchers would pile up and each
     * edit would fire OnApply once per earlier call.
     */
    private var nameWatcher: TextWatcher? = null
    private var descWatcher: TextWatcher? = null

    init {
        binding = ViewTrailerInfoBinding.inflate(LayoutInflater.from(context), this, true)
        binding.deleteTrailer.setOnClickListener {
            deleteTrailerAction()
        }
        binding.addTrailer.setOnClickListener {
            addTrailerAction()
        }
    }

    /**
     * Reads both fields on each change, so OnApply always carries the full current name and
     * description, not only the field that was edited.
     */
    private fun applyTrailerAction() {
        val name = binding.trailerName.toText()
        val desc = binding.trailerDescription.toText()
        event ?. invoke(
            EventTrailerInfoView.OnApply(name, desc)
        )
    }

    private fun deleteTrailerAction() {
        event ?. invoke(EventTrailerInfoView.OnRemove)
    }

    private fun addTrailerAction() {
        event ?. invoke(EventTrailerInfoView.OnAddTrailer)
    }

    fun setTrailer(data: GarageListItem, isTrain: Boolean) {
        with(binding) {
            // Runs when the data block is hidden (add list or empty block showing); the data block
            // is shown only in the callback, after the add block is hidden.
            if (trailerDataBlock.visibility != View.VISIBLE) {
                addTrailerBlock.hideFade(300) {
                    emptyTrailerBlock.visibility = View.INVISIBLE
                    trailerDataBlock.showFade(300) {}
                }
            }
            // This check is separate from the one above, so both can run in one call, for example
            // when the data block is invisible and the empty block is visible.
            if (emptyTrailerBlock.visibility == VISIBLE) {
                addTrailerBlock.visibility = INVISIBLE
                emptyTrailerBlock.hideFade(300) {
                    trailerDataBlock.showFade(300) {}
                }
            }
            // Watchers are detached before setText so that loading the item does not emit OnApply;
            // fresh watchers are attached only after the fields are filled.
            nameWatcher?.let { trailerName.removeTextChangedListener(it) }
            descWatcher?.let { trailerDescription.removeTextChangedListener(it) }
            trailerTitle.text = getTrailerTitle(data.transportClass)
            trailerName.setText(data.vehicleName)
            trailerDescription.setText(data.vehicleDescription)

            // Disabled only for a semitrailer in a train: isTrain=true with SEMITRAILER gives
            // false, while isTrain=true with TRAILER, or isTrain=false with anything, gives true.
            deleteTrailer.isEnabled =
                isTrain.not() || data.transportClass != TransportClass.SEMITRAILER
            nameWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    applyTrailerAction()
                }

            }.also { trailerName.addTextChangedListener(it) }
            descWatcher = object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    applyTrailerAction()
                }
            }.also { trailerDescription.addTextChangedListener(it) }
        }
    }

    /**
     * An empty list shows the empty block instead of the picker.
     */
    fun showAddTrailerMenu(items: ArrayList<GarageListItem>) {
        if (items.isNotEmpty()) {
            with(binding) {
                trailerDataBlock.hideFade(300) {
                    addTrailerBlock.showFade(300) {}
                }
                // A new adapter is built on every call; only EventVehicle.OnClick is forwarded,
                // and other adapter events are ignored.
                val adapterGarage = GarageAdapter(items)
                myCar.adapter = adapterGarage
                adapterGarage.event = {
                    if (it is EventVehicle.OnClick) {
                        this@TrailerInfoView.event ?. invoke(
                            EventTrailerInfoView.OnClick(it.vehicle)
                        )
                    }
                }
            }
        } else {
            with(binding) {
                trailerDataBlock.hideFade(300) {
                    binding.addTrailerBlock.visibility = View.INVISIBLE
                    emptyTrailerBlock.showFade(300) {}
                }
            }
        }
    }

    /**
     * A null or unlisted class gives an empty title.
     */
    private fun getTrailerTitle(data: TransportClass?): CharSequence = when (data) {
        TransportClass.TRAILER -> resources.getText(R.string.trailer_type_2)
        TransportClass.SEMITRAILER -> resources.getText(R.string.trailer_type_1)
        TransportClass.TRUCK -> resources.getText(R.string.trailer_type_1)
        TransportClass.VAN -> resources.getText(R.string.trailer_type_2)
        else -> ""
    }
}
