/*
 * Shared no-op callback; invoking it does nothing and returns Unit.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

internal object SaveLoadedFailureDoneAction : () -> Unit {
    override fun invoke() = Unit
}
