/*
 * Koin definition that returns a TrailerManagerImpl under the TrailerManager type; the constructor
 * takes no arguments, so neither the scope nor the parameters are consulted.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.managers.vehicleManager.TrailerManager
import com.jalbevan.limpoffals.domain.managers.vehicleManager.impl.TrailerManagerImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrailerManagerDefinition : Function2<Scope, DefinitionParameters, TrailerManager> {
  override operator fun invoke(
    scope: Scope,
    params: DefinitionParameters,
  ): TrailerManager =  TrailerManagerImpl(
  )
}
