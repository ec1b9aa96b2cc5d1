/*
 * Koin definition that returns a fresh TrailerFactoryImpl under the TrailerFactory type; the
 * constructor takes no arguments, so neither the scope nor the parameters are consulted.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.managers.vehicleManager.TrailerFactory
import com.jalbevan.limpoffals.domain.managers.vehicleManager.impl.TrailerFactoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrailerFactoryDefinition : Function2<Scope, DefinitionParameters, TrailerFactory> {
  override operator fun invoke(
    scope: Scope,
    params: DefinitionParameters,
  ): TrailerFactory =  TrailerFactoryImpl(
  )
}
