/*
 * Picks what the wizard's skip action does from the current page position, and may also depend on
 * the transport type.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import com.jalbevan.limpoffals.domain.model.transport.TransportType

class SkipActionCallback(
    private val wizard: SetupWizardFragment
) : () -> Unit {

    override fun invoke() {
        when (wizard.currentPosition) {
            // On position 2, a VEHICLE or TRAILER skips the trailer step while a ROAD_TRAIN adds a
            // trailer, and any other type does nothing.
            2 -> when (wizard.viewModel.getTypeTransport()) {
                TransportType.VEHICLE, TransportType.TRAILER -> wizard.skipTrailer()
                TransportType.ROAD_TRAIN -> wizard.addTrailer()
                else -> Unit
            }
            // Positions 5 and 6 just advance one page, and every other position does nothing.
            5, 6 -> wizard.nextPage()
        }
    }
}
