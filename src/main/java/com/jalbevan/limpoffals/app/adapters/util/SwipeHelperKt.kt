/*
 * Helpers for SwipeHelper: the total width of a list of buttons, and conversions between dp and
 * pixels using the system display density.
 */
@file:JvmName("SwipeHelperKt")

package com.jalbevan.limpoffals.app.adapters.util

import android.content.res.Resources

internal fun List<SwipeHelper.UnderlayButton>.intrinsicWidth(): Float {
	return if (isEmpty()) {
		0f
	} else map(SwipeHelper.UnderlayButton::intrinsicWidth).reduce { acc, fl -> acc + fl }
}

/**
 * The result is truncated, so 16.px at density 2.75 gives 44.
 */
val Int.px: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
val Int.dp: Int get() = ((this / (Resources.getSystem().displayMetrics.density))).toInt()
