/*
 * Calls showFade on the next button with 300 and a SaveCareSuccessNextAction built from the same
 * calibration flag and fragment, so the paging that follows depends on that flag.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import com.jalbevan.limpoffals.app.util.showFade
import com.jalbevan.limpoffals.databinding.FragmentSettupWizardBinding

internal class SaveCareSuccessAction(
    private val binding: FragmentSettupWizardBinding,
    private val calibration: Boolean,
    private val fragment: SetupWizardFragment
) : () -> Unit {
    override fun invoke() {
        binding.nextBtn.showFade(
            300,
            SaveCareSuccessNextAction(calibration, fragment)
        )
    }
}
