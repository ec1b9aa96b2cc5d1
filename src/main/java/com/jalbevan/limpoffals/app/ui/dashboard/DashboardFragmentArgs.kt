/*
 * Carries the dashboard screen's navigation arguments, a vehicle id and a demo flag, to and from a
 * Bundle. toBundle and fromBundle use the same keys "vehicleId" and "isDemo", so a round trip
 * gives back an equal object, and absent keys give the constructor defaults.
 */
package com.jalbevan.limpoffals.app.ui.dashboard

import android.os.Bundle
import androidx.navigation.NavArgs

data class DashboardFragmentArgs(
        val vehicleId: String = "",
        val isDemo: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("vehicleId", this.vehicleId)
        result.putBoolean("isDemo", this.isDemo)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardFragmentArgs {
            bundle.classLoader = DashboardFragmentArgs::class.java.classLoader
            val vehicleId : String
            if (bundle.containsKey("vehicleId")) {
                // A key that is present but holds null is rejected, while a missing key falls back
                // to the empty string.
                vehicleId = bundle.getString("vehicleId") ?: throw  IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
            } else {
                vehicleId = ""
            }
            val isDemo: Boolean = if (bundle.containsKey("isDemo")) {
                bundle.getBoolean("isDemo")
            } else {
                false
            }
            return DashboardFragmentArgs(vehicleId, isDemo)
        }
    }
}
