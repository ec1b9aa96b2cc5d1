/*
 * Holds the required reportId navigation argument. toBundle writes it under the key "reportId",
 * and fromBundle reads that same key back. fromBundle throws IllegalArgumentException when the key
 * is absent or maps to null.
 */
package com.jalbevan.limpoffals.app.ui.reports

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ReportDetailFragmentArgs(val reportId: String) : NavArgs {
    fun toBundle(): Bundle = bundleOf("reportId" to this.reportId)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportDetailFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(ReportDetailFragmentArgs::class.java.classLoader)
            var __reportId : String? = null
            if (bundle.containsKey("reportId")) {
                __reportId = bundle.getString("reportId")
                if (__reportId == null) {
                    throw IllegalArgumentException("Argument \"reportId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reportId\" is missing and does not have an android:defaultValue")
            }
            return ReportDetailFragmentArgs(__reportId)
        }
    }
}
