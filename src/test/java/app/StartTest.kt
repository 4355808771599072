package app

import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.cylatix.syveza.mvvm.vm.SplashVM
import app.cylatix.syveza.ui.LoginUI
import app.cylatix.syveza.ui.SplashUI
import app.start.intentOf
import backend.config
import com.base.common.base.BaseApplication
import com.google.gson.Gson
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.ui.activity.LoginForPhoneActivity
import com.syveza.app.mvp.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.SpUtils

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** The screen the splash goes on to. */
    private fun afterSplash(): String {
        var next: String? = null
        ActivityScenario.launch<SplashUI>(launcherIntent()).use { scenario ->
            scenario.onActivity { splash ->
                waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
                next = shadowOf(splash).nextStartedActivity.component!!.className
            }
        }
        return next!!
    }

    @Test
    fun launcherSplashLoadsConfigAndSavedUserFromBackendThenTheMainScreen() {
        val login = Client.deviceLogin("start-device")
        SpUtils.putString("login_user_token", login)
        val userId = Gson().fromJson(login, LoginBean::class.java).data.user.id

        ActivityScenario.launch<SplashUI>(launcherIntent()).use { scenario ->
            scenario.onActivity { splash ->
                val vm = ViewModelProvider(splash)[SplashVM::class.java]
                waitUntil { vm.userLiveData.value != null }
                assertTrue(vm.systemConfigLiveData.value!!.isSuccess)
                assertTrue(vm.userLiveData.value!!.isSuccess)
                assertEquals(userId, vm.userLiveData.value!!.data!!.user.id)
                assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
            }
        }
    }

    @Test
    fun withoutASavedLoginOrWithOneTheBackendNoLongerKnowsTheLoginScreenOpens() {
        backend
        SpUtils.putString("login_user_token", null)
        assertEquals(LoginForPhoneActivity::class.java.name, afterSplash())
        val login = Client.deviceLogin("start-gone")
        Client.call("POST", "user/unregister", Gson().fromJson(login, LoginBean::class.java).token, "")
        SpUtils.putString("login_user_token", login)
        assertEquals(LoginForPhoneActivity::class.java.name, afterSplash())
    }

    @Test
    fun theConfigCanForbidScreenshotsOfTheScreensAfterTheSplash() {
        backend.config.allowSnapshot = false
        try {
            SpUtils.putString("login_user_token", null)
            afterSplash()
            ActivityScenario.launch<LoginUI>(intentOf<LoginUI>()).use { scenario ->
                scenario.onActivity {
                    assertTrue(it.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
                }
            }
        } finally {
            backend.config.allowSnapshot = true
            BaseApplication.setAllowSnapshot(true)
        }
    }
}
