/*
 * Koin definition that builds the CircuitManager binding as a CircuitManagerImpl from its
 * no-argument constructor, so callers get the interface type and the scope and parameters go
 * unused.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.managers.vehicleManager.CircuitManager
import com.jalbevan.limpoffals.domain.managers.vehicleManager.impl.CircuitManagerImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CircuitManagerDefinition : Function2<Scope, DefinitionParameters, CircuitManager> {
  override operator fun invoke(
    scope: Scope,
    params: DefinitionParameters,
  ): CircuitManager =  CircuitManagerImpl(
  )
}
