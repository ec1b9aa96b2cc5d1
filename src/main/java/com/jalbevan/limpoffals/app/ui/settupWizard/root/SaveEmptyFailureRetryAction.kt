/*
 * Retry callback that calls the fragment's nextPage with no arguments.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

internal class SaveEmptyFailureRetryAction(
    private val fragment: SetupWizardFragment
) : () -> Unit {
    override fun invoke() {
        fragment.nextPage()
    }
}
