/*
 * Compound view that inflates a layout holding an image, title, description and favorite switch
 * into itself. A click on the view plays the bounce animation on the binding root, and only when
 * that animation ends is the switch flipped and OnChecked sent to the optional event callback. The
 * setters write straight to the bound views, so setFavorite does not invoke event.
 */
package com.jalbevan.limpoffals.app.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.databinding.LayoutInfoSwitchBinding

class InfoSwitch constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    RelativeLayout(context, attrs) {

    private val binding = LayoutInfoSwitchBinding.inflate(LayoutInflater.from(context), this, true)
    val anim = AnimationUtils.loadAnimation(context, R.anim.bounce_info_switch)

    init {
        setOnClickListener {
            binding.root.startAnimationWithListener(anim) {
                onEnd {
                    toggleFavorite()
                }
            }
        }
    }

    var event : ((event : EventInfoSwitch) -> Unit)? = null

    fun setImageResource(@DrawableRes resId: Int) {
        binding.image.setImageResource(resId)
    }

    fun setTitleText(text: String) {
        binding.titleSwitch.text = text
    }

    fun setDescriptionText(text: String) {
        binding.descriptionSwitch.text = text
    }

    fun setFavorite(isFavorite: Boolean) {
        binding.favoriteSwitch.isChecked = isFavorite
    }

    private fun toggleFavorite(){
        // Flip first, then read the switch, so the callback gets the new state: false becomes true
        // and OnChecked(true) is sent.
        binding.favoriteSwitch.isChecked = !binding.favoriteSwitch.isChecked
        event?.invoke(EventInfoSwitch.OnChecked(binding.favoriteSwitch.isChecked))
    }
}
