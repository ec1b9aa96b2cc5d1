/*
 * Builds the ParseConfigManager for Koin, resolving its single constructor dependency by type from
 * the same scope.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.util.shareConfig.ParseConfigManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This factory is responsible for creating the [ParseConfigManager] instance.
 */
object ParseConfigManagerFactory : (Scope, DefinitionParameters) -> ParseConfigManager {
    /**
     * Registered as a single in mapperModule, so this runs once and the parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ParseConfigManager {
        return ParseConfigManager(scope.get())
    }
}
