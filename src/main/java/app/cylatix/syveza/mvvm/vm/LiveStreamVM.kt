/*
 * Backs a live stream screen. Most methods launch a coroutine that runs a repository call through
 * request and posts the response into a LiveData field for the UI to observe. The companion fields
 * are shared by every instance. watchLiveStream reads them to leave the room already being watched
 * before it enters a new one.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.UserSignEntity
import app.cylatix.syveza.entity.WatchLiveEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.VideoStreamRepository
import com.example.common.base.mvvm.BaseStateVM

class LiveStreamVM : BaseStateVM() {

    var loading: Boolean = false

    companion object {
        /**
         * These are companion fields, so they outlive any single view model.
         */
        var watchLive: WatchLiveEntity? = null

        var currentWatchLive: WatchLiveEntity? = null
    }

    private val mVideoStreamRepository by lazy {
        VideoStreamRepository()
    }

    val onlineUsers = MutableLiveData<List<LiveStreamUserEntity>>()

    val watchLiveResult = MutableLiveData<DataResponse<WatchLiveEntity>?>()

    val sessionTime = MutableLiveData<Long>()

    val userSign = MutableLiveData<DataResponse<UserSignEntity>>()
    val actionResult = MutableLiveData<BaseResponse?>()
    fun quitLiveStream(userId: Int, streamId: String) = launch {
        val quit = request {
            mVideoStreamRepository.quitLiveStream(userId, streamId)
        }
    }

    fun getOnlineList(offset: Int) = launch {
        val list = request {
            mVideoStreamRepository.getOnlineList(offset)
        }
        // Only successful responses replace the list, so after a failure the last list stays in
        // place.
        if (list.isSuccess()) {
            onlineUsers.value = list.data?.list
        }
    }

    fun postSessionTime(time: Long) {
        sessionTime.value = time
    }

    fun enterLiveStream(userId: Int) = launch {
        val result = request {
            mVideoStreamRepository.enterLiveStream(userId)
        }
        // The response is posted even when it is not a success, and it may be null.
        watchLiveResult.value = result
    }

    fun refreshUserSign() = launch {
        val result = request {
            mVideoStreamRepository.refreshUserSign()
        }
        if (result.isSuccess()) {
            userSign.value = result
        }
    }
    fun checkPreVideoStreamIm(streamId: String, message: String) = launch {
        val result = request {
            mVideoStreamRepository.checkPreVideoStreamIm(streamId, message)
        }

        // This runs after the response arrives, so both the flag and the loading indicator stay
        // active until the server answers.
        loading = false
        actionResult.value = result
        hideLoading()
    }

    fun watchLiveStream(userId: Int) = launch {
        val result = request {
            // 当前用于正观看直播间
            if (watchLive != null) {
                if (currentWatchLive == null) {
                    // This is set only once. Later calls keep the first new userId and the old
                    // streamId.
                    currentWatchLive = WatchLiveEntity("${userId}", "", watchLive!!.streamId, "", "", "", "")
                }
                // The stored userId string is converted with toInt. The success flag is discarded,
                // so entering the new room goes ahead even if quitting fails.
                mVideoStreamRepository.quitLiveStream(watchLive!!.userId!!.toInt(), watchLive!!.streamId).isSuccess()
            }
            // 加入新直播间
            mVideoStreamRepository.enterLiveStream(userId)
        }

    }
}
