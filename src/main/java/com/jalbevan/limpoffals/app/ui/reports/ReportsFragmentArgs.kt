/*
 * Carries one Boolean, isDemo, in a Bundle under the key "isDemo". fromBundle falls back to false
 * when the key is absent, so passing no arguments and passing false have the same result.
 */
package com.jalbevan.limpoffals.app.ui.reports

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReportsFragmentArgs(
    val isDemo: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isDemo", this.isDemo)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportsFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(ReportsFragmentArgs::class.java.classLoader)
            val __isDemo : Boolean
            if (bundle.containsKey("isDemo")) {
                __isDemo = bundle.getBoolean("isDemo")
            } else {
                __isDemo = false
            }
            return ReportsFragmentArgs(__isDemo)
        }
    }
}
