/*
 * Stateless toolbar events: left, right and an optional action.
 */
package com.jalbevan.limpoffals.app.ui.custom

sealed class EventToolBar {
    class  OnLeftAction : EventToolBar()
    class  OnRightAction : EventToolBar()
    class  OnOptionalAction : EventToolBar()
}
