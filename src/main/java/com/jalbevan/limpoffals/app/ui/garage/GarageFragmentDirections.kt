/*
 * Builds navigation requests that leave the garage screen for five destinations, each pairing an
 * action id from R with a Bundle of that action's arguments. Callers use the companion's factory
 * functions, which return the private data classes typed as NavDirections, so the concrete classes
 * stay hidden. Each arguments getter builds a fresh Bundle from the stored fields on every read.
 */
package com.jalbevan.limpoffals.app.ui.garage

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbevan.limpoffals.R

/**
 * The private constructor leaves the companion object as the only entry point, so this class
 * itself is never instantiated.
 */
public class GarageFragmentDirections private constructor() {
  private data class ActionGarageToDashboard(
    val vehicleId: String = "",
    val isDemo: Boolean = false
  ) : NavDirections {
    /**
     * The keys written below are the names a receiver must use to read these values back out of
     * the Bundle.
     */
    public override val actionId: Int = R.id.action_garage_to_dashboard

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("vehicleId", this.vehicleId)
        result.putBoolean("isDemo", this.isDemo)
        return result
      }
  }

  private data class ActionGarageToSetupWizard(
    val position: Int = 0,
    val vehicleId: String = "",
    val isEdit: Boolean = false,
    val type: String = "",
    val isDemo: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_garage_to_setupWizard

    /**
     * All five setup wizard values are always written, so defaults such as position 0 and an empty
     * type reach the destination even when the caller passes nothing.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("position", this.position)
        result.putString("vehicleId", this.vehicleId)
        result.putBoolean("isEdit", this.isEdit)
        result.putString("type", this.type)
        result.putBoolean("isDemo", this.isDemo)
        return result
      }
  }

  private data class ActionGarageToDashSetting(
    val vehicleId: String = "",
    val isDemo: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_garage_to_dashSetting

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("vehicleId", this.vehicleId)
        result.putBoolean("isDemo", this.isDemo)
        return result
      }
  }

  /**
   * Unlike the other actions, this one sends shortcut, the same key name that GarageFragmentArgs
   * reads, rather than a vehicle id.
   */
  private data class ActionGarageToSyncConfig(
    val shortcut: String = "",
    val isDemo: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_garage_to_syncConfig

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("shortcut", this.shortcut)
        result.putBoolean("isDemo", this.isDemo)
        return result
      }
  }

  private data class ActionGarageToReports(
    val isDemo: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_garage_to_reports

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isDemo", this.isDemo)
        return result
      }
  }

  public companion object {
    public fun actionGarageToDashboard(vehicleId: String = "", isDemo: Boolean = false):
        NavDirections = ActionGarageToDashboard(vehicleId, isDemo)

    public fun actionGarageToSetupWizard(
      position: Int = 0,
      vehicleId: String = "",
      isEdit: Boolean = false,
      type: String = "",
      isDemo: Boolean = false,
    ): NavDirections = ActionGarageToSetupWizard(position, vehicleId, isEdit, type, isDemo)

    public fun actionGarageToDashSetting(vehicleId: String = "", isDemo: Boolean = false):
        NavDirections = ActionGarageToDashSetting(vehicleId, isDemo)

    public fun actionGarageToSyncConfig(shortcut: String = "", isDemo: Boolean = false):
        NavDirections = ActionGarageToSyncConfig(shortcut, isDemo)

    /**
     * Reports takes only the demo flag, so its Bundle holds a single boolean.
     */
    public fun actionGarageToReports(isDemo: Boolean = false): NavDirections =
        ActionGarageToReports(isDemo)
  }
}
