/*
 * Wraps every API reply: a string response code beside the typed payload.
 */
package com.jalbevan.limpoffals.data.network.repository

data class ApiResponse<T>(
    val responseCode: String,
    val body: T
)
