/*
 * Callbacks for refused permissions, each given the refused list and whether the system dialog can
 * still appear.
 */
package permissions

/** What became of a permission request: the refused permissions, and whether the system will ask again. */
interface PermissionListener {
    /** Some were refused; [doNotAskAgain] when only the app's settings can grant them now. */
    fun showPermissionRationale(permissions: List<String>, doNotAskAgain: Boolean)

    fun onPermissionDenied(permissions: List<String>, doNotAskAgain: Boolean)
}
