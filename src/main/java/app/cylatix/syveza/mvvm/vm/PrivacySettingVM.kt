package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.blankj.utilcode.util.ToastUtils
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.MyUserBean

/**
 * The privacy settings: read with the user, changed through the user update ("showGiftBoard=1").
 */
class PrivacySettingVM : BaseVM() {

    private val mUserRepository: UserRepository by lazy { UserRepository() }
    private val userInfo = MutableLiveData<MyUserBean.DataBean?>()
    private val updatePrivacy = MutableLiveData<BaseResponse?>()

    fun getUserInfoLiveData(): LiveData<MyUserBean.DataBean?> = userInfo

    fun getUpdatePrivacyLiveData(): LiveData<BaseResponse?> = updatePrivacy

    fun requestUserInfo() {
        launch {
            val response = request { mUserRepository.getUser() }
            if (response.isSuccess) userInfo.value = response.data else ToastUtils.showShort(response.msg)
        }
    }

    fun updatePrivacy(body: String) {
        showLoading()
        launch {
            val response = request { mUserRepository.updateUser(body) }
            hideLoading()
            if (!response.isSuccess) ToastUtils.showShort(response.msg)
            updatePrivacy.value = response
        }
    }
}
