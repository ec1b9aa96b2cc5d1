/*
 * Shared no-op callback whose invoke does nothing and returns Unit.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

internal object InitViewEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
