/*
 * Builds the navigation action from the login screen to the car destination. The action carries an
 * optional uri and a shortcut string as Navigation arguments.
 */
package com.jalbevan.limpoffals.app.ui.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbevan.limpoffals.R

/**
 * With a private constructor, callers reach the action only through the companion factory.
 */
class LoginFragmentDirections private constructor() {
  private data class ActionAuthToCar(
    val uri: String? = null,
    val shortcut: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_auth_to_car

    /**
     * A new Bundle is built on each read. A null uri is still stored under its key, and shortcut
     * defaults to an empty string.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("uri", this.uri)
        result.putString("shortcut", this.shortcut)
        return result
      }
  }

  companion object {
    fun actionAuthToCar(uri: String? = null, shortcut: String = ""): NavDirections =
        ActionAuthToCar(uri, shortcut)
  }
}
