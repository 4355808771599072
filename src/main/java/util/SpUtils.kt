/*
 * Stores and reads strings in the preferences file named by SpConfig, through blankj SPUtils.
 */
package util

import com.blankj.utilcode.util.SPUtils
import config.SpConfig

/**
 * Strings in the app's preferences file (SpConfig).
 */
object SpUtils {
    @JvmStatic
    fun putString(key: String, value: String?) = SPUtils.getInstance(SpConfig.spName()).put(key, value)

    /** The stored string, or null when there is none. */
    @JvmStatic
    fun getString(key: String): String? = SPUtils.getInstance(SpConfig.spName()).getString(key, null)
}
