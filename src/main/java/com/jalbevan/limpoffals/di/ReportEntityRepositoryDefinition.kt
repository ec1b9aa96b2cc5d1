/*
 * Koin definition that creates the ReportEntityRepository binding as a ReportEntityRepositoryImpl
 * with no constructor arguments, so nothing is taken from the scope and the parameters are
 * ignored.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.data.local.repository.ReportEntityRepositoryImpl
import com.jalbevan.limpoffals.domain.repo.ReportEntityRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportEntityRepositoryDefinition : Function2<Scope, DefinitionParameters,
    ReportEntityRepository> {
  override operator fun invoke(scope: Scope, params: DefinitionParameters): ReportEntityRepository =
      ReportEntityRepositoryImpl(
  )
}
