/*
 * Builds a GarageViewModel for Koin by resolving its repository and both transport mappers from
 * the calling scope.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.app.ui.garage.GarageViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun Scope.garageViewModel(it: DefinitionParameters): GarageViewModel = GarageViewModel(
    transportRepository = get(),
    transportEntityToDomain = get(),
    transportDomainToPresent = get()
)
