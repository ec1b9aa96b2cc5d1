/*
 * No-op callback given to calibrationErrorEmpty by SaveEmptyFailureAction.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

internal object SaveEmptyFailureDoneAction : () -> Unit {
    override fun invoke() = Unit
}
