/*
 * Registers the Bluetooth scan processor, the vehicle and trailer helpers and both repositories
 * with Koin, each built by a named definition value. Every type resolves to one shared instance
 * except ComVehiclesManager.
 */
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

import org.koin.dsl.module

/**
 * Definition order here does not fix build order, because Koin resolves each dependency lazily
 * when it is first requested.
 */
val repositoryModule = module {
    // Koin builds a single definition on its first request and returns that same instance to every
    // later get().
    single<BleScannerProcessor>(definition = BleScannerProcessorDefinition)

    single<VehicleFactory>(definition = VehicleFactoryDefinition)

    single<TrailerFactory>(definition = TrailerFactoryDefinition)

    single<VehicleParametersSetter>(definition = VehicleParametersSetterDefinition)

    single<TrailerManager>(definition = TrailerManagerDefinition)

    single<CircuitManager>(definition = CircuitManagerDefinition)

    // One shared instance of each repository.
    single<TransportEntityRepository>(definition = TransportEntityRepositoryDefinition)

    single<ReportEntityRepository>(definition = ReportEntityRepositoryDefinition)

    // A factory, not a single: every get() builds a new manager, while its helpers stay shared.
    factory<ComVehiclesManager>(definition = ComVehiclesManagerDefinition)
}
