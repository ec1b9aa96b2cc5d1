/*
 * Provides an in-layout alert panel with a title, a message, an optional image or Lottie
 * animation, and either one neutral button or a negative/positive pair. Callers set the content
 * through the setters and then call show. A button tap plays a bounce and reports an
 * EventAlertView through the event callback only after that bounce ends. hide slides the panel out
 * and collapses the buttons, image and animation, so every showing must set them again.
 */
package com.jalbevan.limpoffals.app.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.util.gone
import com.jalbevan.limpoffals.app.util.hide
import com.jalbevan.limpoffals.app.util.show
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.databinding.AlertViewLayoutBinding

class AlertView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding = AlertViewLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    private var tag: String = ""
    /**
     * Receives button events; while it is null, taps still bounce but report nothing.
     */
    var event: ((EventAlertView) -> Unit)? = null
    private var animationIn: Animation =
        AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top)
    private var animationOut: Animation =
        AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top)

    private fun initListener() {

        // One bounce animation instance is shared by all three buttons.
        val bounce = AnimationUtils.loadAnimation(this.context, R.anim.bounce_2)
        binding.apply {
            btnNeutral.setOnClickListener {
                // The event fires from onEnd, so it arrives only after the bounce completes.
                btnNeutral.startAnimationWithListener(bounce) { onEnd { event?.invoke(EventAlertView.NeuralClick()) } }
            }
            btnPositive.setOnClickListener {
                btnPositive.startAnimationWithListener(bounce) { onEnd { event?.invoke(EventAlertView.PositiveClick()) } }
            }
            btnNegative.setOnClickListener {
                btnNegative.startAnimationWithListener(bounce) { onEnd { event?.invoke(EventAlertView.NegativeClick()) } }
            }
        }
    }

    init {
        initListener()
    }

    fun show() {
        startAnimation(animationIn)
        visibility = VISIBLE

    }

    fun hide() {
        startAnimation(animationOut)
        visibility = INVISIBLE
        // Collapsing these parts resets the panel, and setNeuralBtn, setActionBtn, setImage and
        // setLottie each show their own part again.
        binding.apply {
            buttonBlock.gone()
            btnNeutral.gone()
            imageView.gone()
            lottieView.gone()
        }

    }

    /**
     * Keeps the string in this view's own field, which getTagView reads back.
     */
    fun setTag(tag: String) {
        this.tag = tag
    }

    fun getTagView(): String {
        return this.tag
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setMessage(message: String) {
        binding.tvMessage.text = message
    }

    fun setNeuralBtn(iconRes: Int, text: String) {
        // The neutral button and the action pair are exclusive: this call hides the action pair,
        // and setActionBtn hides this button in turn.
        binding.buttonBlock.hide()
        binding.btnNeutral.show()
        binding.btnNeutral.text = text
        binding.btnNeutral.icon = ContextCompat.getDrawable(context, iconRes)
    }

    /**
     * The string is handed to the Lottie view's setAnimation and played at once.
     */
    fun setLottie(anim: String) {
        binding.lottieView.show()
        binding.lottieView.setAnimation(anim)
        binding.lottieView.playAnimation()
    }

    fun setImage(img: Int) {
        binding.imageView.show()
        binding.imageView.setImageResource(img)
    }

    fun setActionBtn(iconNegative: Int, textNegative: String, iconPositive: Int, textPositive: String) {
        binding.btnNeutral.hide()
        binding.buttonBlock.show()
        binding.btnNegative.text = textNegative
        binding.btnNegative.icon = ContextCompat.getDrawable(context, iconNegative)
        binding.btnPositive.text = textPositive
        binding.btnPositive.icon = ContextCompat.getDrawable(context, iconPositive)
    }

    /**
     * Takes animation resource ids; the new animations apply to later show and hide calls.
     */
    fun setAnimView(animIn: Int, animOut: Int) {
        animationIn = AnimationUtils.loadAnimation(context, animIn)
        animationOut = AnimationUtils.loadAnimation(context, animOut)
    }

    constructor (context: Context) : this(context, null, 0)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
}
