/*
 * Verification outcome: success with an optional message, or failure with an error and a show
 * flag.
 */
package com.jalbevan.limpoffals.domain.util

sealed class VerifierResult {
    data class Success(val message: String = ""): VerifierResult()
    data class Failure(val error: String, val isShow: Boolean = true): VerifierResult()
}
