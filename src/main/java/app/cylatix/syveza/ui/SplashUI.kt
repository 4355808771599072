package app.cylatix.syveza.ui

import androidx.activity.viewModels
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.mvvm.vm.SplashVM
import app.cylatix.syveza.util.Navigator
import app.ui.binding.WelcomeBinding
import util.SpUtils

/**
 * The launcher: loads the system config, then, with a saved login, the user, and goes on to the
 * main screen; without a saved login, or when its user no longer loads, to the login screen.
 */
class SplashUI : TransparentStatusBar2UI<WelcomeBinding>() {

    private val splashVM: SplashVM by viewModels()

    override fun initView() {
        splashVM.systemConfigLiveData.observe(this) {
            if (SpUtils.getString("login_user_token") != null) {
                splashVM.getUser()
            } else {
                Navigator.openLoginForPhone(this)
                finish()
            }
        }
        splashVM.userLiveData.observe(this) {
            if (it.isSuccess) Navigator.openMain(this) else Navigator.openLoginForPhone(this)
            finish()
        }
    }

    override fun initData() {
        splashVM.getSystemConfig()
    }
}
