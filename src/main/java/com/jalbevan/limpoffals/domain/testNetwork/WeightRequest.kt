/*
 * Request body carrying the single weight value sent to the API.
 */
package com.jalbevan.limpoffals.domain.testNetwork

data class WeightRequest(
    val weight: Float
)
