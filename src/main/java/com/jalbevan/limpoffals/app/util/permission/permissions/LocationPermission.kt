/*
 * Returns the fine and coarse location permission names on every API level, with no version check.
 */
package com.jalbevan.limpoffals.app.util.permission.permissions

import android.Manifest
import com.jalbevan.limpoffals.app.util.permission.inerf.Permissions

class LocationPermission : Permissions {

    override fun getPermissions() =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

}
