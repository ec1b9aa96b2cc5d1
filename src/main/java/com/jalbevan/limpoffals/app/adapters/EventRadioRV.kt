/*
 * Sealed event type with one case, OnClick, holding a single Int value.
 */
package com.jalbevan.limpoffals.app.adapters

sealed class EventRadioRV{
    data class OnClick(val value : Int) : EventRadioRV()
}
