/*
 * Contract for reporting whether an internet connection is currently available.
 */
package com.jalbevan.limpoffals.domain.managers.provider

interface InternetChecker {
    fun isInternetAvailable(): Boolean
}
