/*
 * Closed set of event values: two payload-free singletons, an apply event carrying name and
 * description, and a click carrying a GarageListItem.
 */
package com.jalbevan.limpoffals.app.ui.custom

import com.jalbevan.limpoffals.app.model.GarageListItem

sealed class EventTrailerInfoView {
    object OnAddTrailer : EventTrailerInfoView()
    object OnRemove: EventTrailerInfoView()
    data class OnApply(val name: String, val description: String) : EventTrailerInfoView()
    data class OnClick(val data: GarageListItem) : EventTrailerInfoView()
}
