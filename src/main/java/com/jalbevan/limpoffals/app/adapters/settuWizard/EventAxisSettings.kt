/*
 * Click event type carrying the Axle that was tapped.
 */
package com.jalbevan.limpoffals.app.adapters.settuWizard

import com.jalbevan.limpoffals.domain.model.alsData.Axle

sealed class EventAxisSettings {
    data class OnClick(val data: Axle):EventAxisSettings()
}
