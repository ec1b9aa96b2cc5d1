/*
 * A RelativeLayout toolbar that inflates its own layout and shows a title, a demo label and left,
 * right and optional icon buttons. At construction it reads icons and a title from styled
 * attributes, shows only the buttons that have an icon, and slides them in on staggered delays. It
 * then wires the click listeners. A tap plays a bounce animation, and only when that animation
 * ends is the press reported through the event callback. The other public methods toggle
 * visibility, swap icons, or play exit animations, and close2 is the only close method that hides
 * a button once its animation finishes.
 */
package com.jalbevan.limpoffals.app.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.util.hide
import com.jalbevan.limpoffals.app.util.show
import com.jalbevan.limpoffals.app.util.showFade
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.databinding.LayoutFixToolbarBinding

class FixToolBar @JvmOverloads constructor(context: Context,
                 attrs: AttributeSet? = null,
                 defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated with attachToParent true, so the layout's views become children of
     * this view. Because this initializer sits above the init block, the binding already exists
     * when init runs.
     */
    val binding = LayoutFixToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * While this is null, taps still animate but no event is delivered.
     */
    var event: ((EventToolBar) -> Unit)? = null

    init {
        //================================================================================
        //set Animation
        val slideLeftBtn = AnimationUtils.loadAnimation(
            context,
            R.anim.slide_btn_in_left_to_ight
        )
        val slideRightBtn = AnimationUtils.loadAnimation(
            context,
            R.anim.slide_btn_in_left
        )
        val slideOptionalBtn = AnimationUtils.loadAnimation(
            context, R.anim.slide_btn_in_left)
        // The delays stagger the entrance: left and right start 100 ms after startAnimation, and
        // optional starts at 200 ms, so it arrives last.
        slideLeftBtn.startOffset = 100
        slideRightBtn.startOffset = 100
        slideOptionalBtn.startOffset = 200

        //================================================================================
        //get Attribute
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FixToolBar)
        typedArray.getDrawable(4)
        // These numbers are positions in the R.styleable.FixToolBar array: 1 is the left icon, 0
        // the right icon, 2 the optional icon and 3 the title.
        val leftIcon = typedArray.getDrawable(1)
        val rightIcon = typedArray.getDrawable(0)
        val optionalIcon = typedArray.getDrawable(2)
        val title = typedArray.getString(3)

        when {
            leftIcon != null -> {
                binding.apply {
                    leftBtn.show()
                    leftBtn.startAnimation(slideLeftBtn)
                    leftBtn.setImageDrawable(leftIcon)
                }
            }else -> binding.leftBtn.hide()
        }

        when {
            rightIcon != null -> {
                binding.apply {
                    rightBtn.show()
                    rightBtn.startAnimation(slideRightBtn)
                    // Visibility and animation apply to rightBtn, but the icon goes into action,
                    // the same view setRightImg uses.
                    action.setImageDrawable(rightIcon)
                }
            }else -> binding.rightBtn.hide()
        }

        when {
            optionalIcon != null -> {
                binding.apply {
                    optionalBtn.show()
                    optionalBtn.startAnimation(slideOptionalBtn)
                    optionalBtn.setImageDrawable(optionalIcon)
                }
            }else -> binding.optionalBtn.hide()
        }

        when {
            // A null or empty title leaves the title view as the layout defines it and plays no
            // animation.
            title != null && title != "" -> {
                binding.title.text = title
                // The fade runs together with the slide started below, which begins 100 ms later.
                binding.title.showFade {}
                //================================================================================
                //set Animation
                val slideTitle = AnimationUtils.loadAnimation(
                    context,
                    R.anim.slide_title
                )
                slideTitle.startOffset = 100
                binding.title.startAnimation(slideTitle)
            }
        }

        initListener()
        // Recycling must come after every read above, because a recycled TypedArray can no longer
        // be queried.
        typedArray.recycle()
    }

    /**
     * true shows demoTitle and slides it in. false plays the slide-out only when the label is
     * currently visible, so repeated false calls do nothing.
     */
    fun showDemo(isOn:Boolean) {
        if(isOn) {
            binding.demoTitle.show()
            val slideDemoTitle = AnimationUtils.loadAnimation(
                context,
                R.anim.slide_title
            )
            slideDemoTitle.startOffset = 100
            binding.demoTitle.startAnimation(slideDemoTitle)
            binding.demoTitle.startAnimationWithListener(slideDemoTitle) {
                onEnd {
                }
            }
        }
        else{
            if(binding.demoTitle.visibility == View.VISIBLE) {
                val slideDemoTitleClose = AnimationUtils.loadAnimation(
                    context,
                    R.anim.slide_out_title_right
                )
                binding.demoTitle.startAnimation(slideDemoTitleClose)
                binding.demoTitle.hide()
            }
        }
    }

    /**
     * Plays exit animations on all three buttons but does not change their visibility.
     */
    fun close(){
        val slideLeftBtn = AnimationUtils.loadAnimation(
            context,
            R.anim.slide_btn_out_right_to_left
        )
        val slideRightBtn = AnimationUtils.loadAnimation(
            context,
            R.anim.slide_btn_in_right
        )
        val slideOptionalBtn = AnimationUtils.loadAnimation(
            context,
            R.anim.slide_btn_in_right
        )

        binding.leftBtn.startAnimation(slideLeftBtn)
        binding.rightBtn.startAnimation(slideRightBtn)
        binding.optionalBtn.startAnimation(slideOptionalBtn)
    }

    /**
     * Animates only the left button. When the animation ends, the caller's onEnd runs first and
     * then leftBtn is hidden.
     */
    fun close2(onEnd: () -> Unit = {}){
        val anim = AnimationUtils.loadAnimation(
            context,
            R.anim.slide_btn_out_right_to_left
        ).also{it.startOffset = 100}
        binding.leftBtn.startAnimationWithListener(anim){
            onEnd {
                onEnd()
                binding.leftBtn.hide()
            }
        }
    }

    /**
     * A single bounce Animation is shared by all three buttons. Each event fires only when the
     * bounce ends, so a tap is reported after the animation rather than at touch time.
     */
    private fun initListener(){
        val anim = AnimationUtils.loadAnimation(
            context,
            R.anim.bounce_3
        )
        binding.apply {
            leftBtn.setOnClickListener {
                //================================================================================
                //set Animation
                val sliderOutTitle = AnimationUtils.loadAnimation(
                    context,
                    R.anim.slide_out_title
                )
                // Only the left button also slides the title out before its event fires.
                binding.title.startAnimation(sliderOutTitle)
                leftBtn.startAnimationWithListener(anim){
                    onEnd {
                        event?.invoke(EventToolBar.OnLeftAction())
                    }
                }
            }
            rightBtn.setOnClickListener {
                rightBtn.startAnimationWithListener(anim){
                    onEnd {
                        event?.invoke(EventToolBar.OnRightAction())
                    }
                }
            }
            optionalBtn.setOnClickListener {
                optionalBtn.startAnimationWithListener(anim){
                    onEnd {
                        event?.invoke(EventToolBar.OnOptionalAction())
                    }
                }
            }
        }


    }

    /**
     * An empty string hides the title; any other text shows it and sets the text. For example,
     * setTitle("") hides the view, and setTitle("Home") shows it with "Home".
     */
    fun setTitle(title:String){
        when(title){
            "" -> {
                hideTitle()
            }
            else -> {
                showTitle()
                binding.title.text = title
            }
        }
    }

    fun showLeft(isShow:Boolean){
        when(isShow){
            true -> binding.leftBtn.show()
            else -> binding.leftBtn.hide()
        }
    }

    fun showRight(isShow:Boolean){
        when(isShow){
            true -> binding.rightBtn.show()
            else -> binding.rightBtn.hide()
        }
    }

    /**
     * This overload takes a flag, unlike the no-argument showTitle below, which always shows the
     * title.
     */
    fun showTitle(isShow:Boolean){
        when(isShow){
            true -> {
                binding.title.show()
            }
            else -> binding.title.hide()
        }
    }

    /**
     * 0 is never a valid Android resource id, so it means "no icon" and hides the button. Unlike
     * the entrance in init, showing the button here plays no animation.
     */
    fun setRightImg(icon:Int){
        when(icon){
            0 -> {
                binding.rightBtn.hide()
            }
            else -> {
                binding.action.setImageResource(icon)
                binding.rightBtn.show()
            }
        }
    }

    /**
     * Works like setRightImg, except that the image goes directly on optionalBtn.
     */
    fun setOptionalImg(icon:Int){
        when(icon){
            0 -> {
                binding.optionalBtn.hide()
            }
            else -> {
                binding.optionalBtn.setImageResource(icon)
                binding.optionalBtn.show()
            }
        }
    }

    /**
     * hideTitle and showTitle only change visibility and leave the current text in place.
     */
    fun hideTitle(){
        binding.title.hide()
    }

    fun showTitle(){
        binding.title.show()
    }

}
