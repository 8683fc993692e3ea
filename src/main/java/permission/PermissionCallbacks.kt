/*
 * Holds the optional handlers a permission request reports to.
 */
package permission

class PermissionCallbacks {
    var onRationaleNeeded: ((Array<out String>) -> Unit)? = null
    var onDenied: ((Array<out String>) -> Unit)? = null
    var onCompleted: ((Boolean) -> Unit)? = null
}
