/*
 * Routes a next-button press to the fragment's handler for the wizard page at currentPosition,
 * pages 0 through 7, picking the page-2 handler by the view model's transport type.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import androidx.navigation.fragment.findNavController
import com.jalbevan.limpoffals.domain.model.transport.TransportType

internal class NextActionDispatchAction(
    private val fragment: SetupWizardFragment
) : () -> Unit {
    override fun invoke() {

        // Runs the save step of the current wizard page
        with(fragment) {
            when (currentPosition) {
                0 -> addTransport()
                1 -> saveVehicle()
                2 -> {
                    // Trailer and vehicle types both go to saveTrailer; any other type does
                    // nothing.
                    when (viewModel.getTypeTransport()) {
                        TransportType.TRAILER -> saveTrailer()
                        TransportType.ROAD_TRAIN -> saveRoadTrain()
                        TransportType.VEHICLE -> saveTrailer()
                        else -> {}
                    }
                }

                3 -> saveCircuit()
                4 -> saveSensors()
                5 -> saveEmpty()
                6 -> saveLoaded()
                // Page 7 leaves the wizard by popping the back stack; positions outside 0..7 match
                // no branch and do nothing.
                7 -> {


                    findNavController().popBackStack()


                }
            }
        }
    }
}
