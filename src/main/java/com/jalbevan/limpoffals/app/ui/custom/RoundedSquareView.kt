/*
 * Draws one anti-aliased red rounded rectangle covering the view's whole bounds, with a fixed
 * 16-pixel corner radius; the rectangle is rebuilt from the current width and height on each draw,
 * so it follows resizing.
 */
package com.jalbevan.limpoffals.app.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class RoundedSquareView constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED // Цвет закруглённого квадрата
    }

    private val cornerRadius: Float = 16f

    override fun onDraw(canvas: Canvas) {
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }
}
