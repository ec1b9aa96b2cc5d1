/*
 * Sets up process-wide state when the application starts: it stores the Application object in a
 * static holder, registers a default Realm database configuration and starts Koin with five
 * dependency modules. The holder is assigned in the constructor, so applicationContext() returns
 * the context from the moment the object exists.
 */
package com.jalbevan.limpoffals

import android.app.Application
import android.content.Context
import com.jalbevan.limpoffals.data.local.Migration
import com.jalbevan.limpoffals.di.mapperModule
import com.jalbevan.limpoffals.di.networkModule
import com.jalbevan.limpoffals.di.repositoryModule
import com.jalbevan.limpoffals.di.useCaseModule
import com.jalbevan.limpoffals.di.viewModelModule
import io.realm.Realm
import io.realm.RealmConfiguration
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.startKoin

class AxleLoadSystemApp : Application() {

    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        Realm.init(this)
        // Database file ALS.realm is at schema version 3; files saved at an older version are
        // upgraded through Migration, and queries and writes are allowed on the main thread.
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder().name("ALS.realm")
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .schemaVersion(3)
                .migration(Migration())
                .build()
        )

        startKoin {
            androidContext(this@AxleLoadSystemApp)
            androidFileProperties()
            modules(
                listOf(
                    repositoryModule,
                    viewModelModule,
                    useCaseModule,
                    mapperModule,
                    networkModule
                )
            )
        }
    }

    companion object {
        lateinit var instance: AxleLoadSystemApp

        fun applicationContext(): Context {
            return instance.applicationContext
        }
    }
}
