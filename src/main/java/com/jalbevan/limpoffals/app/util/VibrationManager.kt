/*
 * Vibrates once for ms milliseconds (50 by default), using a one-shot VibrationEffect from API 26
 * and the older duration-only call below that.
 */
package com.jalbevan.limpoffals.app.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class VibrationManager(context: Context) {

    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    fun vibrate(ms: Long = 50L) {
        if (Build.VERSION.SDK_INT >= 26) vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
        else vibrator.vibrate(ms)
    }
}
