/*
 * Event a circuit list row sends when it is tapped, carrying that row's item.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting

import com.jalbevan.limpoffals.app.model.CircuitListItem

sealed class EventAxisSettings  {
    data class OnClick(val data: CircuitListItem): EventAxisSettings()
}
