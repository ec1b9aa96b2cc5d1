/*
 * Request body for the registration call: credentials plus a contact string.
 */
package com.jalbevan.limpoffals.data.network.model

data class RegistrationRequest(
    val login: String,
    val password: String,
    val contact: String
)
