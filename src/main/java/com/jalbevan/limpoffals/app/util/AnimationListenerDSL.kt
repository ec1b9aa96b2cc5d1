/*
 * Adapts Animation.AnimationListener to lambdas: onStart, onEnd and onRepeat store a callback, and
 * each listener method runs the stored one.
 */
package com.jalbevan.limpoffals.app.util

import android.view.animation.Animation

class AnimationListenerDSL : Animation.AnimationListener {
    /**
     * Each action defaults to a no-op, so unset events do nothing, and calling a setter again
     * replaces the earlier lambda.
     */
    private var onStartAction: () -> Unit = {}
    private var onEndAction: () -> Unit = {}
    private var onRepeatAction: () -> Unit = {}

    fun onStart(action: () -> Unit) {
        onStartAction = action
    }

    fun onEnd(action: () -> Unit) {
        onEndAction = action
    }

    fun onRepeat(action: () -> Unit) {
        onRepeatAction = action
    }

    override fun onAnimationStart(animation: Animation?) = onStartAction()
    override fun onAnimationEnd(animation: Animation?) = onEndAction()
    override fun onAnimationRepeat(animation: Animation?) = onRepeatAction()
}
