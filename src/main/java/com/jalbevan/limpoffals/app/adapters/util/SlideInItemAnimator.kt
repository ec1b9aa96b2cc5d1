/*
 * Replaces RecyclerView's default remove animation with one that slides the row to the right,
 * fades it out and shrinks it, all at once. When the set ends, the view's properties are reset and
 * RecyclerView is told the removal is done.
 */
package com.jalbevan.limpoffals.app.adapters.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class SlideInItemAnimator : DefaultItemAnimator() {

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        val animatorTranslateX = ObjectAnimator.ofFloat(holder.itemView, "translationX", 0f, holder.itemView.width.toFloat())
        // The set's duration is passed on to each child, so translation and fade run for 300 ms
        // after this 100 ms delay.
        animatorTranslateX.startDelay = 100

        val animatorAlpha = ObjectAnimator.ofFloat(holder.itemView, "alpha", 1f, 0f)
        animatorAlpha.startDelay = 100

        val animatorScaleX = ObjectAnimator.ofFloat(holder.itemView, "scaleX", 1f, 0.5f)
        animatorScaleX.setDuration(100)

        val animatorScaleY = ObjectAnimator.ofFloat(holder.itemView, "scaleY", 1f, 0.5f)
        animatorScaleY.setDuration(100)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorTranslateX, animatorAlpha, animatorScaleX, animatorScaleY)
        animatorSet.duration = 300

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // The holder's view may be recycled for another row, so every animated property
                // goes back to its resting value before the view is handed back.
                holder.itemView.translationX = 0f
                holder.itemView.alpha = 1f
                holder.itemView.scaleX = 1f
                holder.itemView.scaleY = 1f

                // RecyclerView treats the holder as still being removed until this call.
                dispatchRemoveFinished(holder)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animatorSet.start()

        // Returning true tells RecyclerView that an animation was requested for this holder.
        return true
    }

}
