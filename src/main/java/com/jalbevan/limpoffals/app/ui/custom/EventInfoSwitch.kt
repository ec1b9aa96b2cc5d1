/*
 * Reports a switch change, carrying the new checked value as state.
 */
package com.jalbevan.limpoffals.app.ui.custom

sealed class EventInfoSwitch {
    class  OnChecked(val state : Boolean) : EventInfoSwitch()
}
