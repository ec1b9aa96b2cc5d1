/*
 * Holds a vector resource id and three horizontal text offsets for TruckAxisView.
 */
package com.jalbevan.limpoffals.app.ui.custom

data class TruckAxisViewConfiguration(
    val imageResId: Int,
    val textView1X: Int,
    val textView2X: Int,
    val textView3X: Int)
