/*
 * On every call, resolves the SetupWizardViewModel through Koin's getSharedViewModel, which scopes
 * it to the fragment's host activity, and returns it typed only as ViewModel. The optional
 * qualifier and parameters are passed through unchanged, so a null for either leaves Koin's
 * default lookup in place.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SetupWizardViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return fragment.getSharedViewModel<SetupWizardViewModel>(qualifier, parameters)
    }
}
