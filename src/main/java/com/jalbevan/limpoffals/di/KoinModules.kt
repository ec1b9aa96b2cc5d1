package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.app.mapper.ReportDomainToPresent
import com.jalbevan.limpoffals.domain.map.report.ReportDomainToEntity
import com.jalbevan.limpoffals.domain.map.report.ReportEntityToDomain
import com.jalbevan.limpoffals.domain.map.transport.TransportDomainToEntity
import com.google.gson.Gson
import org.koin.dsl.module

val viewModelModule = module {
}
val repositoryModule = module {
}
/**
 * Each entry is a single, built on first request and then reused for the life of the Koin
 * container. Factory objects resolve their own arguments when they run, so the order of entries
 * does not matter.
 */
val mapperModule = module {
    single(definition = PressureProcessorFactory)
    single(definition = SensorManagerFactory)
    single(definition = TransportDomainToPresentFactory)
    single(definition = TransportEntityToDomainFactory)
    single { TransportDomainToEntity() }
    single { ReportEntityToDomain() }
    single { ReportDomainToEntity() }
    // get() is resolved by the constructor's parameter type, so that type needs its own definition
    // in a loaded module.
    single { ReportDomainToPresent(get()) }
    single { Gson() }
    single(definition = ConfigFileManagerFactory)
    single(definition = ParseConfigManagerFactory)
    single(definition = ShareConfigManagerFactory)
    single(definition = ALSensorsInteractorFactory)
    single(definition = ReportManagerFactory)
    single(definition = LocationProviderFactory)
    single(definition = InternetCheckerFactory)
    single(definition = ReportGeneratorFactory)
    single(definition = DomainToEntityFactory)
    single(definition = EntityToDomainFactory)
    single(definition = DomainToPresentFactory)
}

val useCaseModule = module {
}

val networkModule = module {
}
