/*
 * Retries the sensor save by calling saveSensors(true) on the wizard's view model.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

class SensorsFailureNextRetryCallback(
    private val wizard: SetupWizardFragment
) : () -> Unit {
    override fun invoke() {
        wizard.viewModel.saveSensors(true)
    }
}
