/*
 * Handles a failed empty-calibration save: it recolors a toolbar action and shows the verifier's
 * error through the bottom sheet's calibrationErrorEmpty, with one no-op callback and one that
 * pops the back stack.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.databinding.FragmentSettupWizardBinding
import com.jalbevan.limpoffals.domain.util.VerifierResult

internal class SaveEmptyFailureAction(
    private val fragment: SetupWizardFragment,
    private val verifier: VerifierResult.Failure
) : () -> Unit {
    override fun invoke() {

        with(fragment) {
            val binding = binding as FragmentSettupWizardBinding

            // Unlike the other failure actions, this one recolors the fixToolBar action view
            // instead of the next button.
            binding.fixToolBar.binding.action.setColor(
                requireContext(),
                R.color.main_color
            )
            bottomSheetBox.calibrationErrorEmpty(
                verifier.error,
                SaveEmptyFailureDoneAction,
                SaveEmptyFailureCloseAction(this)
            )

        }
    }
}
