/*
 * Shrinks and fades ViewPager2 pages as they move away from the centre; pages more than one page
 * width off-centre are made fully transparent.
 */
package com.jalbevan.limpoffals.app.adapters.util

import android.util.Log
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs
import kotlin.math.max

class CustomPageTransformer : ViewPager2.PageTransformer {

    private val MIN_SCALE = 0.65f
    private val MIN_ALPHA = 0.3f

    override fun transformPage(page: View, position: Float) {
        Log.d("CustomPageTransformer", " p= $position")

        when {
            position < -1 -> {
                page.alpha = 0f
            }
            position <= 1 -> { // [-1,1]
                // Scale and alpha both fall linearly with distance from centre, with floors: at
                // position 0.2 the scale is 0.8, and at 0.5 the scale is clamped to 0.65 while
                // alpha is 0.5.
                page.scaleX = max(MIN_SCALE, 1 - abs(position))
                page.scaleY = max(MIN_SCALE, 1 - abs(position))
                page.alpha = max(MIN_ALPHA, 1 - abs(position))
            }
            else -> { // (1,+Infinity]
                page.alpha = 0f
            }
        }
    }
}
