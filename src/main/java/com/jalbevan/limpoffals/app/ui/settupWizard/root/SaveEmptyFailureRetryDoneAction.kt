/*
 * No-op callback paired with the retry action in SaveEmptyFailureRetryOuterAction.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

internal object SaveEmptyFailureRetryDoneAction : () -> Unit {
    override fun invoke() = Unit
}
