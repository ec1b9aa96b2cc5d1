/*
 * Stateless extension helpers for views, text fields, toasts, timestamps and byte arrays. The fade
 * helpers start a ViewPropertyAnimator and also post a callback after the same duration. That
 * callback sets the final visibility through show, hide or gone, then runs the caller's end block;
 * updateText chains hideFade into showFade. Keyboard helpers go through InputMethodManager, and
 * clearFocusEasy picks which one to call.
 */
package com.jalbevan.limpoffals.app.util

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.sidesheet.SideSheetDialog
import com.google.android.material.textfield.TextInputEditText

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Formatter

/**
 * The text swaps after the 500 ms fade-out, while the view is invisible, then a 500 ms fade-in
 * follows.
 */
inline fun TextView.updateText(title: String) {
    this.hideFade {
        setText(title)
        showFade { }
    }
}

fun ImageView.setColor(context: Context, color: Int) {
    this.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
}

fun TextView.setColor(context: Context, color: Int) {
    this.setTextColor(ContextCompat.getColor(context, color))
}

/**
 * The listener is attached before startAnimation so that start callbacks reach it.
 */
fun View.startAnimationWithListener(animation: Animation, listener: (AnimationListenerDSL).() -> Unit) {
    AnimationListenerDSL().apply(listener).also(animation::setAnimationListener)
    this.startAnimation(animation)
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun View.setEnable(isEnable: Boolean) {
    this.isEnabled = isEnable
}

fun EditText.toText(): String {
    return this.text.toString()
}

fun TextInputEditText.toText(): String {
    return this.text.toString()
}

/**
 * Integer.parseInt throws NumberFormatException on empty or non-numeric text, such as "12a".
 */
fun TextInputEditText.toInt(): Int {
    return Integer.parseInt(this.text.toString())
}

fun Fragment.shortToast(message: String) {
    Toast.makeText(this.requireContext(), message, Toast.LENGTH_SHORT).show()
}

fun SideSheetDialog.shortToast(message: String) {
    Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show()
}

/**
 * Alpha is reset to 0 so the fade starts transparent; end is timed by postDelayed, not by the
 * animator, so it runs after duration regardless.
 */
fun View.showFade(duration: Long = 500L, end: () -> Unit) {
    val view = this
    view.alpha = 0f
    view.show()
    view.animate().alpha(1.0f).duration = duration
    view.postDelayed({
        view.show()
        end.invoke()
    }, duration)
}

/**
 * Ends INVISIBLE, which keeps the view's layout space; goneFade ends GONE instead.
 */
fun View.hideFade(duration: Long = 500L, end: () -> Unit) {
    val view = this
    view.alpha = 1f
    view.show()
    view.animate().alpha(0.0f).duration = duration
    view.postDelayed({
        view.hide()
        end.invoke()
    }, duration)
}

/**
 * Alpha and both scales share the view's one ViewPropertyAnimator, so they run together; the
 * default scale of 1 undoes the 0.90 shrink of hideFade2.
 */
fun View.showFade2(duration: Long = 500L, scale: Float = 1f, end: () -> Unit) {
    val view = this
    view.alpha = 0f
    view.show()
    view.animate().alpha(1.0f).duration = duration
    view.animate().scaleX(scale).duration = duration
    view.animate().scaleY(scale).duration = duration
    view.postDelayed({
        view.show()
        end.invoke()
    }, duration)
}

fun View.hideFade2(duration: Long = 500L, scale: Float = 0.90f, end: () -> Unit) {
    val view = this
    view.alpha = 1f
    view.show()
    view.animate().alpha(0.0f).duration = duration
    view.animate().scaleX(scale).duration = duration
    view.animate().scaleY(scale).duration = duration
    view.postDelayed({
        view.hide()
        end.invoke()
    }, duration)
}

fun View.goneFade(duration: Long = 500L, end: () -> Unit) {
    val view = this
    view.alpha = 1f
    view.show()
    view.animate().alpha(0.0f).duration = duration
    view.postDelayed({
        view.gone()
        end.invoke()
    }, duration)
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.hide() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

/**
 * The value is in seconds: 90 becomes Date(90000), 1 min 30 s past the epoch, and 0 gives "-:-".
 * Formatting uses the default locale and time zone.
 */
fun Long.toDateString(format: String): String {
    return if (this == 0L)
        return "-:-"
    else
        SimpleDateFormat(format).format(Date(this.toLong() * 1000))
}

/**
 * The value is already in milliseconds, so it goes to Date unchanged.
 */
fun Long.toDateString2(format: String): String {
    return if (this == 0L)
        return "-:-"
    else
        SimpleDateFormat(format).format(Date(this))
}

fun View.hideKeyboard() {
    val imm: InputMethodManager = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.showKeyboard() {
    val imm: InputMethodManager = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

/**
 * The early return skips calls that would not change focusability, so focus and the keyboard are
 * not touched again for the same state.
 */
fun EditText.clearFocusEasy(enabled: Boolean){
    if (isFocusable == enabled) return
    this.isFocusableInTouchMode = enabled
    this.isFocusable = enabled
    this.requestFocus()
    if (enabled) showKeyboard() else hideKeyboard()
}

/**
 * Each byte becomes two uppercase hex digits, plus two spaces when isSpace is set: 10 and -1 give
 * "0AFF" or "0A  FF  ", since a negative Byte prints as its unsigned value.
 */
fun ByteArray.print(isSpace: Boolean = false): String {
    var string = ""
    val formatter = Formatter()
    this.forEach { byte ->
        // A fresh formatter per byte, since a Formatter accumulates its output
        val formatter = Formatter()
        string =
            string + if (isSpace) formatter.format("%02X  ", byte) else formatter.format("%02X", byte)
    }
    return string
}

/**
 * toInt keeps values in 0..255, so the output matches the ByteArray version for the same bits.
 */
fun UByteArray.print(isSpace: Boolean = false): String {
    var string = ""
    val formatter = Formatter()
    this.forEach { byte ->
        // A fresh formatter per byte, since a Formatter accumulates its output
        val formatter = Formatter()
        string =
            string + if (isSpace) formatter.format("%02X  ", byte.toInt()) else formatter.format("%02X", byte.toInt())
    }
    return string
}
