/*
 * Keeps one process-wide wrapper around a private preferences file and offers typed save and read
 * calls for strings and booleans. The companion creates that single instance lazily and also holds
 * the key names callers pass in. Writes go through apply, so reads in the same process see new
 * values at once.
 */
package com.jalbevan.limpoffals.data.local

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesManager private constructor(context: Context) {

    /**
     * There is only one instance, so every caller shares this file.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)

    companion object {
        @Volatile
        private var instance: SharedPreferencesManager? = null // Singleton instance

        // Uses double-checked locking: the volatile read skips the lock once the instance is set,
        // and the second check inside synchronized stops two threads from both creating it. Only
        // the first caller's context is used to open the file.
        fun getInstance(context: Context): SharedPreferencesManager {
            return instance ?: synchronized(this) {
                instance ?: SharedPreferencesManager(context).also { instance = it }
            }
        }

        const val IS_DEMO = "IS_DEMO"

        const val FAVORITE_VEHICLE = "FAVORITE_VEHICLE"


        const val GARAGE_HELP = "GARAGE_HELP"
        const val SYNC_HELP = "SYNC_HELP"
        const val DASHBOARD_HELP_1 = "DASHBOARD_HELP_1"
        const val DASHBOARD_HELP_2 = "DASHBOARD_HELP_2"
        const val DASH_SETTING_HELP_1 = "DASH_SETTING_HELP_1"
        const val DASH_SETTING_HELP_2 = "DASH_SETTING_HELP_2"
        const val SETUP_WIZARD_HELP = "SETUP_WIZARD_HELP"
        const val ADD_VEHICLE_HELP = "ADD_VEHICLE_HELP"
        const val ADD_TRANSPORT_HELP = "ADD_TRANSPORT_HELP"


    }

    fun saveString(key: String, value: String) {
        // apply() updates memory immediately and writes to disk in the background, so a failed
        // write is not reported.
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getString(key: String, defaultValue: String = ""): String {
        // The elvis operator turns a stored null into the default, so callers always get a
        // non-null String.
        return sharedPreferences.getString(key, defaultValue) ?: defaultValue
    }

    fun saveBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String): Boolean {
        // A key that was never saved reads as false.
        return sharedPreferences.getBoolean(key, false)
    }

}
