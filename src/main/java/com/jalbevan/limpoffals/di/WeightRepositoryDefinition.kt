/*
 * Builds a WeightRepository around the WeightApi resolved from the Koin scope, and resolution
 * throws if no unqualified WeightApi binding is registered.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.testNetwork.WeightApi
import com.jalbevan.limpoffals.domain.testNetwork.WeightRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WeightRepositoryDefinition : Function2<Scope, DefinitionParameters, WeightRepository> {
  override operator fun invoke(scope: Scope, params: DefinitionParameters): WeightRepository =  WeightRepository(
    scope.get<WeightApi>(WeightApi::class, null, null)
  )
}
