/*
 * A thin logging front over blankj LogUtils. The tagged forms map to its dTag and eTag.
 */
package util

import com.blankj.utilcode.util.LogUtils as Log

/**
 * Debug and error lines in the log, handed on to blankj's LogUtils.
 */
object LogUtils {
    @JvmStatic
    fun d(msg: String?) = Log.d(msg)

    @JvmStatic
    fun d(tag: String, msg: String?) = Log.dTag(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String?) = Log.eTag(tag, msg)
}
