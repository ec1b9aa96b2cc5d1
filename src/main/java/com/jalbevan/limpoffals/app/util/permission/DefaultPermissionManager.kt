/*
 * Requests permissions by passing the given names to an activity result launcher, which delivers
 * the user's answers to the callback it was registered with.
 */
package com.jalbevan.limpoffals.app.util.permission

import androidx.activity.result.ActivityResultLauncher
import com.jalbevan.limpoffals.app.util.permission.inerf.PermissionManager

internal class DefaultPermissionManager(
    private val permissionLauncher: ActivityResultLauncher<Array<String>>
) : PermissionManager {

    override fun requestPermissions(permissions: Array<String>) {
        permissionLauncher.launch(permissions)
    }
}
