/*
 * Koin definition that provides the VehicleParametersSetter binding as a
 * VehicleParametersSetterImpl built with no arguments, so neither the scope nor the definition
 * parameters are consulted.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.managers.vehicleManager.VehicleParametersSetter
import com.jalbevan.limpoffals.domain.managers.vehicleManager.impl.VehicleParametersSetterImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VehicleParametersSetterDefinition : Function2<Scope, DefinitionParameters, VehicleParametersSetter> {
  override operator fun invoke(
    scope: Scope,
    params: DefinitionParameters,
  ): VehicleParametersSetter =  VehicleParametersSetterImpl(
  )
}
