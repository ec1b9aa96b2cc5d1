/*
 * Single-method contract, usable as a lambda, for requesting a set of permissions.
 */
package com.jalbevan.limpoffals.app.util.permission.inerf

fun interface PermissionManager {

    fun requestPermissions(permissions: Array<String>)

}
