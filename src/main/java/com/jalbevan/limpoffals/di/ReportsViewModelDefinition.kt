package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.app.ui.reports.ReportsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * ReportsViewModel factory function definition.
 */
fun Scope.reportsViewModel(it: DefinitionParameters): ReportsViewModel = ReportsViewModel(
    reportManager = get(),
    domainToPresent = get()
)
