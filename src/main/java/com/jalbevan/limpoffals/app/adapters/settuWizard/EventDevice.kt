/*
 * Declares the click event that carries a tapped ALSensor.
 */
package com.jalbevan.limpoffals.app.adapters.settuWizard

import com.jalbevan.limpoffals.domain.model.sensors.ALSensor

sealed class EventDevice {
    data class OnClick(val data: ALSensor) : EventDevice()
}
