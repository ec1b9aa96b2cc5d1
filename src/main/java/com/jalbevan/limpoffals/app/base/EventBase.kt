/*
 * Sealed set of app events for Bluetooth, location and GPS, the camera, returning from settings,
 * permission outcomes and back navigation; because the class is sealed, a when over it can be
 * exhaustive.
 */
package com.jalbevan.limpoffals.app.base

import com.jalbevan.limpoffals.app.util.permission.inerf.Permissions

sealed class EventBase {
    class BluetoothSuccess : EventBase()
    class BluetoothEnabledSuccess : EventBase()
    class BluetoothEnabledFailure : EventBase()
    class LocationEnabledSuccess : EventBase()

    class CameraSuccess : EventBase()
    class ReturnFromSetting : EventBase()
    class BluetoothStateChanged(val state: Boolean) : EventBase()
    class GpsStateChanged(val state: Boolean) : EventBase()

    /**
     * The three permission events carry the Permissions value they concern.
     */
    class PermissionForbidden(val permissions: Permissions) : EventBase()
    class PermissionAsk(val permissions: Permissions) : EventBase()
    class PermissionAllowed(val permissions: Permissions) : EventBase()
    class BackStack : EventBase()
}
