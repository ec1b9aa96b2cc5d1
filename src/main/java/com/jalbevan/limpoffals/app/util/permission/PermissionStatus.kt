/*
 * The three outcomes returned by PermissionStateManager.getPermissionStatus.
 */
package com.jalbevan.limpoffals.app.util.permission

enum class PermissionStatus {
    ALLOWED,
    FORBIDDEN,
    ASK
}
