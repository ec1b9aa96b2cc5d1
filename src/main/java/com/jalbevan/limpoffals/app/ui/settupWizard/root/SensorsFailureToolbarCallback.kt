/*
 * Recolours the fixed toolbar's action view with the main colour, then shows the empty
 * calibration-error sheet carrying the error text from the verifier failure.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.domain.util.VerifierResult

class SensorsFailureToolbarCallback(
    private val wizard: SetupWizardFragment,
    private val verifier: VerifierResult.Failure
) : () -> Unit {

    override fun invoke() {
        wizard.binding.fixToolBar.binding.action.setColor(
            wizard.requireContext(),
            R.color.main_color
        )
        // The empty variant of the error sheet gets a no-op for its first action and a handler
        // that calls saveSensors(true) for its second.
        wizard.bottomSheetBox.calibrationErrorEmpty(
            verifier.error,
            SensorsFailureEmptyCallback,
            SensorsFailureRetryCallback(wizard)
        )
    }
}
