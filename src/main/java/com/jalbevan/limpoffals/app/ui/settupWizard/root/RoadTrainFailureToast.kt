/*
 * Shows the error of a verifier result as a short toast on the wizard, and throws
 * ClassCastException if that result is not a Failure.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import com.jalbevan.limpoffals.app.util.shortToast
import com.jalbevan.limpoffals.domain.util.VerifierResult

class RoadTrainFailureToast(
    private val wizard: SetupWizardFragment,
    private val verifier: VerifierResult
) : () -> Unit {

    override fun invoke() {
        wizard.shortToast((verifier as VerifierResult.Failure).error)
    }
}
