/*
 * Click event type carrying the CircuitListItem that was tapped.
 */
package com.jalbevan.limpoffals.app.adapters.settuWizard

import com.jalbevan.limpoffals.app.model.CircuitListItem

sealed class EventCircuitSettings {

    data class OnClick(val data: CircuitListItem) : EventCircuitSettings()

}
