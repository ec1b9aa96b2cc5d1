/*
 * A shared no-argument action that does nothing when it is invoked.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

object SensorsFailureEmptyCallback : () -> Unit {

    override fun invoke() = Unit
}
