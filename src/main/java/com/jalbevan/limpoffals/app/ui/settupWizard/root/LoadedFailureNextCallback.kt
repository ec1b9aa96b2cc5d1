/*
 * Recolours the wizard's next button with the main colour, then shows the loaded calibration-error
 * sheet carrying the error text from the verifier failure.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.domain.util.VerifierResult

class LoadedFailureNextCallback(
    private val wizard: SetupWizardFragment,
    private val verifier: VerifierResult.Failure
) : () -> Unit {

    override fun invoke() {
        wizard.binding.nextBtn.setColor(
            wizard.requireContext(),
            R.color.main_color
        )
        // The sheet's first action is a no-op, and its second pops the wizard's back stack.
        wizard.bottomSheetBox.calibrationErrorLoaded(
            verifier.error,
            LoadedFailureEmptyCallback,
            LoadedFailureBackCallback(wizard)
        )
    }
}
