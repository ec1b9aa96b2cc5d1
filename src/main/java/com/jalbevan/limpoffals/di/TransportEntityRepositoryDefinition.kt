/*
 * Koin definition that creates the TransportEntityRepository binding as a
 * TransportEntityRepositoryImpl with no constructor arguments, so nothing is taken from the scope
 * and the parameters are ignored.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.data.local.repository.TransportEntityRepositoryImpl
import com.jalbevan.limpoffals.domain.repo.TransportEntityRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransportEntityRepositoryDefinition : Function2<Scope, DefinitionParameters,
    TransportEntityRepository> {
  override operator fun invoke(scope: Scope, params: DefinitionParameters): TransportEntityRepository =
      TransportEntityRepositoryImpl(
  )
}
