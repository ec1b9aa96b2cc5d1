/*
 * Shared no-op callback passed with the close action to saveSettingsMsg.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

internal object SaveCircuitFailureDoneAction : () -> Unit {
    override fun invoke() = Unit
}
