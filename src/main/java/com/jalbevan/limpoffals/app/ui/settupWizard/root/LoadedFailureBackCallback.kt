/*
 * A no-argument action that pops the top entry off the wizard fragment's navigation back stack.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import androidx.navigation.fragment.findNavController

class LoadedFailureBackCallback(private val wizard: SetupWizardFragment) : () -> Unit {
    override fun invoke() {
        wizard.findNavController().popBackStack()
    }
}
