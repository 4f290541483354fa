package io.garlafen.permissionhandler

/**
 * The outcome of a permission request: what was granted, what was denied, and whether the request
 * type's condition holds.
 */
data class PermissionResult(
    val granted: Array<out String>,
    val denied: Array<out String>,
    val isAllRequiredPermissionGranted: Boolean
)
