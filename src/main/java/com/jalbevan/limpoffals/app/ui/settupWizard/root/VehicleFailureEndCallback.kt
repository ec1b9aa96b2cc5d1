/*
 * Handles a failed vehicle verification once it is invoked. It calls error() on the add-vehicle
 * fragment, recolours the wizard's next button with the main colour, and shows the failure's
 * message as a short toast only when isShow is true.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.ui.settupWizard.addVehicle.AddVehicleFragment
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.app.util.shortToast
import com.jalbevan.limpoffals.domain.util.VerifierResult

class VehicleFailureEndCallback(
    private val addVehicleFragment: AddVehicleFragment,
    private val wizard: SetupWizardFragment,
    private val verifier: VerifierResult.Failure
) : () -> Unit {

    override fun invoke() {
        addVehicleFragment.error()

        wizard.binding.nextBtn.setColor(
            wizard.requireContext(),
            R.color.main_color
        )

        // When isShow is false, no message is shown, but error() and the button recolour above
        // still run.
        if (verifier.isShow) {
            wizard.shortToast(verifier.error)
        }
    }
}
