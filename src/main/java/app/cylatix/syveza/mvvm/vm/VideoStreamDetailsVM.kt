/*
 * Drives a live-stream viewing screen. Each public method launches a coroutine, wraps a repository
 * call in request, and usually posts the response to a LiveData field the screen observes. The
 * companion fields remember the stream last entered, so watchLiveStream can leave that stream
 * before entering a new one. checkPreVideoStreamIm uses a flag so that only one check runs at a
 * time.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.UserSignEntity
import app.cylatix.syveza.entity.WatchLiveEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.VideoStreamRepository
import com.example.common.base.mvvm.BaseVM
import util.LogUtils

class VideoStreamDetailsVM : BaseVM() {
    /**
     * True from the start of a pre-check until its response arrives; a call made in that window
     * posts null to checkImResult instead of sending a request.
     */
    private var preCheckRunning = false

    private val mVideoStreamRepository by lazy {
        VideoStreamRepository()
    }

    /**
     * These fields belong to the class, not an instance, so a stream stored by one instance is
     * left by the next watchLiveStream call on any instance.
     */
    companion object {
        var liveStreamEntity: WatchLiveEntity? = null
        var currentWatchLive: WatchLiveEntity? = null
    }

    val onlineUsers = MutableLiveData<List<LiveStreamUserEntity>>()
    val watchLiveResult = MutableLiveData<DataResponse<WatchLiveEntity>>()
    val timestamp = MutableLiveData<Long>()
    val userSignResult = MutableLiveData<DataResponse<UserSignEntity>>()
    val checkImResult = MutableLiveData<BaseResponse?>()

    fun quitLiveStream(userId: Int, streamId: String) {
        launch {
            // The quit response is not posted anywhere.
            val result = request {
                mVideoStreamRepository.quitLiveStream(
                    userId,
                    streamId
                )
            }
        }
    }

    fun enterLiveStream(userId: Int) {
        LogUtils.d(VideoStreamDetailsVM::class.java.simpleName, "enterLiveStream $userId")
        launch {
            val result = request {
                mVideoStreamRepository.enterLiveStream(userId)
            }
            watchLiveResult.value = result
        }
    }

    fun checkPreVideoStreamIm(streamId: String, message: String) {
        if (!preCheckRunning) {
            preCheckRunning = true
            showLoading()
            launch {
                val dataResponse =
                    request { mVideoStreamRepository.checkPreVideoStreamIm(streamId, message) }

                preCheckRunning = false
                checkImResult.value = dataResponse
                hideLoading()
            }
        } else {
            // A null value tells the observer that a check is already in progress.
            checkImResult.value = null
        }

    }

    fun watchLiveStream(userId: Int) {
        launch {
            val result = request {
                // Leave the previously watched stream before entering the new one
                if (liveStreamEntity != null) {
                    // Built only while it is still null, from the first stream left, with blank
                    // values in its other fields.
                    if (currentWatchLive == null) {
                        currentWatchLive = WatchLiveEntity(
                            userId.toString(),
                            "",
                            liveStreamEntity!!.streamId,
                            "",
                            "",
                            "",
                            ""
                        )
                    }
                    // The enter call below runs whatever this quit returns.
                    mVideoStreamRepository.quitLiveStream(liveStreamEntity!!.userId!!.toInt(), liveStreamEntity!!.streamId).isSuccess()
                }
                // This last expression's response becomes result.
                mVideoStreamRepository.enterLiveStream(userId)
            }
            if (result.isSuccess()) {
                // Updated only on success, so after a failed enter the old entity stays stored and
                // is quit again on the next call.
                liveStreamEntity = result.data
            }
            // Posted whether or not the call succeeded.
            watchLiveResult.value = result
        }
    }

    fun getOnlineList(offset: Int) {
        launch {
            val result = request { mVideoStreamRepository.getOnlineList(offset) }
            if (result.isSuccess()) {
                // On failure, onlineUsers keeps its previous list.
                onlineUsers.value = result.data?.list
            }
        }
    }

    fun refreshUserSign() {
        launch {
            val result = request { mVideoStreamRepository.refreshUserSign() }
            if (result.isSuccess()) {
                userSignResult.value = result
            }
        }
    }
}
