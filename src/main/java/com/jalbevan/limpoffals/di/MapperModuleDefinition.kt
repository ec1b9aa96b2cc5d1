/*
 * Registers singleton definitions on a Koin module: mappers between entity, domain and
 * presentation models, config-sharing managers, sensor and report managers, providers and one
 * Gson. Some are built by separate factory objects and others by direct no-argument constructor
 * calls. Each is a single, so Koin creates it on its first request and then reuses that instance.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.app.mapper.ReportDomainToPresent
import com.jalbevan.limpoffals.app.mapper.TransportDomainToPresent
import com.jalbevan.limpoffals.app.mapper.repo.DomainToPresent
import com.jalbevan.limpoffals.domain.managers.PressureProcessor
import com.jalbevan.limpoffals.domain.managers.SensorManager
import com.jalbevan.limpoffals.domain.managers.bleSensors.ALSensorsInteractor
import com.jalbevan.limpoffals.domain.managers.provider.InternetChecker
import com.jalbevan.limpoffals.domain.managers.provider.LocationProvider
import com.jalbevan.limpoffals.domain.managers.provider.ReportGenerator
import com.jalbevan.limpoffals.domain.managers.report.ReportManager
import com.jalbevan.limpoffals.domain.map.DomainToEntity
import com.jalbevan.limpoffals.domain.map.EntityToDomain
import com.jalbevan.limpoffals.domain.map.report.ReportDomainToEntity
import com.jalbevan.limpoffals.domain.map.report.ReportEntityToDomain
import com.jalbevan.limpoffals.domain.map.transport.TransportDomainToEntity
import com.jalbevan.limpoffals.domain.map.transport.TransportEntityToDomain
import com.jalbevan.limpoffals.domain.util.shareConfig.ConfigFileManager
import com.jalbevan.limpoffals.domain.util.shareConfig.ParseConfigManager
import com.jalbevan.limpoffals.domain.util.shareConfig.ShareConfigManager
import com.google.gson.Gson

import org.koin.core.module.Module

internal object MapperModuleDefinition: (Module) -> Unit {

    /**
     * Only declares definitions and builds nothing, so the order of these calls does not set the
     * order in which objects are created.
     */
    override fun invoke(module: Module) {
        // The explicit type argument is the key Koin binds the factory's result under, so callers
        // must resolve exactly that type to get this instance.
        module.single<PressureProcessor>(definition = PressureProcessorFactory)
        module.single<SensorManager>(definition = SensorManagerFactory)
        module.single<TransportDomainToPresent>(definition = TransportDomainToPresentFactory)
        module.single<TransportEntityToDomain>(definition = TransportEntityToDomainFactory)
        // These lambdas infer their bound type from the constructor call and take no dependencies
        // from the scope.
        module.single { TransportDomainToEntity() }
        module.single { ReportEntityToDomain() }
        module.single { ReportDomainToEntity() }
        module.single { ReportDomainToPresent() }
        // Every definition that resolves Gson from this container gets this same instance.
        module.single { Gson() }
        module.single<ConfigFileManager>(definition = ConfigFileManagerFactory)
        module.single<ParseConfigManager>(definition = ParseConfigManagerFactory)
        module.single<ShareConfigManager>(definition = ShareConfigManagerFactory)

        module.single<ALSensorsInteractor>(definition = ALSensorsInteractorFactory)
        module.single<ReportManager>(definition = ReportManagerFactory)
        module.single<LocationProvider>(definition = LocationProviderFactory)
        module.single<InternetChecker>(definition = InternetCheckerFactory)
        module.single<ReportGenerator>(definition = ReportGeneratorFactory)

        module.single<DomainToEntity>(definition = DomainToEntityFactory)
        module.single<EntityToDomain>(definition = EntityToDomainFactory)
        module.single<DomainToPresent>(definition = DomainToPresentFactory)
    }
}
