/*
 * Handles a rejected trailer page: it resets the next button to the main color, calls error on the
 * trailer fragment, and may show the verifier's error as a short toast.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.ui.settupWizard.addTrailer.AddTrailerFragment
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.app.util.shortToast
import com.jalbevan.limpoffals.databinding.FragmentSettupWizardBinding
import com.jalbevan.limpoffals.domain.util.VerifierResult

internal class CheckTrailerAction(
    private val fragment: SetupWizardFragment,
    private val trailerFragment: AddTrailerFragment,
    private val verifier: VerifierResult
) : () -> Unit {
    override fun invoke() {

        with(fragment) {
            val binding = binding as FragmentSettupWizardBinding
            binding.nextBtn.setColor(
                requireContext(),
                R.color.main_color
            )

            trailerFragment.error()
            // The cast means this action must be built with a VerifierResult.Failure; any other
            // result throws here, after the button and trailer page were already updated, and the
            // toast appears only when isShow is true.
            if ((verifier as VerifierResult.Failure).isShow) {
                shortToast(
                    verifier.error
                )
            }

        }
    }
}
