/*
 * Builds a ComVehiclesManager by resolving its five collaborators from the Koin scope in
 * constructor order: vehicle factory, trailer factory, parameters setter, trailer manager, circuit
 * manager. Each lookup goes by class alone, with no qualifier and no parameters, so each type
 * needs one unqualified binding, or resolution throws when this definition runs.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.managers.vehicleManager.CircuitManager
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.managers.vehicleManager.TrailerFactory
import com.jalbevan.limpoffals.domain.managers.vehicleManager.TrailerManager
import com.jalbevan.limpoffals.domain.managers.vehicleManager.VehicleFactory
import com.jalbevan.limpoffals.domain.managers.vehicleManager.VehicleParametersSetter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ComVehiclesManagerDefinition : Function2<Scope, DefinitionParameters, ComVehiclesManager> {
  /**
   * Whether each collaborator is a shared or a fresh instance depends on how that type is
   * registered, not on this call.
   */
  override operator fun invoke(scope: Scope, params: DefinitionParameters): ComVehiclesManager =  ComVehiclesManager(
    scope.get<VehicleFactory>(VehicleFactory::class, null, null),
    scope.get<TrailerFactory>(TrailerFactory::class, null, null),
    scope.get<VehicleParametersSetter>(VehicleParametersSetter::class, null, null),
    scope.get<TrailerManager>(TrailerManager::class, null, null),
    scope.get<CircuitManager>(CircuitManager::class, null, null)
  )
}
