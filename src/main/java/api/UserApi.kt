/*
 * Declares Retrofit suspend endpoints for user data. They read and update the current user; list
 * blocked users, follows, fans and viewers; block and follow others; and fetch gift stats, an
 * album, another user's detail, notification settings and the active list. They also submit
 * recharge feedback and remove the account. Paired actions share one path and differ only by HTTP
 * method: POST on user/block or user/follow adds, and DELETE removes. On setting/notif, GET reads
 * the settings and POST writes them. Lists page by an Int offset, and other users are addressed by
 * String ids.
 */
package api

import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse

import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.BlackListBean
import com.syveza.app.mvp.bean.MessageActiveBean
import com.syveza.app.mvp.bean.MessageSettingBean
import com.syveza.app.mvp.bean.MyLikeBean
import com.syveza.app.mvp.bean.MyUserBean
import com.syveza.app.mvp.bean.OtherUserBean
import com.syveza.app.mvp.bean.PersonalGiftBean
import com.syveza.app.mvp.bean.ViewedLogBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 用户模块API
 * 
 * 负责用户信息相关的网络请求
 */
interface UserApi {
    
    @GET("user")
    suspend fun getMyUser(): DataResponse<MyUserBean.DataBean>
    
    /**
     * The caller builds the RequestBody, and only the base status is returned.
     */
    @POST("user")
    suspend fun updateUser(@Body body: RequestBody): BaseResponse
    
    // ==================== 用户操作 ====================
    
    @GET("user/block/list")
    suspend fun getBlockList(@Query("offset") offset: Int): DataResponse<BlackListBean.DataBean>
    
    @POST("user/block")
    suspend fun blockUser(@Query("toUserId") toUserId: String): BaseResponse
    
    /**
     * Sends DELETE on the same path as blockUser, which undoes the block for toUserId.
     */
    @DELETE("user/block")
    suspend fun unblockUser(@Query("toUserId") toUserId: String): BaseResponse
    
    @GET("user/follow/followingList")
    suspend fun getFollowingList(@Query("offset") offset: Int): DataResponse<MyLikeBean.DataBean>
    
    @GET("gift/user/receiveStats")
    suspend fun getGiftReceiveStats(@Query("userId") userId: String): DataResponse<PersonalGiftBean.Data>
    
    @GET("user/postImageList")
    suspend fun getUserAlbum(@Query("userId") userId: String): DataResponse<AlbumBean.DataBean>
    
    @GET("user/viewedLog")
    suspend fun getViewedLog(@Query("offset") offset: Int): DataResponse<ViewedLogBean.DataBean>
    
    @POST("user/follow")
    suspend fun followUser(@Query("toUserId") toUserId: String): BaseResponse
    
    /**
     * Sends DELETE on the same path as followUser, which undoes the follow for toUserId.
     */
    @DELETE("user/follow")
    suspend fun unfollowUser(@Query("toUserId") toUserId: String): BaseResponse
    
    @GET("user/follow/fansList")
    suspend fun getFansList(@Query("offset") offset: Int): DataResponse<MyLikeBean.DataBean>
    
    @GET("setting/notif")
    suspend fun getNotifSettings(): DataResponse<MessageSettingBean.DataBean>
    
    @POST("setting/notif")
    suspend fun updateNotifSettings(@Body body: RequestBody): BaseResponse
    
    /**
     * The path already carries a fixed scene=userPage query. Retrofit appends id after it, so both
     * parameters are sent.
     */
    @GET("user/detailV2?scene=userPage")
    suspend fun getUserDetail(@Query("id") id: String): DataResponse<OtherUserBean.DataBean>
    
    @GET("user/activeList")
    suspend fun getActiveList(): DataResponse<MessageActiveBean.DataBean>
    
    /**
     * All file ids travel in one String field, so the caller decides how several ids are joined.
     */
    @FormUrlEncoded
    @POST("user/recharge/feedback/submit")
    suspend fun submitRechargeFeedback(
        @Field("fileIds") fileIds: String,
        @Field("content") content: String
    ): BaseResponse
    
    /**
     * Takes no arguments and returns only the base status.
     */
    @POST("user/unregister")
    suspend fun deleteAccount(): BaseResponse
}
