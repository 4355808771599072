/*
 * Both lists post the whole answer, failures included, so FollowFm and FansFm, which share this VM
 * through the activity, decide what to show; each fragment keeps its own offset.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.MyLikeBean

/**
 * The lists of FollowUI's tabs: the users followed and the fans, a page from an offset.
 */
class FollowVM : BaseVM() {

    /**
     * Made on first use and shared by both lists.
     */
    private val mUserRepository: UserRepository by lazy { UserRepository() }
    val followList = MutableLiveData<DataResponse<MyLikeBean.DataBean>>()
    val fansList = MutableLiveData<DataResponse<MyLikeBean.DataBean>>()

    fun loadFollowList(offset: Int) {
        launch { followList.value = request { mUserRepository.getFollowList(offset) } }
    }

    fun loadFansList(offset: Int) {
        launch { fansList.value = request { mUserRepository.getFansList(offset) } }
    }
}
