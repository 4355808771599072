/*
 * Declares Retrofit suspend endpoints for assorted features: the gift list and gift sending, file
 * upload, system config, call feedback, raw uploads to a given URL, text translation, device
 * activation reports and a game list. Most paths are relative to the client's base URL. The two
 * gift calls carry absolute URLs, which Retrofit uses as given, and uploadToUrl takes its whole
 * URL at call time. Form endpoints send @Field or @FieldMap values url-encoded, while the others
 * send a caller-built RequestBody, query parameters or nothing.
 */
package api

import app.cylatix.syveza.entity.GameEntity
import app.cylatix.syveza.entity.VideoCallFeedbackAwardEntity
import app.cylatix.syveza.entity.VideoCallFeedbackEntity
import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse

import com.syveza.app.mvp.bean.GiftSendBackBean
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.bean.WelcomeSplashBean

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 配置和杂项模块API
 * 
 * 负责系统配置、文件上传、设备激活等杂项功能
 */
interface MiscApi {
    
    // ==================== 男性礼物 ====================
    
    @GET("https://call.videochat.example/cloud/v1/user/gift/male/list")
    suspend fun getGiftList(): DataResponse<VideoGiftEntity>
    
    // ==================== 文件上传 ====================
    
    @POST("file/upload")
    suspend fun uploadFile(@Body body: RequestBody): DataResponse<UploadImageBean.DataBean>
    
    @GET("config/system")
    suspend fun getSystemConfig(): DataResponse<WelcomeSplashBean.DataBean>
    
    // ==================== 通话相关 ====================
    
    @GET("call/feedback")
    suspend fun getCallFeedback(@Query("callId") callId: String): DataResponse<VideoCallFeedbackEntity>
    
    /**
     * Shares its path with getCallFeedback. The GET reads the feedback for a callId, while this
     * POST submits an Int reason for that callId and returns an award entity.
     */
    @FormUrlEncoded
    @POST("call/feedback")
    suspend fun submitCallFeedback(
        @Field("callId") callId: String,
        @Field("reason") reason: Int
    ): DataResponse<VideoCallFeedbackAwardEntity>
    
    /**
     * Has no path of its own, because the full destination comes from url at call time. It returns
     * the raw retrofit2.Response<Void> so the caller checks the HTTP status itself, since there is
     * no body to parse.
     */
    @PUT
    suspend fun uploadToUrl(
        @Url url: String,
        @Body body: RequestBody
    ): Response<Void>
    
    // ==================== 数据处理 ====================
    
    @FormUrlEncoded
    @POST("data/translate")
    suspend fun translateText(@Field("text") text: String): DataResponse<TranslateBean.DataBean>
    
    // ==================== 设备激活与游戏 ====================
    
    @FormUrlEncoded
    @POST("device_activated")
    suspend fun reportDeviceActivated(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): BaseResponse
    
    @GET("user/token/jwt/games")
    suspend fun getGameList(): DataResponse<GameEntity>
    
    /**
     * Like getGiftList, this uses an absolute URL instead of the base URL, and it sends streamId,
     * giftId and total as form fields.
     */
    @FormUrlEncoded
    @POST("https://call.videochat.example/cloud/v1/user/gift/male/sendOfLive")
    suspend fun sendGift(
        @Field("streamId") streamId: String,
        @Field("giftId") giftId: String,
        @Field("total") total: Int
    ): DataResponse<GiftSendBackBean>
}
