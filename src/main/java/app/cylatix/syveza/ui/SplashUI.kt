package app.cylatix.syveza.ui

import androidx.activity.viewModels
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.mvvm.vm.SplashVM
import app.ui.binding.WelcomeBinding
import util.SpUtils

/**
 * The launcher: loads the system config, then, with a saved login, the user.
 */
class SplashUI : TransparentStatusBar2UI<WelcomeBinding>() {

    private val splashVM: SplashVM by viewModels()

    override fun initView() {
        splashVM.systemConfigLiveData.observe(this) {
            if (SpUtils.getString("login_user_token") != null) {
                splashVM.getUser()
            }
        }
    }

    override fun initData() {
        splashVM.getSystemConfig()
    }
}
