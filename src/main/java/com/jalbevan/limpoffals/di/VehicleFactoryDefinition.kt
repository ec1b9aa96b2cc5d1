/*
 * Koin definition that returns a VehicleFactoryImpl under the VehicleFactory type; the constructor
 * takes no arguments, so neither the scope nor the parameters are consulted.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.managers.vehicleManager.VehicleFactory
import com.jalbevan.limpoffals.domain.managers.vehicleManager.impl.VehicleFactoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VehicleFactoryDefinition : Function2<Scope, DefinitionParameters, VehicleFactory> {
  override operator fun invoke(
    scope: Scope,
    params: DefinitionParameters,
  ): VehicleFactory =  VehicleFactoryImpl(
  )
}
