/*
 * Declares the three Koin modules that wire the app: view models, shared singletons for mappers,
 * managers and utilities, and networking. Definitions are resolved lazily by type, so each view
 * model's get() calls pull instances from the singles in mapperModule and networkModule when that
 * view model is created. All three modules must be loaded together, or a get() with no matching
 * definition fails at the moment that object is requested.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.app.mapper.ReportDomainToPresent
import com.jalbevan.limpoffals.app.ui.auth.LoginViewModel
import com.jalbevan.limpoffals.app.ui.dashboard.DashSettingViewModel
import com.jalbevan.limpoffals.app.ui.garage.SyncConfigViewModel
import com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.AxleSettingViewModel
import com.jalbevan.limpoffals.app.ui.settupWizard.root.SetupWizardViewModel
import com.jalbevan.limpoffals.app.ui.settupWizard.root.SetupWizardViewModelNew
import com.jalbevan.limpoffals.domain.map.report.ReportDomainToEntity
import com.jalbevan.limpoffals.domain.map.report.ReportEntityToDomain
import com.jalbevan.limpoffals.domain.map.transport.TransportDomainToEntity
import com.google.gson.Gson
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    // The it here is the DefinitionParameters the caller supplies when requesting the view model,
    // forwarded unchanged to the builder function.
    viewModel { dashboardViewModel(it) }
    viewModel { garageViewModel(it) }
    viewModel { splashViewModel(it) }
    viewModel { reportsViewModel(it) }
    viewModel { reportDetailViewModel(it) }
    viewModel { LoginViewModel(get()) }
    // Each get() is resolved from the type of the matching constructor parameter, so the number of
    // get() calls must match that constructor's parameter list.
    viewModel { DashSettingViewModel(get(), get(), get(), get(), get()) }
    viewModel { SyncConfigViewModel(get()) }
    viewModel { SetupWizardViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { AxleSettingViewModel(get()) }
    viewModel { SetupWizardViewModelNew(get(), get(), get(), get(), get(), get()) }
}
/**
 * Every entry is a single: one instance per Koin container, built on first request and then shared
 * by every class that injects it.
 */
val mapperModule = module {
    single(definition = PressureProcessorFactory)
    single(definition = SensorManagerFactory)
    single(definition = TransportDomainToPresentFactory)
    single(definition = TransportEntityToDomainFactory)
    single { TransportDomainToEntity() }
    single { ReportEntityToDomain() }
    single { ReportDomainToEntity() }
    single { ReportDomainToPresent() }
    single { Gson() }
    // Factory objects like this one serve as the definition lambda, and their invoke receives the
    // resolving Scope for its scope.get() lookups.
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

val networkModule = module {
    // Receives the module under construction and runs before the three singles below are declared.
    NetworkModuleInit(this)
    single(definition = RetrofitDefinition)
    single(definition = WeightApiDefinition)
    single(definition = WeightRepositoryDefinition)
}
