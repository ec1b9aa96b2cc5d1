/*
 * Defines the two results an edit sheet sends its listener: a saved vehicle, or a close.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.dialogs.sharedBS

import com.jalbevan.limpoffals.domain.model.transport.CommercialVehicles

sealed class EventCircuit {
    data class OnSave(val transport : CommercialVehicles) : EventCircuit()
    class OnClose : EventCircuit()
}
