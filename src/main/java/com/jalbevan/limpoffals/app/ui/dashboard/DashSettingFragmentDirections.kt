/*
 * Builds the navigation action from the dashboard settings screen to the setup wizard. A private
 * data class holds the five arguments and packs them into a Bundle, and the companion factory is
 * the only way to create it, returning it as plain NavDirections.
 */
package com.jalbevan.limpoffals.app.ui.dashboard

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbevan.limpoffals.R

class DashSettingFragmentDirections private constructor() {
    /**
     * Default values match the factory's, so a call with no arguments yields position 2, vehicleId
     * "add_trailer", and isEdit and isDemo false.
     */
    private data class ActionDashSettingToSetupWizard(
        val position: Int = 2,
        val vehicleId: String = "add_trailer",
        val isEdit: Boolean = false,
        val type: String = "",
        val isDemo: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_dashSetting_to_setupWizard

        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on each read of arguments, and each key is the argument
                // name the destination receives.
                val result = Bundle()
                result.putInt("position", this.position)
                result.putString("vehicleId", this.vehicleId)
                result.putBoolean("isEdit", this.isEdit)
                result.putString("type", this.type)
                result.putBoolean("isDemo", this.isDemo)
                return result
            }
    }

    companion object {
        /**
         * The enclosing class has a private constructor, so callers use only this static-style
         * factory.
         */
        fun actionDashSettingToSetupWizard(
            position: Int = 2,
            vehicleId: String = "add_trailer",
            isEdit: Boolean = false,
            type: String = "",
            isDemo: Boolean = false
        ): NavDirections = ActionDashSettingToSetupWizard(position, vehicleId, isEdit, type, isDemo)
    }
}
