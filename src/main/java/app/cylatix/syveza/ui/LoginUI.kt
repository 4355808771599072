/*
 * Login screen: a single click on the device-login button asks the view model to log in, and the
 * observed result either opens the main screen or shows the response message as a toast.
 */
package app.cylatix.syveza.ui

import androidx.activity.viewModels
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.mvvm.vm.LoginVM
import app.cylatix.syveza.util.Navigator
import app.ui.binding.LoginPageBinding
import app.toast.ToastManager
import clickutil.ViewClickUtil

class LoginUI: TransparentStatusBar2UI<LoginPageBinding>() {

    private val viewModel: LoginVM by viewModels()

    override fun afterCreate() {
        super.afterCreate()
        viewModel.loginResult().observe(this) { response ->
            if (response.isSuccess) {
                Navigator.openMain(this)
            } else {
                ToastManager.show(this,response.msg)
            }
        }
        observeViewModels(viewModel)
    }

    override fun initView() {
        super.initView()
        ViewClickUtil.setSingleClickListener(mViewBinding.btnDeviceLogin, { viewModel.login() })
    }
}
