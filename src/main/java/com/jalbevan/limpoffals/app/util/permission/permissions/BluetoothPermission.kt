package com.jalbevan.limpoffals.app.util.permission.permissions

import android.Manifest
import android.os.Build
import com.jalbevan.limpoffals.app.util.permission.inerf.Permissions

class BluetoothPermission : Permissions {

    /**
     * Runtime Bluetooth permissions exist from API 31; the scan reads device names, so CONNECT too.
     */
    override fun getPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= 31) arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        else emptyArray()

}
