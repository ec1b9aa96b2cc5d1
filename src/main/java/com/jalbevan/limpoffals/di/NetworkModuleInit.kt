package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.data.network.repository.ApiRepository
import com.jalbevan.limpoffals.data.network.repository.ApiService
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.module.addDefinition

internal object NetworkModuleInit : Function1<Module, Unit> {
  override operator fun invoke(module: Module) {
    val factoryInstanceFactory = ApiRepositoryDefinition
    val mainDefinition = module.makeOptions(false, false)
    val definition = BeanDefinition(module.rootScope, ApiRepository::class,
        null, factoryInstanceFactory, Kind.Single, emptyList<KClass<*>>(), mainDefinition)
    module.definitions.addDefinition(definition)
    val factoryInstanceFactory1 = ApiServiceDefinition
    val mainDefinition1 = module.makeOptions(false, false)
    val definition1 = BeanDefinition(module.rootScope, ApiService::class, null,
        factoryInstanceFactory1, Kind.Single, emptyList<KClass<*>>(), mainDefinition1)
    module.definitions.addDefinition(definition1)
  }
}
