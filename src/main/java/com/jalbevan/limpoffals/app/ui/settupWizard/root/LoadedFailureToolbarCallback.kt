package com.jalbevan.limpoffals.app.ui.settupWizard.root

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.domain.util.VerifierResult

/**
 * Runs when loading fails after the toolbar action was used. It recolors that action and shows the
 * error in the bottom sheet.
 */
class LoadedFailureToolbarCallback(
    private val wizard: SetupWizardFragment,
    private val verifier: VerifierResult.Failure
) : () -> Unit {

    override fun invoke() {
        wizard.binding.fixToolBar.binding.action.setColor(
            wizard.requireContext(),
            R.color.main_color
        )
        // The loaded variant of the error sheet. It gets a no-op for its first action and a
        // handler that closes the wizard for its second.
        wizard.bottomSheetBox.calibrationErrorLoaded(
            verifier.error,
            SaveLoadedFailureDoneAction,
            SaveLoadedFailureCloseAction(wizard)
        )
    }
}
