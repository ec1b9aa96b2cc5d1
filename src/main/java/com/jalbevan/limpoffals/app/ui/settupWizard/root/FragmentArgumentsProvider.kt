/*
 * Supplies a fragment's arguments Bundle as a zero-argument function and throws
 * IllegalStateException when the fragment has none.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
