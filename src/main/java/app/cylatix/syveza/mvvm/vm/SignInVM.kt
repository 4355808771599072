package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.mvvm.repository.SignInRepository
import com.blankj.utilcode.util.ToastUtils
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.SignInAwardBean
import com.syveza.app.mvp.bean.SignInConfigBean

/** The VIP daily check-in: the week's calendar and awards, and today's check-in. */
class SignInVM : BaseVM() {

    private val repository by lazy { SignInRepository() }
    private val signInConfig = MutableLiveData<SignInConfigBean.DataBean>()
    private val signInAward = MutableLiveData<SignInAwardBean.DataBean?>()

    fun signInConfigLiveData(): LiveData<SignInConfigBean.DataBean> = signInConfig

    fun signInAwardLiveData(): LiveData<SignInAwardBean.DataBean?> = signInAward

    fun loadData() {
        showLoading()
        launch {
            val result = request { repository.getSignInConfig() }
            if (result.isSuccess) signInConfig.value = result.data else ToastUtils.showShort(result.msg)
            hideLoading()
        }
    }

    fun signIn() {
        showLoading()
        launch {
            val result = request { repository.signInVip() }
            if (result.isSuccess) signInAward.value = result.data else ToastUtils.showShort(result.msg)
            hideLoading()
        }
    }
}
