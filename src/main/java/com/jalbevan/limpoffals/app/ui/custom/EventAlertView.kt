/*
 * Three stateless click events that an alert view can report.
 */
package com.jalbevan.limpoffals.app.ui.custom

sealed class EventAlertView {
    class PositiveClick() : EventAlertView()
    class NegativeClick() : EventAlertView()
    class NeuralClick() : EventAlertView()
}
