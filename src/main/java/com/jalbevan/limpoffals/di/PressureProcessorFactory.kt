/*
 * Gives Koin a way to build PressureProcessor, which takes no injected dependencies.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.managers.PressureProcessor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for the [com.jalbevan.limpoffals.domain.managers.PressureProcessor] class.
 */
object PressureProcessorFactory : (Scope, DefinitionParameters) -> PressureProcessor {
    /**
     * Runs once, since mapperModule registers this as a single, and later requests reuse that
     * PressureProcessor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PressureProcessor {
        return PressureProcessor()
    }
}
