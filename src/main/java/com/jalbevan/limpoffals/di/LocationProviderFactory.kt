/*
 * Supplies Koin with the app's LocationProvider, backed by a LocationProviderImpl built from the
 * Android context.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.managers.provider.LocationProvider
import com.jalbevan.limpoffals.domain.managers.report.LocationProviderImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for creating [LocationProviderImpl] instances.
 */
object LocationProviderFactory : (Scope, DefinitionParameters) -> LocationProvider {
    /**
     * The parameters go unused, and androidContext() throws if Koin was started without an Android
     * context.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationProvider {
        return LocationProviderImpl(scope.androidContext())
    }
}
