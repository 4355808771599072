/*
 * Checks only whether a permission is granted, so a permission the user blocked for good still
 * reads as requestable.
 */
package permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    /** Whether asking for the permission still makes sense: it is not granted yet. */
    @JvmStatic
    fun canRequestPermission(activity: Activity, permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
}
