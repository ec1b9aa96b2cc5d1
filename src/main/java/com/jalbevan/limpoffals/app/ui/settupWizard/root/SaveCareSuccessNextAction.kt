package com.jalbevan.limpoffals.app.ui.settupWizard.root

internal class SaveCareSuccessNextAction(
    private val calibration: Boolean,
    private val fragment: SetupWizardFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment) {

            // Without calibration, the position is forced to CALIBRATION_LOADED before paging. With calibration,
            // paging continues from the current position.
            if (!calibration) {
                currentPosition = SetupWizardFragment.CALIBRATION_LOADED
                nextPage(calibration)
            } else {
                nextPage(calibration)

            }

        }
    }
}
