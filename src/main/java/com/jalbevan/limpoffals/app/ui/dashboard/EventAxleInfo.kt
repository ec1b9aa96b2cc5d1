/*
 * A click on an axle entry, carrying its id and a lazyState flag.
 */
package com.jalbevan.limpoffals.app.ui.dashboard

sealed class EventAxleInfo{
    data class OnClick(val id: String, val lazyState: Boolean):EventAxleInfo()
}
