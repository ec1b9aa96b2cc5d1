package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.util.shareConfig.ConfigFileManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for creating [ConfigFileManager] instances.
 * This factory is responsible for creating the [ConfigFileManager] instance.
 */
object ConfigFileManagerFactory : (Scope, DefinitionParameters) -> ConfigFileManager {
    /**
     * Both arguments are looked up by the constructor's parameter types. A missing definition
     * fails here, when the manager is first requested.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfigFileManager {
        return ConfigFileManager(scope.get(), scope.get())
    }
}
