/*
 * Next-press callback that calls the fragment's vibration manager with 50.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

internal class NextActionVibrateAction(
    private val fragment: SetupWizardFragment
) : () -> Unit {
    override fun invoke() {
        fragment.vibrationManager.vibrate(50)

    }
}
