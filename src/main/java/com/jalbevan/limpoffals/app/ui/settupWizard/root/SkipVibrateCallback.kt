/*
 * Asks the wizard's vibration manager to vibrate, passing the value 50L.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

class SkipVibrateCallback(private val wizard: SetupWizardFragment) : () -> Unit {

    override fun invoke() {
        wizard.vibrationManager.vibrate(50L)
    }
}
