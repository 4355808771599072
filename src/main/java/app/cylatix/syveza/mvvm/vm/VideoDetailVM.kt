/*
 * Fetches another user's details for a given userId through UserRepository, wrapping the call in
 * BaseVM's launch and request. The resulting DataResponse is published unchanged to
 * userDetailLiveData, whether it succeeded or failed, so observers must check it themselves.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.syveza.app.mvp.bean.OtherUserBean
import com.example.common.base.mvvm.BaseVM

class VideoDetailVM : BaseVM() {

    private val mUserRepository: UserRepository by lazy { UserRepository() }
    val userDetailLiveData: MutableLiveData<DataResponse<OtherUserBean.DataBean>> = MutableLiveData()

    fun getUserDetail(userId: String) {
        launch{
            val dataResponse = request { mUserRepository.getUserDetail(userId) }
            userDetailLiveData.setValue(dataResponse)
        }
    }
}
