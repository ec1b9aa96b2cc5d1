package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.app.ui.dashboard.DashboardViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * DashboardViewModel factory function definition.
 * 
 * Manual injection of dependencies from Koin scopes.
 */
fun Scope.dashboardViewModel(it: DefinitionParameters): DashboardViewModel = DashboardViewModel(
    bleScanUseCase = get(),
    pressureProcessor = get(),
    comVehiclesManager = get(),
    mapperTransportDomainToPresent = get(),
    mapperTransportEntityToDomain = get(),
    sensorManager = get(),
    transportRepository = get(),
    reportManager = get(),
    repository = get()
)
