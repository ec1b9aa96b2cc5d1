/*
 * Passes calls straight through to ApiService and returns Retrofit Calls that have not yet run, so
 * nothing is sent until the caller executes or enqueues them.
 */
package com.jalbevan.limpoffals.data.network.repository

import com.jalbevan.limpoffals.data.network.model.LoginRequest
import com.jalbevan.limpoffals.data.network.model.LoginResponse
import com.jalbevan.limpoffals.data.network.model.RegistrationRequest
import com.jalbevan.limpoffals.data.network.model.RegistrationResponse
import retrofit2.Call

class ApiRepository(private val apiService: ApiService) {

    fun login(loginRequest: LoginRequest)
            : Call<ApiResponse<LoginResponse>> = apiService.login(loginRequest)

    fun register(registrationRequest: RegistrationRequest)
            : Call<ApiResponse<RegistrationResponse>> = apiService.register(registrationRequest)
}
