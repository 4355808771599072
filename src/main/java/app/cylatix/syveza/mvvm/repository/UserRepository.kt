/*
 * Wraps the user-related calls of `UserApi`, plus one `LoginApi` call, in suspend functions that
 * each run the service call inside the inherited `request` block and return its typed response.
 * Every `UserApi` call goes through one lazily created service instance. String bodies are turned
 * into form bodies with `createFormBody` before sending. Only the notification-setting and
 * current-user fetches have side effects: on success they store the Gson-serialized response in
 * `SpUtils`, and the user fetch also updates `MyApplication`.
 */
package app.cylatix.syveza.mvvm.repository

import api.LoginApi
import api.UserApi
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.BlackListBean
import com.syveza.app.mvp.bean.MessageActiveBean
import com.syveza.app.mvp.bean.MessageSettingBean
import com.syveza.app.mvp.bean.MyLikeBean
import com.syveza.app.mvp.bean.MyUserBean
import com.syveza.app.mvp.bean.OtherUserBean
import com.syveza.app.mvp.bean.PersonalGiftBean
import com.syveza.app.mvp.bean.ViewedLogBean
import com.google.gson.Gson
import util.SpUtils

class UserRepository : RetrofitRepository() {

    /**
     * Kotlin's default `lazy` is synchronized, so `createService` runs once, on first use, and
     * every later call reuses that `UserApi`.
     */
    private val userServiceLazy = lazy {
        createService(UserApi::class.java)
    }

    private fun getUserService(): UserApi = userServiceLazy.value

    suspend fun updateNotificationSetting(body: String): BaseResponse = request {
        getUserService().updateNotifSettings(
            body.createFormBody()
        )
    }

    suspend fun getPostImageList(userId: String): DataResponse<AlbumBean.DataBean> = request {
        getUserService().getUserAlbum(userId)
    }

    /**
     * The list endpoints here, and the viewed log at the end, page by the `offset` argument and
     * pass it through unchanged.
     */
    suspend fun getFollowList(offset: Int): DataResponse<MyLikeBean.DataBean> = request {
        getUserService().getFollowingList(
            offset = offset
        )
    }

    suspend fun getFansList(offset: Int): DataResponse<MyLikeBean.DataBean> = request {

        getUserService().getFansList(
            offset = offset
        )
    }

    suspend fun getBlackList(offset: Int): DataResponse<BlackListBean.DataBean> = request {
        getUserService().getBlockList(
            offset = offset
        )
    }

    suspend fun getActiveList(): DataResponse<MessageActiveBean.DataBean> = request {
        getUserService().getActiveList()
    }

    /**
     * One entry point covers both directions: `true` calls `followUser` and `false` calls
     * `unfollowUser`, both with the same `targetId`.
     */
    suspend fun follow(isFollow: Boolean, targetId: String): BaseResponse = request {
        if (isFollow) {
            getUserService().followUser(
                toUserId = targetId
            )
        } else {
            getUserService().unfollowUser(
                toUserId = targetId
            )
        }
    }

    suspend fun getUserDetail(userId: String): DataResponse<OtherUserBean.DataBean> = request {
        getUserService().getUserDetail(
            id = userId
        )
    }

    suspend fun getGiftList(userId: String): DataResponse<PersonalGiftBean.Data> = request {
        getUserService().getGiftReceiveStats(
            userId = userId
        )
    }

    /**
     * Only a successful response is written under "notif_setting", so a failure leaves any earlier
     * cached copy in place. The response is returned either way.
     */
    suspend fun getNotificationSetting(): DataResponse<MessageSettingBean.DataBean> = request {
        getUserService().getNotifSettings().let {
            // Cache the settings response locally
            if (it.isSuccess) {
                SpUtils.putString("notif_setting", Gson().toJson(it))
            }
            return@request it
        }
    }


    /**
     * On success the whole response is cached under "user_info" and its user becomes the current
     * user. `data!!` throws if a successful response has null data.
     */
    suspend fun getUser(): DataResponse<MyUserBean.DataBean> = request {
        getUserService().getMyUser().let {
            // Cache the user locally and make it the current user
            if (it.isSuccess) {
                SpUtils.putString("user_info", Gson().toJson(it))
                val myApplication = MyApplication.getInstance()
                myApplication.setCurrentUser(it.data!!.user)
            }
            return@request it
        }
    }

    suspend fun addBlacklist(targetId: String): BaseResponse = request {
        getUserService().blockUser(
            toUserId = targetId
        )
    }

    suspend fun deleteAccount(): BaseResponse = request {
        getUserService().deleteAccount()
    }

    /** The device login; [body] is the signed DeviceLoginBody, encrypted (core.EncryptHelper). */
    suspend fun deviceLogin(body: String): DataResponse<Any> = request {
        // Unlike the other calls, this one builds a new `LoginApi` service on every call instead
        // of using a cached one.
        createService(LoginApi::class.java).loginByDevice(body.createFormBody())
    }

    suspend fun removeBlacklist(targetId: String): BaseResponse = request {
        getUserService().unblockUser(targetId)
    }

    suspend fun updateUser(body: String): BaseResponse = request {
        getUserService().updateUser(
            body.createFormBody()
        )
    }

    suspend fun rechargeFeedback(fileIds: String, content: String): BaseResponse = request {
        getUserService().submitRechargeFeedback(
            fileIds = fileIds, content = content
        )
    }

    suspend fun getVisitList(offset: Int): DataResponse<ViewedLogBean.DataBean> = request {
        getUserService().getViewedLog(
            offset = offset
        )
    }
}
