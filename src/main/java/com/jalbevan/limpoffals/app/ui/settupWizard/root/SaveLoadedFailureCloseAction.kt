/*
 * Close callback for a loaded-calibration failure; it pops the fragment's navigation back stack.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import androidx.navigation.fragment.findNavController

internal class SaveLoadedFailureCloseAction(
    private val fragment: SetupWizardFragment
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
