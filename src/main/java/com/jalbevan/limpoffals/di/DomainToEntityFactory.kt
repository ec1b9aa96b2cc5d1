package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.map.DomainToEntity
import com.jalbevan.limpoffals.domain.map.impl.DomainToEntityImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for creating [DomainToEntity] instances.
 *
 * This factory is used to inject the [DomainToEntity] instance
 * with its required dependencies.
 *
 */
object DomainToEntityFactory : (Scope, DefinitionParameters) -> DomainToEntity {
    /**
     * Bound under the DomainToEntity interface, so injections must request that type. Both
     * arguments are resolved by type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DomainToEntity {
        return DomainToEntityImpl(scope.get(), scope.get())
    }
}
