/*
 * Calls saveSensors(true) on the wizard's view model, the same call that
 * SensorsFailureNextRetryCallback makes.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

class SensorsFailureRetryCallback(
    private val wizard: SetupWizardFragment
) : () -> Unit {

    override fun invoke() {
        wizard.viewModel.saveSensors(true)
    }
}
