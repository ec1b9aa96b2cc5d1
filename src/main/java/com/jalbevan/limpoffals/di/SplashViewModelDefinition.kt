package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.app.ui.splash.SplashViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * SplashViewModel factory function definition.
 */
fun Scope.splashViewModel(it: DefinitionParameters): SplashViewModel = SplashViewModel()
