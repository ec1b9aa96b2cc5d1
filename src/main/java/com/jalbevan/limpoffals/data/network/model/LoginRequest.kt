/*
 * Request body for the login call, serialised to JSON by Gson.
 */
package com.jalbevan.limpoffals.data.network.model

data class LoginRequest(
    val login: String,
    val password: String
)
