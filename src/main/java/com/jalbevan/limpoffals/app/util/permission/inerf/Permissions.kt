/*
 * Supplies the permission names a feature needs, ready to be requested.
 */
package com.jalbevan.limpoffals.app.util.permission.inerf

interface Permissions {
    fun getPermissions(): Array<String>
}
