package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.data.network.repository.ApiService
import com.jalbevan.limpoffals.data.network.repository.ApiServiceFactory

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApiServiceDefinition : (Scope, DefinitionParameters) -> ApiService {
    /**
     * Parameters are ignored, and each call builds a new factory against the "api_url" property
     * (default below).
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ApiService {
        return ApiServiceFactory(scope.getProperty("api_url", "https://mock-api.example/")).createApiService()
    }
}
