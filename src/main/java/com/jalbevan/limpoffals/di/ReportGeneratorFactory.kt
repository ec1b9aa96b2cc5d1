/*
 * Builds the ReportGenerator bound in mapperModule as a ReportGeneratorImpl from the Android
 * context and one more dependency looked up by type.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.managers.provider.ReportGenerator
import com.jalbevan.limpoffals.domain.managers.report.ReportGeneratorImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for creating [ReportGenerator] instances.
 */
object ReportGeneratorFactory : (Scope, DefinitionParameters) -> ReportGenerator {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReportGenerator {
        // The second argument's type is inferred from ReportGeneratorImpl's constructor, and
        // scope.get() fails if nothing of that type is registered.
        return ReportGeneratorImpl(scope.androidContext(), scope.get())
    }
}
