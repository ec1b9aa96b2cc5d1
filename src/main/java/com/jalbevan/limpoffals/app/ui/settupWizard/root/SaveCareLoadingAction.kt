/*
 * Calls showFade on the next-button progress view, passing 300 and the no-op
 * SaveCareLoadingDoneAction, so no follow-up work is attached.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import com.jalbevan.limpoffals.app.util.showFade
import com.jalbevan.limpoffals.databinding.FragmentSettupWizardBinding

internal class SaveCareLoadingAction(
    private val binding: FragmentSettupWizardBinding
) : () -> Unit {
    override fun invoke() {
        binding.progressNext.showFade(
            300,
            SaveCareLoadingDoneAction
        )
    }
}
