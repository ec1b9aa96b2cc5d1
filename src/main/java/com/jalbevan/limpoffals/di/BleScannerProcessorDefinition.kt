/*
 * Supplies Koin with a new BleScannerProcessor built from its no-argument constructor, using
 * neither the scope nor the definition parameters.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.bluetooth.BleScannerProcessor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BleScannerProcessorDefinition : Function2<Scope, DefinitionParameters, BleScannerProcessor> {
  override operator fun invoke(scope: Scope, params: DefinitionParameters): BleScannerProcessor =  BleScannerProcessor(
  )
}
