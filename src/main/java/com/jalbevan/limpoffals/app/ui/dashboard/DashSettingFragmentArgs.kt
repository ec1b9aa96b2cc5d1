/*
 * Holds two navigation arguments, a vehicle id and a demo flag, and converts them to and from a
 * Bundle under the keys vehicleId and isDemo.
 */
package com.jalbevan.limpoffals.app.ui.dashboard

import android.os.Bundle
import androidx.navigation.NavArgs

data class DashSettingFragmentArgs(
    val vehicleId: String = "",
    val isDemo: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Both keys are always written, so fromBundle reads back exactly these values.
        result.putString("vehicleId", this.vehicleId)
        result.putBoolean("isDemo", this.isDemo)
        return result
    }

    companion object {
        @Suppress("CanBeVal", "LocalVariableName")
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashSettingFragmentArgs {
            bundle.classLoader = DashSettingFragmentArgs::class.java.classLoader
            val __vehicleId : String
            // A missing key falls back to the constructor's defaults, so an empty Bundle gives an
            // empty id and false. A vehicleId key that holds null throws IllegalArgumentException.
            if (bundle.containsKey("vehicleId")) {
                __vehicleId = bundle.getString("vehicleId") ?:
                        throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
            } else {
                __vehicleId = ""
            }
            val __isDemo : Boolean
            if (bundle.containsKey("isDemo")) {
                __isDemo = bundle.getBoolean("isDemo")
            } else {
                __isDemo = false
            }
            return DashSettingFragmentArgs(__vehicleId, __isDemo)
        }
    }
}
