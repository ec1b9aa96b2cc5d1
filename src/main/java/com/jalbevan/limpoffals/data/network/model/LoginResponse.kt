package com.jalbevan.limpoffals.data.network.model

/**
 * Gson fills these; a missing key keeps the empty default.
 */
data class LoginResponse(
    val token: String = "",
    val sessionToken: String = ""
)
