/*
 * Sealed event type whose only case, OnClick, carries a DashboardAxleItem.
 */
package com.jalbevan.limpoffals.app.adapters

import com.jalbevan.limpoffals.app.model.DashboardAxleItem

sealed class EventAxis {
    data class OnClick(val data: DashboardAxleItem) : EventAxis()
}
