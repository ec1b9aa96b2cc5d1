/*
 * Renders an icon and a message as the custom view of a platform Toast and then animates it. The
 * whole layout plays a scale animation, and once that ends, the message fades in over 1000 ms.
 */
package com.jalbevan.limpoffals.app.ui.custom

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.Toast

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.util.showFade
import com.jalbevan.limpoffals.app.util.startAnimationWithListener
import com.jalbevan.limpoffals.databinding.CustomToastLayoutBinding

/**
 * Only the two-argument constructor exists, so an AttributeSet must be supplied.
 */
class CustomToast(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val mContext = context
    private val binding = CustomToastLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val mHandler: Handler = Handler()

    fun showToast(iconResId: Int, message: String, duration: Int) {
        // Set the icon image
        binding.iconImage.setImageResource(iconResId)
        // Set the message text
        binding.textMessage.text = message
        // Show the toast
        val toast = Toast(mContext).apply {
            // Passed straight to Toast, which expects Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
            this.duration = duration
            // This view itself becomes the toast's content, so the toast shows the icon and text
            // set above.
            view = this@CustomToast
        }
        toast.show()
        val scaleAnim = AnimationUtils.loadAnimation(mContext, R.anim.custom_toast_anim)
        val animation = AnimationUtils.loadAnimation(mContext,R.anim.slide_out_title)
        animation.duration=1000

        binding.toastLayout.startAnimationWithListener(scaleAnim) {
            onEnd{
                binding.textMessage.showFade(1000) {

                }
            }
        }


    }
}
