package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.managers.report.ReportManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for creating [ReportManager] instances.
 *
 * This factory is responsible for creating the [ReportManager] instance and injecting the
 * required dependencies into it.
 *
 */
object ReportManagerFactory : (Scope, DefinitionParameters) -> ReportManager {
    /**
     * All six arguments are resolved by type. A new constructor parameter needs a matching
     * definition, or creation fails on first request.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReportManager {
        return ReportManager(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
