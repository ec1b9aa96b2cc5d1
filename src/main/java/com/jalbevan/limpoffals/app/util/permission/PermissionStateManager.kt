/*
 * Reads the runtime state of a permission for one activity and maps it into PermissionStatus. It
 * does this by combining the grant check with whether Android would show a rationale.
 */
package com.jalbevan.limpoffals.app.util.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

class PermissionStateManager(private val requireActivity: FragmentActivity) {

    /**
     * A granted permission reads as ALLOWED. A denied one with no rationale due reads as ASK,
     * which covers both a never-requested permission and one blocked for good. A denied one with a
     * rationale due reads as FORBIDDEN, as does any other status. Example: denied once, rationale
     * true → FORBIDDEN.
     */
    fun getPermissionStatus(permission: String): PermissionStatus {
        val status = ContextCompat.checkSelfPermission(requireActivity, permission)
        return if (status == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.ALLOWED
        } else if (status == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity, permission)) {
            PermissionStatus.ASK
        } else if (status == PackageManager.PERMISSION_DENIED && ActivityCompat.shouldShowRequestPermissionRationale(requireActivity, permission)) {
            PermissionStatus.FORBIDDEN
        } else {
            PermissionStatus.FORBIDDEN
        }
    }

    /**
     * Checks the activity passed in, not the constructor's.
     */
    fun isPermissionGranted(
        permission: String,
        activity: Activity
    ): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * True whenever no rationale is due, which includes a permission never requested.
     */
    fun isUserCheckNeverAskAgain(permission: String) =
        !ActivityCompat.shouldShowRequestPermissionRationale(
            requireActivity,
            permission
        )
}
