/*
 * Retry form of the empty-calibration failure handler: it resets the next button to the main color
 * and shows the verifier's error through calibrationErrorEmpty.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.databinding.FragmentSettupWizardBinding
import com.jalbevan.limpoffals.domain.util.VerifierResult

internal class SaveEmptyFailureRetryOuterAction(
    private val fragment: SetupWizardFragment,
    private val verifier: VerifierResult.Failure
) : () -> Unit {
    override fun invoke() {

        with(fragment) {
            val binding = binding as FragmentSettupWizardBinding
            binding.nextBtn.setColor(
                requireContext(),
                R.color.main_color
            )
            // Here the second callback calls nextPage instead of popping the back stack as
            // SaveEmptyFailureAction does, so the user stays in the wizard.
            bottomSheetBox.calibrationErrorEmpty(
                verifier.error,
                SaveEmptyFailureRetryDoneAction,
                SaveEmptyFailureRetryAction(this)
            )

        }
    }
}
