/*
 * Names the two calibration stages, empty vehicle and loaded vehicle.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.calibrationAuto

enum class Calibration{
    EMPTY , LOADED
}
