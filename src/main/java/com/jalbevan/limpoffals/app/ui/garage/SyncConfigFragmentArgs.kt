/*
 * Carries the fragment's two navigation arguments and converts them to and from a Bundle under the
 * keys "shortcut" and "isDemo". Keys missing from a bundle fall back to an empty shortcut and
 * false.
 */
package com.jalbevan.limpoffals.app.ui.garage

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SyncConfigFragmentArgs(
    val shortcut: String = "",
    val isDemo: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("shortcut", this.shortcut)
        result.putBoolean("isDemo", this.isDemo)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SyncConfigFragmentArgs {
            bundle.classLoader = SyncConfigFragmentArgs::class.java.classLoader
            val __shortcut : String?
            if (bundle.containsKey("shortcut")) {
                __shortcut = bundle.getString("shortcut")
                // A key that is present but holds null is rejected rather than defaulted, since
                // the property is non-null.
                if (__shortcut == null) {
                    throw IllegalArgumentException("Argument \"shortcut\" is marked as non-null but was passed a null value.")
                }
            } else {
                __shortcut = ""
            }
            val __isDemo : Boolean
            __isDemo = if (bundle.containsKey("isDemo")) {
                bundle.getBoolean("isDemo")
            } else {
                false
            }
            return SyncConfigFragmentArgs(__shortcut, __isDemo)
        }
    }
}
