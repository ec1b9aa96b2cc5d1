/*
 * Lets Koin create the TransportEntityToDomain mapper, which needs no injected dependencies.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.map.transport.TransportEntityToDomain
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for creating instances of [TransportEntityToDomain].
 */
object TransportEntityToDomainFactory : (Scope, DefinitionParameters) -> TransportEntityToDomain {
    /**
     * Registered as a single, so one mapper instance is shared by every class that injects
     * TransportEntityToDomain.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TransportEntityToDomain {
        return TransportEntityToDomain()
    }
}
