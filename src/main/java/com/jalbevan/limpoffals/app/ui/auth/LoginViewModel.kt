/*
 * Sends a login request through ApiRepository and only logs the outcome, exposing nothing to the
 * UI. login builds the request and awaits the Retrofit call on the IO dispatcher. It then passes
 * the result to handleApiResponse, which checks the response code and the body's runtime type.
 */
package com.jalbevan.limpoffals.app.ui.auth

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalbevan.limpoffals.data.network.model.LoginRequest
import com.jalbevan.limpoffals.data.network.model.LoginResponse
import com.jalbevan.limpoffals.data.network.model.RegistrationResponse
import com.jalbevan.limpoffals.data.network.repository.ApiRepository
import com.jalbevan.limpoffals.data.network.repository.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.await

class LoginViewModel(
    private val apiRepository: ApiRepository
) : ViewModel() {

    fun login() {
        Log.d("LoginViewModel", "login")
        // viewModelScope cancels this request when the view model is cleared.
        viewModelScope.launch {
            try {
                val request = LoginRequest(
                    "user@mail.example",
                    "00000000"
                )
                // Only the blocking await runs on IO. The result comes back to the scope's
                // dispatcher before it is handled.
                val response = withContext(Dispatchers.IO) {
                    apiRepository.login(request).await()
                }
                handleApiResponse(response)
            } catch (e: HttpException) {
                Log.d("LoginViewModel", "Ошибка HTTP: ${e.message}")
            } catch (e: Exception) {
                Log.d("LoginViewModel", "Ошибка: ${e.message}")
            }
        }
    }

    private fun handleApiResponse(response: ApiResponse<*>) {
        // Only the exact string "0" counts as success. Any other code, such as "1", is logged as
        // it stands.
        if (response.responseCode == "0") {
            // Only the body type is logged, the body itself carries tokens
            Log.d("LoginViewModel", "Успешный ответ от сервера: ${response.body?.javaClass?.simpleName}")
            // The star projection leaves body untyped, so its kind is told apart by runtime type
            // checks.
            when (response.body) {
                is LoginResponse -> Log.d("LoginViewModel", "Токен логина получен")
                is RegistrationResponse -> Log.d("LoginViewModel", "Токен регистрации и SessionToken получены")
                else -> Log.d("LoginViewModel", "Неожиданный тип ответа")
            }
        } else {
            Log.d("LoginViewModel", "Ошибка от сервера: ${response.responseCode}")
        }
    }
}
