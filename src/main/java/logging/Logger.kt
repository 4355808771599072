/*
 * Writes formatted warnings; a format string that doesn't match its arguments throws.
 */
package logging

import android.util.Log

/**
 * Warnings in the log, with a printf-style message.
 */
object Logger {
    @JvmStatic
    fun warn(tag: String, format: String, vararg args: Any?) {
        Log.w(tag, String.format(format, *args))
    }
}
