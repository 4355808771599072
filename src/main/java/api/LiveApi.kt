/*
 * Declares Retrofit suspend endpoints for live streams. They cover a list bounded by limit, an
 * offset-paged list, entering and leaving a stream as a viewer, refreshing a user signature, and a
 * pre-check of a chat message against a stream. Entering takes only a userId, while leaving also
 * needs a streamId string. The message pre-check posts url-encoded form fields, while the other
 * POSTs send their arguments as query parameters or send none at all.
 */
package api

import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.UserSignEntity
import app.cylatix.syveza.entity.WatchLiveEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 直播相关 API
 * 
 * 包含直播列表、观看、消息预检查等功能
 */
interface LiveApi {
    
    // ==================== 直播列表 ====================
    
    @GET("live/list")
    suspend fun getLiveList(@Query("limit") limit: Int): DataResponse<ListResponse<LiveStreamUserEntity>>
    
    /**
     * Pages by offset rather than by limit, so the caller passes the offset of the page it wants.
     */
    @GET("live/listPage")
    suspend fun getLiveListPage(@Query("offset") offset: Int): DataResponse<ListResponse<LiveStreamUserEntity>>
    
    // ==================== 直播观看 ====================

    @POST("live/watch")
    suspend fun watchLive(@Query("userId") userId: Int): DataResponse<WatchLiveEntity>
    
    /**
     * userId and the stream left are sent as query parameters on a POST; only base status is returned.
     */
    @POST("live/exitWatch")
    suspend fun exitLiveWatch(@Query("userId") userId: Int, @Query("streamId") streamId: String): BaseResponse
    
    // ==================== IM 相关 ====================
    
    @POST("tim/refreshUserSig")
    suspend fun refreshUserSig(): DataResponse<UserSignEntity>
    
    // ==================== 消息预检查 ====================
    
    @FormUrlEncoded
    @POST("live/checkPreIm")
    suspend fun checkPreMessage(
        @Field("streamId") streamId: String,
        @Field("message") message: String
    ): BaseResponse
}
