/*
 * Callback for when no transport type has been picked: it resets the wizard's next button to the
 * main color and shows a short toast with the empty-transport-type message.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.app.util.setColor
import com.jalbevan.limpoffals.app.util.shortToast
import com.jalbevan.limpoffals.databinding.FragmentSettupWizardBinding

internal class AddTransportColorAction(
    private val fragment: SetupWizardFragment
) : () -> Unit {
    override fun invoke() {

        with(fragment) {
            // A binding of any other type fails this cast with an exception.
            val binding = binding as FragmentSettupWizardBinding
            binding.nextBtn.setColor(
                requireContext(),
                R.color.main_color
            )
            shortToast(
                getString(R.string.empty_transport_type)
            )
        }
    }
}
