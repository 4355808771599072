/*
 * Launches the system settings for this app's notifications from any context.
 */
package extensions

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Opens the system's notification settings of this app. */
fun Context.openNotificationSettings() {
    // NEW_TASK lets this run from a context that is not an Activity, such as the application.
    startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
