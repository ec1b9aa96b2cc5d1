/*
 * Sets up an animation listener whose end handler, VehicleFailureEndCallback, flags the
 * add-vehicle page as failed and reports the verifier failure. The handler receives the same
 * fragment, wizard and failure that this object was built with.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import com.jalbevan.limpoffals.app.ui.settupWizard.addVehicle.AddVehicleFragment
import com.jalbevan.limpoffals.app.util.AnimationListenerDSL
import com.jalbevan.limpoffals.domain.util.VerifierResult

class VehicleFailureAnimationCallback(
    private val addVehicleFragment: AddVehicleFragment,
    private val wizard: SetupWizardFragment,
    private val verifier: VerifierResult.Failure
) : (AnimationListenerDSL) -> Unit {

    override fun invoke(listener: AnimationListenerDSL) {
        // onEnd is the only listener event set here, so nothing happens when the animation starts
        // or repeats.
        listener.onEnd(
            VehicleFailureEndCallback(addVehicleFragment, wizard, verifier)
        )
    }
}
