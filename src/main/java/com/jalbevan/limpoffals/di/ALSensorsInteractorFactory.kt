package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.managers.bleSensors.ALSensorsInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for the [ALSensorsInteractor] class, which is built from
 * the sensor manager and the BLE scanner processor.
 *
 * This factory is used to inject the [ALSensorsInteractor] instance
 * where needed in the application.
 *
 */
object ALSensorsInteractorFactory : (Scope, DefinitionParameters) -> ALSensorsInteractor {
    /**
     * Arguments are looked up by type, not by position. Two parameters of the same type would
     * receive the same single instance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ALSensorsInteractor {
        return ALSensorsInteractor(scope.get(), scope.get())
    }
}
