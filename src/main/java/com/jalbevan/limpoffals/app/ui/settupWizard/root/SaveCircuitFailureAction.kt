/*
 * Handles a failed circuit save: it resets the next button to the main color, then asks the
 * fragment's bottom sheet to show the verifier's error with two callbacks.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.databinding.FragmentSettupWizardBinding
import com.jalbevan.limpoffals.domain.util.VerifierResult

internal class SaveCircuitFailureAction(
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
            // The first callback is the no-op SaveCircuitFailureDoneAction; the second pops the
            // back stack and leaves the wizard screen.
            bottomSheetBox.saveSettingsMsg(
                verifier.error,
                SaveCircuitFailureDoneAction,
                SaveCircuitFailureCloseAction(this)
            )

        }
    }
}
