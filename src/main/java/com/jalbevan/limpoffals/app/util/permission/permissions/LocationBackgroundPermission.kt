/*
 * Supplies the background location permission only on API level 29 and above. Older levels get an
 * empty array, so nothing is requested.
 */
package com.jalbevan.limpoffals.app.util.permission.permissions

import android.Manifest
import android.os.Build
import com.jalbevan.limpoffals.app.util.permission.inerf.Permissions

class LocationBackgroundPermission : Permissions {

    override fun getPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= 29) arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        else emptyArray()

}
