/*
 * Collects a permission list, then requests only the missing ones through a one-off launcher on
 * the activity's result registry. The listener is called only when something is refused; when
 * everything is granted, whether already or by the user, it hears nothing.
 */
package permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for runtime permissions: `PermissionManager.with(activity).permission(list).request(listener)`.
 * Those already granted are not asked again; the listener hears of those the user refuses.
 */
class PermissionManager private constructor(private val activity: Activity?) {
    private var permissions: List<String> = emptyList()

    fun permission(permissions: List<String>) = apply { this.permissions = permissions }

    fun request(listener: PermissionListener) {
        // Anything but a ComponentActivity, or null, makes the request a silent no-op.
        val activity = activity as? ComponentActivity ?: return
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return
        // nanoTime keeps each registry key unique, so overlapping requests don't replace each
        // other's callbacks.
        val key = "permissions-" + System.nanoTime()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            val refused = result.filterValues { !it }.keys.toList()
            if (refused.isNotEmpty()) {
                // True only when no refused permission would show a rationale, as after the user
                // chose "don't ask again".
                val doNotAskAgain = refused.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
                listener.showPermissionRationale(refused, doNotAskAgain)
            }
        }
        launcher.launch(missing.toTypedArray())
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity?) = PermissionManager(activity)

        /** Opens the app's settings page, where the user can grant what the system no longer asks for. */
        @JvmStatic
        fun startPermissionActivity(context: Context?, permissions: List<String>) {
            val context = context ?: return
            context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
        }
    }
}
