package com.jalbevan.limpoffals.data.network.model

/**
 * Gson fills these and can leave them null if a key is missing.
 */
data class LoginResponse(
    val token: String,
    val sessionToken: String
)
