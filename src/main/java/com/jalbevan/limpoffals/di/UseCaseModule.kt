/*
 * Registers one shared BleScanUseCase, with Koin resolving its constructor argument.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.BleScanUseCase

import org.koin.dsl.module

val useCaseModule = module {
    single { BleScanUseCase(get()) }
}
