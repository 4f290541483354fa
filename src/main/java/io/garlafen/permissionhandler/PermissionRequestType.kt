package io.garlafen.permissionhandler

/**
 * What a permission request needs granted to count as successful. Each keeps its own copy of the
 * permissions it was given.
 */
sealed class PermissionRequestType {

    /**
     * Succeeds only when every permission is granted.
     */
    class AllRequired(requiredPermission: Array<out String>) : PermissionRequestType() {
        val requiredPermission: Array<String> = arrayOf(*requiredPermission)
    }

    /**
     * Always counts as successful; the caller looks at what was granted.
     */
    class NormalRequired(permission: Array<out String>) : PermissionRequestType() {
        val permission: Array<String> = arrayOf(*permission)
    }

    /**
     * Succeeds when every required permission is granted, whatever happens to the optional ones.
     */
    class OptionalRequired(
        requiredPermission: Array<out String>,
        optionalPermission: Array<out String>
    ) : PermissionRequestType() {
        val requiredPermission: Array<String> = arrayOf(*requiredPermission)
        val optionalPermission: Array<String> = arrayOf(*optionalPermission)
    }
}
