/*
 * Gives every test a fresh app: blankj's Utils is set up and the app's shared-preferences file is
 * emptied before the app reads anything from it.
 */
package app

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.syveza.app.mvp.application.MyApplication
import config.SpConfig

/**
 * The app as each test starts it (robolectric.properties): the app's preferences start empty, as
 * Robolectric means them to. blankj's SPUtils keeps its preferences object across tests, and with
 * it the test before's values, the saved login among them, which the app would sign in with.
 */
class TestApp : MyApplication() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        Utils.init(this)
        // This runs in attachBaseContext, which comes before onCreate, so no saved login survives
        // into startup.
        SPUtils.getInstance(SpConfig.spName()).clear()
    }
}
