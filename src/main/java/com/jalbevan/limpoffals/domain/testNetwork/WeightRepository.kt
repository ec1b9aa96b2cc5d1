/*
 * Sends a weight through the API and reduces every outcome, including thrown exceptions, to a
 * boolean that is true only for a successful response whose body reports success.
 */
package com.jalbevan.limpoffals.domain.testNetwork

class WeightRepository(private val api: WeightApi) {

    suspend fun sendWeight(weight: Float): Boolean {
        try {
            val response = api.sendWeight(WeightRequest(weight))
            return try {
                if (response.isSuccessful) {
                    val body = response.body()
                    // A missing body counts as failure.
                    body?.success ?: false
                } else {
                    false
                }
            } catch (e: Exception) {
                false
            }
        }catch (e: Exception){
            return false
        }
    }
}
