/*
 * Lists the states the setup wizard reports: loading, failure and success for saving the car, the
 * trailer and the sensors, plus start and timeout of a BLE scan by MAC.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

sealed class SetupWizardState {
    
    class DefaultState : SetupWizardState()

    class SaveCarLoading : SetupWizardState()
    class SaveCarFailure : SetupWizardState()
    class SaveCarSuccess : SetupWizardState()

    class SaveTrailerLoading : SetupWizardState()
    class SaveTrailerFailure : SetupWizardState()
    class SaveTrailerSuccess : SetupWizardState()

    class StartBleScannerByMac : SetupWizardState()
    class TimeOutBleScannerByMac : SetupWizardState()

    class SaveSensorsLoading : SetupWizardState()
    class SaveSensorsFailure : SetupWizardState()
    /**
     * isCalibration is true unless the caller passes false.
     */
    class SaveSensorsSuccess(val isCalibration : Boolean = true) : SetupWizardState()
    class SaveSensorsSuccess2 : SetupWizardState()
}
