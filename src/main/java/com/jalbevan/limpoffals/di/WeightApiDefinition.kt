/*
 * Creates the WeightApi implementation by taking the Retrofit instance from the Koin scope and
 * letting Retrofit generate a proxy for the interface.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.testNetwork.WeightApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object WeightApiDefinition : Function2<Scope, DefinitionParameters, WeightApi> {
  override operator fun invoke(scope: Scope, params: DefinitionParameters): WeightApi  =  scope.get<Retrofit>(Retrofit::class, null, null).create(WeightApi::class.java)
}
