package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.app.ui.reports.ReportDetailViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * ReportDetailViewModel factory function definition.
 */
fun Scope.reportDetailViewModel(it: DefinitionParameters): ReportDetailViewModel = ReportDetailViewModel(
    reportManager = get(),
    domainToPresent = get()
)
