/*
 * Makes rows swipe left to reveal buttons drawn behind them, rather than dismissing the row.
 * onChildDraw paints a grey rounded background and gets the row's buttons from the subclass,
 * caching them by adapter position. It limits the swipe to the buttons' total width and lays the
 * buttons out from the right edge. onSwiped records which row is open. A touch listener on the
 * RecyclerView passes later touches to that row's buttons, then queues the row and redraws it
 * closed through notifyItemChanged.
 */
package com.jalbevan.limpoffals.app.adapters.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import java.util.LinkedList

import kotlin.math.max

abstract class SwipeHelper(	private var context: Context,
                            private val recyclerView: RecyclerView
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

	class UnderlayButton(
		private val context: Context,
		private val title: String,
		textSize: Float,
		@ColorRes private val colorRes: Int,
		@DrawableRes private val icon: Int,
		private val clickListener: UnderlayButtonClickListener,
	) {
		/**
		 * The title size is given in dp and converted with the screen density, so 14 at density 2
		 * becomes 28 px.
		 */
		private val textSizeInPixel: Float = textSize * context.resources.displayMetrics.density
		private var clickableRegion: RectF? = null
		private var horizontalPadding: Float = 50.0f
		private var verticalPadding: Float = 30.0f

		val drawable: Drawable = ContextCompat.getDrawable(context, icon.toInt())!!
		/**
		 * The button's width is the larger of the icon width plus a third and the bold title width
		 * plus a quarter. For example, an icon of 48 gives 64 and a title of 100 gives 125, so the
		 * width is 125.
		 */
		val intrinsicWidth = run {
			val paint = Paint().apply {
				this.textSize = textSizeInPixel
				typeface = Typeface.DEFAULT_BOLD
				textAlign = Paint.Align.LEFT
			}

			val titleBounds = Rect()
			paint.getTextBounds(title, 0, title.length, titleBounds)

			max((drawable.intrinsicWidth + (drawable.intrinsicWidth / 3)),
				titleBounds.width() + (titleBounds.width() / 4)

			).toFloat()
		}

		val intrinsicHeight =
			drawable.intrinsicHeight.toFloat()

		init {
			horizontalPadding = drawable.intrinsicHeight / 3f
			verticalPadding = intrinsicWidth / 3f
		}



		fun draw(canvas: Canvas, rect: RectF) {
			val paint = Paint()
			paint.color = ContextCompat.getColor(context, colorRes)
			paint.textSize = textSizeInPixel
			paint.typeface = Typeface.DEFAULT
			paint.textAlign = Paint.Align.LEFT

			val titleBounds = Rect()
			paint.getTextBounds(title, 0, title.length, titleBounds)

			val drawable = ContextCompat.getDrawable(context, icon)!!
			val wrappedDrawable = DrawableCompat.wrap(drawable)
			DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, colorRes))

			// Center the icon inside the button area
			val iconVerticalMargin = (rect.height().toInt() - drawable.intrinsicHeight) / 2
			// Integer margins centre the icon: a rect 125 wide and an icon 48 wide give (125-48)/2
			// = 38.
			val iconHorizontalMargin = (rect.width().toInt() - drawable.intrinsicWidth) / 2

			drawable.bounds = Rect(
				rect.left.toInt()+iconHorizontalMargin,
				rect.top.toInt()+iconVerticalMargin,
				rect.right.toInt()-iconHorizontalMargin,
				rect.bottom.toInt()-iconVerticalMargin
			)

			// The icon is skipped when the rect is not wider than the icon, and the title is
			// skipped when the rect is not wider than the title.
			if ((rect.right-rect.left).toInt() > drawable.intrinsicWidth) {
				drawable.draw(canvas)
			}

			val iconTextCenterOffset = (rect.width() - titleBounds.width()) / 2f
			if ((rect.right-rect.left).toInt() > titleBounds.width()) {
				canvas.drawText(title,
					rect.left+iconTextCenterOffset,
					rect.bottom- titleBounds.height().toFloat(),
					paint)
			}

			// The last drawn rect is kept for hit-testing in handle(); until the first draw it is
			// null and every event is ignored.
			clickableRegion = rect
		}



		/**
		 * ACTION_UP and ACTION_MOVE inside the drawn rect both run param; only ACTION_UP then runs the listener.
		 */
		fun handle(event: MotionEvent, param: () -> Unit) {
			when (event.action) {
				MotionEvent.ACTION_UP -> {
					if (clickableRegion != null && clickableRegion!!.contains(event.x, event.y)) {
						param()
						clickListener.onClick()

					}
				}
				MotionEvent.ACTION_MOVE -> {
					if (clickableRegion != null && clickableRegion!!.contains(event.x, event.y)) {
						param()

					}
				}
			}
		}
	}

	interface UnderlayButtonClickListener {
		fun onClick()
	}

	/**
	 * Adapter position of the row whose buttons are showing, or a negative value when there is
	 * none.
	 */
	private var swipedPosition = -1

	/**
	 * Filled only through getOrPut in onChildDraw, so instantiateUnderlayButton runs at most once
	 * per position.
	 */
	private val buttonsBuffer: MutableMap<Int, List<UnderlayButton>> = mutableMapOf()

	// Positions waiting to be redrawn; each position is queued only once
	private val recoverQueue = object : LinkedList<Int>() {

		// A position that is already queued is refused and the queue is left unchanged.
		override fun add(element: Int): Boolean {
			if (contains(element)) {
				return false
			}
			return super.add(element)
		}

	}

	/**
	 * ACTION_DOWN is not consumed, so ItemTouchHelper can still begin swipes. Any later event
	 * while a row is open is offered to that row's buttons, closes the row and is consumed.
	 */
	private val touchListener = View.OnTouchListener { _, event ->
		if (event.action == MotionEvent.ACTION_DOWN) return@OnTouchListener false

		if (swipedPosition < 0) return@OnTouchListener false

		buttonsBuffer[swipedPosition]?.forEach { button ->
			button.handle(event) {
				previousDx = 0f
			}
		}

		recoverQueue.add(swipedPosition)
		swipedPosition = -1
		previousDx = 0f
		// previousDx was zeroed just above, so the flush condition holds and every queued position
		// is rebound.
		recoverSwipedItem(true)

		true
	}

	init {
		recyclerView.setOnTouchListener(touchListener)
	}

	private val paint = Paint()
	private val backgroundColor = Color.parseColor("#FFB8B8B8")


	private var previousDx = 0f

	/**
	 * The queue is emptied only when isNIC is true and previousDx is 0. With the default false,
	 * nothing happens.
	 */
	private fun recoverSwipedItem(isNIC: Boolean = false) {
		Log.d("SwipeHelper", "recoverSwipedItem $isNIC previousDx $previousDx")
		if (isNIC && previousDx==0f) {
			while (!recoverQueue.isEmpty()) {
				val pos = recoverQueue.poll() ?: return
				recyclerView.adapter?.notifyItemChanged(pos)
			}
		}
	}

	/**
	 * If a different row was already open, it is queued so that the next flush closes it.
	 */
	override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
		val position = viewHolder.adapterPosition

		if (swipedPosition != position && swipedPosition >= 0) recoverQueue.add(swipedPosition)
		swipedPosition = position

		recoverSwipedItem()
	}

	private fun drawButtons(
		canvas: Canvas,
		buttons: List<UnderlayButton>,
		itemView: View,
		dX: Float
	) {
		// Buttons are placed leftward from the item's right edge. With widths 125 then 100 and
		// right at 1080, the rects span 955–1080 and 855–955.
		var right = itemView.right

		buttons.forEach { button ->
			val left = right - button.intrinsicWidth.toInt()
			button.draw(
				canvas,
				RectF(left.toFloat(), itemView.top.toFloat(), right.toFloat(), itemView.bottom.toFloat())
			)

			right = left
		}
	}

	/**
	 * Returning false means rows are never reordered by dragging.
	 */
	override fun onMove(
		recyclerView: RecyclerView,
		viewHolder: RecyclerView.ViewHolder,
		target: RecyclerView.ViewHolder
	) = false

	override fun onChildDraw(
		c: Canvas,
		recyclerView: RecyclerView,
		viewHolder: RecyclerView.ViewHolder,
		dX: Float,
		dY: Float,
		actionState: Int,
		isCurrentlyActive: Boolean
	) {

		val itemView = viewHolder.itemView

		paint.style = Paint.Style.FILL
		paint.color = backgroundColor
		paint.isAntiAlias = true
		val left = itemView.left + 1f
		val top = itemView.top + 1f
		val right = itemView.right - 1f
		val bottom = itemView.bottom - 1f
		val rectF = RectF(left, top, right, bottom)
		// The background is inset by 1 px on each side, and its corner radius is 16 dp converted
		// to pixels.
		val radiusCorner = 16.px

		c.drawRoundRect(rectF, radiusCorner.toFloat(), radiusCorner.toFloat(), paint)

		val swipedPosition = viewHolder.adapterPosition

		// A holder with no adapter position stores its negative value, so the touch listener
		// ignores touches.
		if (swipedPosition < 0) {
			this.swipedPosition = swipedPosition
			return
		}

		// In a left swipe with buttons, maxDX is held to the buttons' total width. For a total of
		// 225, dX -400 becomes -225 and dX -100 stays -100.
		var maxDX = dX

		if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

			Log.d("SwipeHelper", "maxDX $maxDX dX $dX previousDx ${previousDx}")

			if (dX < 0) {
				val buttons = buttonsBuffer.getOrPut(swipedPosition) { instantiateUnderlayButton(swipedPosition) }

				// Returning before super leaves a row with no buttons untranslated.
				if (buttons.isEmpty()) return

				// Limit the swipe to the total width of the buttons
				maxDX = max(-buttons.intrinsicWidth(), dX)

				drawButtons(c, buttons, itemView, maxDX)
			}
			// The raw dX is recorded, not the clamped one, for the check in recoverSwipedItem.
			previousDx = dX
		}

		// The default drawing moves the row by maxDX, which uncovers the buttons painted behind
		// it.
		super.onChildDraw(c, recyclerView, viewHolder, maxDX, dY, actionState, isCurrentlyActive)

	}

	/**
	 * Buttons are laid out in list order, from right to left.
	 */
	abstract fun instantiateUnderlayButton(position: Int): List<UnderlayButton>

	/**
	 * A row must travel 70% of its width before onSwiped is called.
	 */
	override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 0.7f

}
