/*
 * Formats chat timestamps and clock-style durations as text.
 */
package tools

import com.blankj.utilcode.util.TimeUtils

object TimeUtil {
    /** The time of a chat message (millis): "HH:mm" when it is today, else with its date. */
    @JvmStatic
    fun formatMessageTime(time: Long): String =
        TimeUtils.millis2String(time, if (TimeUtils.isToday(time)) "HH:mm" else "yyyy-MM-dd HH:mm")

    /** A duration in seconds as "mm:ss", or "h:mm:ss" from an hour on. */
    @JvmStatic
    fun formatDuration(seconds: Long): String {
        val s = seconds.coerceAtLeast(0)
        // Examples: 3725 seconds gives "1:02:05", 125 gives "02:05", and negative input is treated
        // as 0.
        return if (s >= 3600) String.format("%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
        else String.format("%02d:%02d", s / 60, s % 60)
    }
}
