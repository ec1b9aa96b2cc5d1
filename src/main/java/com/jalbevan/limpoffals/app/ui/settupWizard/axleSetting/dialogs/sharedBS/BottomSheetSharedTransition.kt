package com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.dialogs.sharedBS

import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet

/**
 * Moves the shared sheet view from the outgoing step's bounds to the incoming one's.
 */
class BottomSheetSharedTransition : TransitionSet() {
    init {
        ordering = ORDERING_TOGETHER
        addTransition(ChangeBounds())
        addTransition(ChangeTransform())
    }
}
