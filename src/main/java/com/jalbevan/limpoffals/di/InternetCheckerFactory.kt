package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.domain.managers.provider.InternetChecker
import com.jalbevan.limpoffals.domain.managers.report.InternetCheckerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for creating [InternetChecker] instances.
 *
 * This factory is responsible for creating the [InternetCheckerImpl] instance and injecting the
 * required dependencies into it.
 *
 * This class is used by Koin to create instances of [InternetCheckerImpl].
 *
 */
object InternetCheckerFactory : (Scope, DefinitionParameters) -> InternetChecker {
    /**
     * androidContext() throws if no Android context was given at Koin start. The return type binds
     * this under InternetChecker, not InternetCheckerImpl.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InternetChecker {
        return InternetCheckerImpl(scope.androidContext())
    }
}
