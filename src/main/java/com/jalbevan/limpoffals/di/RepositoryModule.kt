package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.bluetooth.BleScannerProcessor
import com.jalbevan.limpoffals.domain.managers.vehicleManager.CircuitManager
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.managers.vehicleManager.TrailerFactory
import com.jalbevan.limpoffals.domain.managers.vehicleManager.TrailerManager
import com.jalbevan.limpoffals.domain.managers.vehicleManager.VehicleFactory
import com.jalbevan.limpoffals.domain.managers.vehicleManager.VehicleParametersSetter
import com.jalbevan.limpoffals.domain.repo.ReportEntityRepository
import com.jalbevan.limpoffals.domain.repo.TransportEntityRepository
import com.jalbevan.limpoffals.domain.testNetwork.WeightApi
import com.jalbevan.limpoffals.domain.testNetwork.WeightRepository

import org.koin.dsl.module

import retrofit2.Retrofit

/**
 * Koin runs get() only when an instance is first requested, so a definition may use ones declared
 * below it.
 */
val repositoryModule = module {
    single<BleScannerProcessor> { BleScannerProcessorImpl(get()) }

    single<VehicleFactory> { VehicleFactoryImpl() }

    single<TrailerFactory> { TrailerFactoryImpl() }

    single<VehicleParametersSetter> { VehicleParametersSetterImpl() }

    single<TrailerManager> {
        TrailerManagerImpl(
            trailerFactory = get(),
            transportRepository = get()
        )
    }

    single<CircuitManager> {
        CircuitManagerImpl(
            transportRepository = get()
        )
    }

    // One shared instance, so the trailer, circuit and vehicle managers all work on the same
    // repository.
    single<TransportEntityRepository> { TransportEntityRepositoryImpl(get(), get()) }

    single<ReportEntityRepository> { ReportEntityRepositoryImpl(get()) }

    // A factory, not a single: every get() builds a new manager, while its repository and helpers
    // stay shared.
    factory<ComVehiclesManager> {
        ComVehiclesManagerImpl(
            vehicleFactory = get(),
            parametersSetter = get(),
            transportRepository = get()
        )
    }

    // --- NETWORK / REMOTE ---
    single<Retrofit> {
        // Retrofit rejects a base URL whose path does not end with a slash.
        Retrofit.Builder()
            .baseUrl("http://203.0.113.67:3000/")
            .build()
    }

    single<WeightApi> { get<Retrofit>().create(WeightApi::class.java) }

    single<WeightRepository> { WeightRepositoryImpl(get()) }
}
