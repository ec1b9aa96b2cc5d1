/*
 * Builds the two navigation actions that leave the dashboard, each a private data class that pairs
 * a navigation resource id with its argument Bundle. Callers reach them only through the companion
 * factories, whose defaults match the data class defaults.
 */
package com.jalbevan.limpoffals.app.ui.dashboard

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbevan.limpoffals.R

class DashboardFragmentDirections private constructor() {
    companion object {
        fun actionScannerToDashSetting(vehicleId: String = "", isDemo: Boolean = false): NavDirections = ActionScannerToDashSetting(vehicleId, isDemo)
        fun actionDashboardToSetupWizard(position: Int = 0, vehicleId: String = "", isEdit: Boolean = false, type: String = "", isDemo: Boolean = false): NavDirections = ActionDashboardToSetupWizard(position, vehicleId, isEdit, type, isDemo)
    }
    
    /**
     * As a data class, two actions built with equal arguments compare equal and share a hash code.
     */
    private data class ActionScannerToDashSetting(val vehicleId: String = "", val isDemo: Boolean = false) : NavDirections {
        /**
         * A new Bundle is built on each read, so changing a returned Bundle does not affect later
         * reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("vehicleId", this.vehicleId)
                result.putBoolean("isDemo", this.isDemo)
                return result
            }
        override val actionId: Int
            get() = R.id.action_scanner_to_dashSetting
    }
    /**
     * Writes position, vehicleId, isEdit, type and isDemo under those exact key names, so the
     * destination has to read the same keys with the same types.
     */
    private data class ActionDashboardToSetupWizard(val position: Int = 0, val vehicleId: String = "", val isEdit: Boolean = false, val type: String = "", val isDemo: Boolean = false) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("position", this.position)
                result.putString("vehicleId", this.vehicleId)
                result.putBoolean("isEdit", this.isEdit)
                result.putString("type", this.type)
                result.putBoolean("isDemo", this.isDemo)
                return result
            }
        override val actionId: Int
            get() = R.id.action_dashboard_to_setupWizard
    }
}
