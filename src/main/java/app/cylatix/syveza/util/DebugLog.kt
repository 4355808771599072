/*
 * Writes error logs only while DEBUG_ENABLED is true, which it is not here, and drops null or
 * empty messages first.
 */
package app.cylatix.syveza.util

import android.util.Log

/**
 * 调试日志工具类
 */
object DebugLog {

    /**
     * 是否输出调试日志
     */
    @JvmField
    val DEBUG_ENABLED = false

    /**
     * 错误日志
     */
    fun logError(tag: String, message: String?) {
        if (message.isNullOrEmpty()) {
            return
        }
        if (DEBUG_ENABLED) {
            Log.e(tag, message)
        }
    }
}
