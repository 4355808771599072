/*
 * Logs out and empties the preferences file first, then clears every table on a new thread, so
 * clear returns before the tables are empty.
 */
package database

import com.blankj.utilcode.util.SPUtils
import com.syveza.app.mvp.application.MyApplication
import config.SpConfig
import helper.LogoutHelper
import kotlin.concurrent.thread

/** The data this app keeps on the device: its local store and its preferences. */
class DbManager {
    /** Removes it all, the saved login with it (the store is emptied off the main thread). */
    fun clear() {
        LogoutHelper().logout()
        SPUtils.getInstance(SpConfig.spName()).clear()
        val database = MyApplication.getInstance().database
        thread { database.clearAllTables() }
    }
}
