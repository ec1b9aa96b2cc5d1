/*
 * Declares trailer list events: a tapped GarageListItem, or OnOptional, which carries no data.
 */
package com.jalbevan.limpoffals.app.adapters.settuWizard

import com.jalbevan.limpoffals.app.model.GarageListItem

sealed class EventTrailersView {
    data class OnClick(val vehicle: GarageListItem) : EventTrailersView()
    class OnOptional : EventTrailersView()
}
