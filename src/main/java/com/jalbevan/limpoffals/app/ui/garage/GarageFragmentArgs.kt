/*
 * Holds the garage screen's two navigation arguments and converts them to and from a Bundle under
 * the keys "uri" and "shortcut". An object written by toBundle and read back by fromBundle comes
 * out equal; a missing key falls back to null for uri and to an empty string for shortcut.
 */
package com.jalbevan.limpoffals.app.ui.garage

import android.os.Bundle
import androidx.navigation.NavArgs

data class GarageFragmentArgs(
    val uri: String? = null,
    val shortcut: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("uri", this.uri)
    result.putString("shortcut", this.shortcut)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GarageFragmentArgs {
      bundle.classLoader = GarageFragmentArgs::class.java.classLoader
      val __uri : String?
      if (bundle.containsKey("uri")) {
        __uri = bundle.getString("uri")
      } else {
        __uri = null
      }
      val __shortcut : String?
      if (bundle.containsKey("shortcut")) {
        __shortcut = bundle.getString("shortcut")
        // A shortcut key that is present but holds null is rejected, while uri accepts null.
        if (__shortcut == null) {
          throw IllegalArgumentException("Argument \"shortcut\" is marked as non-null but was passed a null value.")
        }
      } else {
        __shortcut = ""
      }
      return GarageFragmentArgs(__uri, __shortcut)
    }
  }
}
