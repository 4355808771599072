/*
 * Each load runs in BaseVM's launch and request and posts to its own LiveData, which screens read
 * through the read-only getters. The gift list keeps its last good value, while send, feedback and
 * award post every answer, failures included, so their observers must check isSuccess.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.VideoCallFeedbackAwardEntity
import app.cylatix.syveza.entity.VideoCallFeedbackEntity
import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.CommonRepository
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.GiftSendBackBean

/** Shared calls of the call and live screens: the gift list, sending a gift, after-call feedback. */
class CommonVM : BaseVM() {
    /**
     * A getter, so getInstance is called on each use rather than stored once.
     */
    private val repository get() = CommonRepository.getInstance()
    private val giftList = MutableLiveData<VideoGiftEntity>()
    private val sendGiftResult = MutableLiveData<DataResponse<GiftSendBackBean>>()
    private val feedback = MutableLiveData<DataResponse<VideoCallFeedbackEntity>>()
    private val feedbackAward = MutableLiveData<DataResponse<VideoCallFeedbackAwardEntity>>()

    /** The gifts and the recommended few, once loaded. */
    fun giftListLiveData(): LiveData<VideoGiftEntity> = giftList

    fun loadGiftList() = launch {
        val response = request { repository.getGiftList() }
        // A failed load posts nothing, so observers keep the last list.
        if (response.isSuccess) giftList.value = response.data
    }

    fun sendGiftLiveData(): LiveData<DataResponse<GiftSendBackBean>> = sendGiftResult

    /**
     * streamId, giftId and total pass unchanged to the repository.
     */
    fun sendGift(streamId: String, giftId: String, total: Int) = launch {
        sendGiftResult.value = request { repository.sendGift(streamId, giftId, total) }
    }

    /** Whether the server wants feedback on the call. */
    fun feedbackLiveData(): LiveData<DataResponse<VideoCallFeedbackEntity>> = feedback

    /**
     * callId names the call asked about; submitVideoCallFeedback takes the same id together with
     * the chosen reason.
     */
    fun prepareFeedback(callId: String) = launch {
        feedback.value = request { repository.isShowVideoCallFeedback(callId) }
    }

    fun feedbackAwardResult(): LiveData<DataResponse<VideoCallFeedbackAwardEntity>> = feedbackAward

    fun submitVideoCallFeedback(callId: String, reason: Int) = launch {
        feedbackAward.value = request { repository.submitVideoCallFeedback(callId, reason) }
    }
}
