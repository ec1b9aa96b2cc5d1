/*
 * Holds the setup wizard's navigation arguments and converts them to and from a Bundle under fixed
 * string keys. toBundle writes all five values. fromBundle reads each key that is present and
 * falls back to the constructor's defaults otherwise, so a Bundle missing any key still yields an
 * instance.
 */
package com.jalbevan.limpoffals.app.ui.settupWizard.root

import android.os.Bundle
import androidx.navigation.NavArgs

data class SetupWizardFragmentArgs(
    val position: Int=0,
    val vehicleId: String="",
    val isEdit: Boolean=false,
    val type: String="",
    val isDemo: Boolean=false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("position", this.position)
        result.putString("vehicleId", this.vehicleId)
        result.putBoolean("isEdit", this.isEdit)
        result.putString("type", this.type)
        result.putBoolean("isDemo", this.isDemo)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetupWizardFragmentArgs {
            val __position : Int
            // Sets the class loader on the Bundle before any value is read from it.
            bundle.setClassLoader(SetupWizardFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("position")) {
                __position = bundle.getInt("position")
            } else {
                __position = 0
            }
            val __vehicleId : String
            if (bundle.containsKey("vehicleId")) {
                // A key that is present but holds null throws here instead of falling back to the
                // empty default.
                __vehicleId = bundle.getString("vehicleId") ?:
                        throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
            } else {
                __vehicleId = ""
            }
            val __isEdit : Boolean
            if (bundle.containsKey("isEdit")) {
                __isEdit = bundle.getBoolean("isEdit")
            } else {
                __isEdit = false
            }
            val __type : String
            if (bundle.containsKey("type")) {
                // Same rule as vehicleId: a present but null type throws IllegalArgumentException.
                __type = bundle.getString("type") ?:
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            } else {
                __type = ""
            }
            val __isDemo : Boolean
            if (bundle.containsKey("isDemo")) {
                __isDemo = bundle.getBoolean("isDemo")
            } else {
                __isDemo = false
            }
            // Arguments are passed by position, so their order must match the constructor:
            // position, vehicleId, isEdit, type, isDemo.
            return SetupWizardFragmentArgs(__position, __vehicleId, __isEdit, __type, __isDemo)
        }
    }
}
