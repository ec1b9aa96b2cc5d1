/*
 * Builds the Retrofit instance from three parts: an OkHttp client with basic request logging, a
 * base URL read from the Koin property weight_url, and Gson for converting bodies.
 */
package com.jalbevan.limpoffals.di

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitDefinition : Function2<Scope, DefinitionParameters, Retrofit> {
  override operator fun invoke(scope: Scope, it: DefinitionParameters): Retrofit {
        val logging = HttpLoggingInterceptor().apply {
            // BASIC logs only the request and response lines, without headers or bodies.
            level = HttpLoggingInterceptor.Level.BASIC
        }

        val client = OkHttpClient.Builder()
            .addInterceptor(logging)
            .build()

        return Retrofit.Builder()
            .baseUrl(scope.getProperty("weight_url", "http://203.0.113.10:3000/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
