/*
 * Declares the two POST endpoints for Retrofit: each request object goes out as a Gson-serialised
 * JSON body, and each reply is parsed into an ApiResponse envelope around the typed payload.
 */
package com.jalbevan.limpoffals.data.network.repository

import com.jalbevan.limpoffals.data.network.model.LoginRequest
import com.jalbevan.limpoffals.data.network.model.LoginResponse
import com.jalbevan.limpoffals.data.network.model.RegistrationRequest
import com.jalbevan.limpoffals.data.network.model.RegistrationResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    /**
     * The relative path is resolved against the factory's base URL.
     */
    @POST("login")
    fun login(
        @Body request: LoginRequest
    ): Call<ApiResponse<LoginResponse>>

    @POST("reg")
    fun register(
        @Body request: RegistrationRequest
    ): Call<ApiResponse<RegistrationResponse>>
}
