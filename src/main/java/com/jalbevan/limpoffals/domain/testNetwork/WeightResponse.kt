/*
 * Response body whose success flag the repository turns into its result.
 */
package com.jalbevan.limpoffals.domain.testNetwork

data class WeightResponse(
    val success: Boolean
)
