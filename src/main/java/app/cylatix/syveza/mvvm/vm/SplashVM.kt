/*
 * Loads the current user and the system configuration through the repositories, wrapping each call
 * in BaseVM's launch and request. Each resulting DataResponse is then published to its own
 * LiveData for observers. getSystemConfig performs its side effects before posting. It stores a
 * successful config on the application singleton and applies the snapshot flag, so observers of
 * systemConfigLiveData see the result after the app-wide state has been updated.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.base.common.base.BaseApplication
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.MyUserBean
import com.syveza.app.mvp.bean.WelcomeSplashBean
import com.example.common.base.mvvm.BaseVM

class SplashVM : BaseVM() {

    private val commonRepository: CommonRepository by lazy { CommonRepository.getInstance() }
    private val mUserRepository: UserRepository by lazy { UserRepository() }
    val systemConfigLiveData: MutableLiveData<DataResponse<WelcomeSplashBean.DataBean>> = MutableLiveData()
    val userLiveData: MutableLiveData<DataResponse<MyUserBean.DataBean>> = MutableLiveData()

    fun getUser() {
        launch {
            val dataResponse = request { mUserRepository.getUser() }
            userLiveData.setValue(dataResponse)
        }
    }

    fun getSystemConfig() {
        launch {
            val dataResponse = request { commonRepository.getSystemConfig() }
            // Only a successful response changes the global config. A failed response leaves the
            // previous appConfig and the previous snapshot setting untouched.
            if (dataResponse.isSuccess) {
                val dataBean = dataResponse.data
                MyApplication.getInstance().appConfig = dataBean
                // Snapshots stay allowed unless the config explicitly forbids them
                val allowSnapshot = dataBean == null || dataBean.allowSnapshot
                BaseApplication.setAllowSnapshot(allowSnapshot)
            }
            // This is posted whether or not the request succeeded, so observers must check
            // isSuccess themselves.
            systemConfigLiveData.setValue(dataResponse)
        }
    }
}
