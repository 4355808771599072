package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.call.R
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.blankj.utilcode.util.ToastUtils
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.OtherUserBean
import com.syveza.app.mvp.bean.PersonalGiftBean

/**
 * A user's profile page: the profile, the album and the gifts received, follow and block.
 */
class PersonalInfoVM : BaseVM() {

    private val mUserRepository: UserRepository by lazy { UserRepository() }
    val userInfo = MutableLiveData<OtherUserBean.DataBean?>()
    val albumList = MutableLiveData<AlbumBean.DataBean?>()
    val giftList = MutableLiveData<PersonalGiftBean.Data?>()
    val followResult = MutableLiveData<BaseResponse>()
    val unfollowResult = MutableLiveData<BaseResponse>()

    fun getPersonalInfo(userId: String) {
        launch {
            val detail = request { mUserRepository.getUserDetail(userId) }
            if (detail.isSuccess) userInfo.value = detail.data else ToastUtils.showShort(detail.msg)
            albumList.value = request { mUserRepository.getPostImageList(userId) }.data
            giftList.value = request { mUserRepository.getGiftList(userId) }.data
        }
    }

    fun follow(isFollow: Boolean, userId: String) {
        launch {
            val response = request { mUserRepository.follow(isFollow, userId) }
            if (isFollow) followResult.value = response else unfollowResult.value = response
        }
    }

    /** A blocked user's page closes, with a word that the block is done. */
    fun blockUser(userId: String) {
        launch {
            val response = request { mUserRepository.addBlacklist(userId) }
            if (!response.isSuccess) return@launch ToastUtils.showShort(response.msg)
            ToastUtils.showShort(R.string.profile_blocked)
            finishPage()
        }
    }
}
