/*
 * Checks that Koin, as the app starts it under Robolectric, can build every view model, repository
 * and manager the screens ask for, and that Retrofit takes its base URL from the Koin properties.
 * The properties are set before any lookup, so objects built from them see the local address.
 */
package com.jalbevan.limpoffals.di

import com.jalbevan.limpoffals.app.ui.auth.LoginViewModel
import com.jalbevan.limpoffals.app.ui.dashboard.DashSettingViewModel
import com.jalbevan.limpoffals.app.ui.dashboard.DashboardViewModel
import com.jalbevan.limpoffals.app.ui.garage.GarageViewModel
import com.jalbevan.limpoffals.app.ui.garage.SyncConfigViewModel
import com.jalbevan.limpoffals.app.ui.reports.ReportDetailViewModel
import com.jalbevan.limpoffals.app.ui.reports.ReportsViewModel
import com.jalbevan.limpoffals.app.ui.settupWizard.axleSetting.AxleSettingViewModel
import com.jalbevan.limpoffals.app.ui.settupWizard.root.SetupWizardViewModel
import com.jalbevan.limpoffals.app.ui.settupWizard.root.SetupWizardViewModelNew
import com.jalbevan.limpoffals.app.ui.splash.SplashViewModel
import com.jalbevan.limpoffals.data.network.repository.ApiRepository
import com.jalbevan.limpoffals.domain.managers.report.ReportManager
import com.jalbevan.limpoffals.domain.managers.vehicleManager.ComVehiclesManager
import com.jalbevan.limpoffals.domain.repo.ReportEntityRepository
import com.jalbevan.limpoffals.domain.repo.TransportEntityRepository
import com.jalbevan.limpoffals.domain.testNetwork.WeightRepository
import com.jalbevan.limpoffals.domain.util.shareConfig.ConfigFileManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    /**
     * Stops the Koin instance the app started, so the next test's app can start its own.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun startedAppResolvesWhatTheScreensRequest() {
        // Robolectric has started AxleLoadSystemApp from the manifest; point its servers here.
        val koin = GlobalContext.get()
        // Both properties hold the same address, so the closing Retrofit check passes whichever of
        // the two Retrofit is built from.
        koin.setProperty("weight_url", "http://127.0.0.1:3000/")
        koin.setProperty("api_url", "http://127.0.0.1:3000/")

        // Each type is fetched by class. A missing definition or a failing dependency throws and
        // fails the test, and the class name labels any null result.
        listOf(
            DashboardViewModel::class, GarageViewModel::class, SplashViewModel::class,
            ReportsViewModel::class, ReportDetailViewModel::class, LoginViewModel::class,
            DashSettingViewModel::class, SyncConfigViewModel::class, SetupWizardViewModel::class,
            AxleSettingViewModel::class, SetupWizardViewModelNew::class,
            TransportEntityRepository::class, ReportEntityRepository::class, WeightRepository::class,
            ApiRepository::class, ComVehiclesManager::class, ReportManager::class, ConfigFileManager::class
        ).forEach { assertNotNull(it.simpleName, koin.get<Any>(it)) }

        // baseUrl is compared as text, including the trailing slash.
        assertEquals("http://127.0.0.1:3000/", koin.get<Retrofit>().baseUrl().toString())
    }
}
