/*
 * Exposes live-stream operations as suspend functions: each passes one call on a lazily created
 * LiveApi service into the inherited request helper, typed with the response it expects. The
 * service is built on the first getService call and reused afterwards, so every method shares one
 * instance.
 */
package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.UserSignEntity
import app.cylatix.syveza.entity.WatchLiveEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import api.LiveApi

class VideoStreamRepository : RetrofitRepository() {

    suspend fun refreshUserSign() = request<DataResponse<UserSignEntity>> {
        getService().refreshUserSig()
    }

    /**
     * Pages by offset through getLiveListPage, while getMessageOnlineList takes a size limit and
     * calls getLiveList instead.
     */
    suspend fun getOnlineList(offset: Int) = request<DataResponse<ListResponse<LiveStreamUserEntity>>> {
        getService().getLiveListPage(offset)
    }

    suspend fun getMessageOnlineList(limit: Int) = request<DataResponse<ListResponse<LiveStreamUserEntity>>> {
        getService().getLiveList(limit)
    }

    suspend fun enterLiveStream(userId: Int) = request<DataResponse<WatchLiveEntity>> {
        getService().watchLive(userId)
    }

    suspend fun quitLiveStream(userId: Int, anchorId: String) = request<BaseResponse> {
        getService().exitLiveWatch(userId, anchorId)
    }

    suspend fun checkPreVideoStreamIm(streamId: String, message: String) = request<BaseResponse> {
        getService().checkPreMessage(streamId, message)
    }


    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * service.
     */
    private val serviceHolder = lazy { createService(LiveApi::class.java) }
    private fun getService() = serviceHolder.value


}
