package com.jalbevan.limpoffals.app

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Main Activity args, read from and written to a Bundle.
 *
 * Arguments:
 * * isSignedIn: Whether or not the user is currently signed in.
 */
data class MainActivityArgs(val isSignedIn: Boolean) : NavArgs {
    /**
     * Uses the same key fromBundle reads, so the two round-trip.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putBoolean("isSignedIn", this.isSignedIn)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainActivityArgs {
            // Set so the bundle unmarshals its contents with the app's class loader.
            bundle.classLoader = MainActivityArgs::class.java.classLoader
            val __isSignedIn : Boolean
            // isSignedIn has no default, so a bundle without it throws IllegalArgumentException.
            if (bundle.containsKey("isSignedIn")) {
                __isSignedIn = bundle.getBoolean("isSignedIn")
            } else {
                throw IllegalArgumentException("Required argument \"isSignedIn\" is missing and does not have an android:defaultValue")
            }
            return MainActivityArgs(__isSignedIn)
        }
    }
}
