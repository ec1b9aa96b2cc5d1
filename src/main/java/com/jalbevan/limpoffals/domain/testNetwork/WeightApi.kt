/*
 * Retrofit interface that posts a weight request body to the toLoad endpoint.
 */
package com.jalbevan.limpoffals.domain.testNetwork

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface WeightApi {
    @POST("toLoad")
    suspend fun sendWeight(@Body weight: WeightRequest) : Response<WeightResponse>
}
