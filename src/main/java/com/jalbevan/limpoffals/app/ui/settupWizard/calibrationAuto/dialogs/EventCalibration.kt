/*
 * Outcomes the axle calibration sheet reports: closed without saving, or saved with the updated
 * axle.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.calibrationAuto.dialogs

import com.jalbevan.limpoffals.app.model.AxleListItem

sealed class EventCalibration{
    class OnClose(): EventCalibration()
    data class OnSave(val value: AxleListItem): EventCalibration()
}
