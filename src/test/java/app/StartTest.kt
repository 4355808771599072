package app

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.cylatix.syveza.mvvm.vm.SplashVM
import app.cylatix.syveza.ui.SplashUI
import com.google.gson.Gson
import com.syveza.app.mvp.bean.LoginBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.SpUtils

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherSplashLoadsConfigAndSavedUserFromBackend() {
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
            }
        }
    }
}
