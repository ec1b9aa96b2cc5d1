/*
 * Reports whether the currently active network claims internet access, asking ConnectivityManager
 * afresh on every call.
 */
package com.jalbevan.limpoffals.domain.managers.report

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.jalbevan.limpoffals.domain.managers.provider.InternetChecker

class InternetCheckerImpl(val context: Context) : InternetChecker {

    override fun isInternetAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, both count as offline.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        // This capability means the network is meant to reach the internet; it does not require
        // that access has been validated.
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
