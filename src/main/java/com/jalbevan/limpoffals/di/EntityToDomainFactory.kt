package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.map.EntityToDomain
import com.jalbevan.limpoffals.domain.map.impl.EntityToDomainImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This factory is used to inject the [EntityToDomain] instance
 * with its required dependencies.
 *
 * This class is used by Koin to create instances of [EntityToDomain].
 *
 */
object EntityToDomainFactory : (Scope, DefinitionParameters) -> EntityToDomain {
    /**
     * Bound under the EntityToDomain interface rather than the Impl. The two arguments are
     * resolved by type from the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EntityToDomain {
        return EntityToDomainImpl(scope.get(), scope.get())
    }
}
