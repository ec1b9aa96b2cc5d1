package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.managers.SensorManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for creating [SensorManager] instances.
 *
 * This factory is used by Koin to create instances of [SensorManager].
 *
 */
object SensorManagerFactory : (Scope, DefinitionParameters) -> SensorManager {
    /**
     * Built with no arguments. As a single, one instance is shared by every requester of
     * SensorManager.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SensorManager {
        return SensorManager()
    }
}
