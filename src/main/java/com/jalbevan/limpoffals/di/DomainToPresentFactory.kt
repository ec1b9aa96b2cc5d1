package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.app.mapper.DomainToPresentImpl
import com.jalbevan.limpoffals.app.mapper.repo.DomainToPresent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for the [DomainToPresentImpl] class.
 *
 * This factory is responsible for creating instances of [DomainToPresentImpl]
 * and providing the necessary dependencies.
 *
 */
object DomainToPresentFactory : (Scope, DefinitionParameters) -> DomainToPresent {
    /**
     * Registered under DomainToPresent, not DomainToPresentImpl. The one argument is resolved by
     * type from the same scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DomainToPresent {
        return DomainToPresentImpl(scope.get())
    }
}
