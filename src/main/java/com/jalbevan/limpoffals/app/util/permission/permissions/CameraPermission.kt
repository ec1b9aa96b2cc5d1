/*
 * Supplies the camera permission alone, as the array a permission request takes.
 */
package com.jalbevan.limpoffals.app.util.permission.permissions

import android.Manifest
import com.jalbevan.limpoffals.app.util.permission.inerf.Permissions

class CameraPermission : Permissions {

    override fun getPermissions() = arrayOf(Manifest.permission.CAMERA)

}
