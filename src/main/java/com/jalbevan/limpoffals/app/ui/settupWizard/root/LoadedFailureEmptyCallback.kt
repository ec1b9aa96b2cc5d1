/*
 * A shared no-argument action that does nothing when it is invoked.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

object LoadedFailureEmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
