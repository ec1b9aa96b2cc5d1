/*
 * Builds the ApiService as an OkHttp client wrapped in Retrofit with Gson conversion against the
 * given base URL. The client's first interceptor stamps a device User-Agent on each request and
 * its second logs the call. Every call to createApiService builds a fresh client and Retrofit
 * instance.
 */
package com.jalbevan.limpoffals.data.network.repository

import com.jalbevan.limpoffals.app.util.PhoneInfoHelper
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceFactory(
    private val baseUrl: String
) {

    fun createApiService(): ApiService {
        val userAgentInterceptor = createInterceptor()
        val okHttpClient = createOkHttpClient(
            interceptor = userAgentInterceptor
        )

        return createRetrofit(
            okHttpClient = okHttpClient
        ).create(ApiService::class.java)
    }

    private fun createOkHttpClient(
        interceptor: Interceptor
    ): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        // Request and response bodies carry passwords and tokens, so only the request line and status are logged
        logging.level = HttpLoggingInterceptor.Level.BASIC

        // Application interceptors run in the order they are added, so the logger sees the request
        // after the User-Agent is set.
        return OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor(logging)
            .build()
    }

    private fun createRetrofit(
        okHttpClient: OkHttpClient
    ): Retrofit {
        // Retrofit rejects a base URL whose path does not end in a slash, so such a value throws
        // here.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun createInterceptor(): Interceptor {
        return object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // The helper is created again for every request, so the device values are read on
                // each call.
                val phoneInfoHelper = PhoneInfoHelper()
                val manufacturer = phoneInfoHelper.getManufacturer()
                val model = phoneInfoHelper.getModel()

                val originalRequest = chain.request()
                val modifiedRequest = originalRequest.newBuilder()
                    .header("User-Agent", "[Android][$manufacturer][$model]")
                    .build()

                return chain.proceed(modifiedRequest)
            }
        }
    }
}
