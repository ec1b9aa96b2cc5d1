/*
 * Builds an ApiRepository for Koin from the ApiService resolved in the same scope; the definition
 * parameters are never read.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.data.network.repository.ApiRepository
import com.jalbevan.limpoffals.data.network.repository.ApiService

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApiRepositoryDefinition : (Scope, DefinitionParameters) -> ApiRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ApiRepository {
        // Koin throws here if no ApiService definition is visible from this scope.
        return ApiRepository(scope.get<ApiService>())
    }
}
