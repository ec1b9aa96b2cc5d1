package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.app.mapper.TransportDomainToPresent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for creating instances of [TransportDomainToPresent].
 *
 * This factory is used with Koin for dependency injection.
 *
 */
object TransportDomainToPresentFactory : (Scope, DefinitionParameters) -> TransportDomainToPresent {
    /**
     * Returns the concrete class, so it is bound under TransportDomainToPresent itself. Parameters
     * are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TransportDomainToPresent {
        return TransportDomainToPresent()
    }
}
