/*
 * Vibrates the device once for a given time, choosing the API by Android version.
 */
package tools

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/** A short vibration, as a new message is signalled. */
object VibrateUtil {
    @JvmStatic
    fun vibrate(activity: Activity, millis: Long) {
        // Without a vibrator service the call does nothing.
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // From Android O on, a one-shot VibrationEffect is used. Older versions take the
        // deprecated millisecond overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(millis)
        }
    }
}
