/*
 * No-op callback given to showFade by SaveCareLoadingAction; it does nothing.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

internal object SaveCareLoadingDoneAction : () -> Unit {
    override fun invoke() = Unit
}
