/*
 * Registers the API repository and API service definitions as singletons in the given Koin module.
 */
package com.jalbevan.limpoffals.di

import org.koin.core.module.Module

internal object NetworkModuleInit : Function1<Module, Unit> {
  override operator fun invoke(module: Module) {
    module.single(definition = ApiRepositoryDefinition)
    module.single(definition = ApiServiceDefinition)
  }
}
