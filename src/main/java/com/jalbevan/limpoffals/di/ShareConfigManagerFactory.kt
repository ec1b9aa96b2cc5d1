package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.util.shareConfig.ShareConfigManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This factory is responsible for creating the [ShareConfigManager] instance.
 *
 * It is meant to be used with the Koin DI framework.
 *
 */
object ShareConfigManagerFactory : (Scope, DefinitionParameters) -> ShareConfigManager {
    /**
     * The one argument comes from the scope by type, so its type must be defined in a loaded
     * module.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShareConfigManager {
        return ShareConfigManager(scope.get())
    }
}
