/*
 * Builds navigation directions for the splash-to-main action, carrying isSignedIn in a Bundle.
 */
package com.jalbevan.limpoffals.app.ui.splash

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbevan.limpoffals.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class SplashFragmentDirections private constructor() {
  private data class ActionSplashToMain(
    val isSignedIn: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_splash_to_main

    override val arguments: Bundle
      get() {
      // A new Bundle is built on every read.
      val result = Bundle()
      result.putBoolean("isSignedIn", this.isSignedIn)
      return result
    }
  }

  companion object {
    fun actionSplashToMain(isSignedIn: Boolean): NavDirections = ActionSplashToMain(isSignedIn)
  }
}
