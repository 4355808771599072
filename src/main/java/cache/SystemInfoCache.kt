/*
 * One eagerly created shared instance reads and writes a single string through SpUtils under key
 * system_message_info; getInstance always returns that instance.
 */
package cache

import util.SpUtils

/** The last system-message summary (im/notifData) the app loaded, kept across starts. */
class SystemInfoCache private constructor() {

    fun getSystemInfo(): String? = SpUtils.getString(KEY)

    fun setSystemInfo(info: String?) = SpUtils.putString(KEY, info)

    companion object {
        private const val KEY = "system_message_info"
        private val instance = SystemInfoCache()

        @JvmStatic
        fun getInstance(): SystemInfoCache = instance
    }
}
