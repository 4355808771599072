/*
 * Declares Retrofit suspend endpoints for posts. They fetch one user's posts and the recommended
 * posts, both paged by offset, and they delete, like or unlike a single post.
 */
package api

import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse

import com.syveza.app.mvp.bean.MyDynamicBean

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 动态/贴子模块API
 * 
 * 负责动态贴子相关的网络请求
 */
interface PostApi {
    
    /**
     * The userId is a String here, and offset selects the page. The result has the same
     * MyDynamicBean.DataBean shape that getRecommendPosts returns.
     */
    @GET("post/user")
    suspend fun getUserPosts(
        @Query("userId") userId: String,
        @Query("offset") offset: Int
    ): DataResponse<MyDynamicBean.DataBean>
    
    /** Paged by offset: the recommended posts of all users, each with its user. */
    @GET("post/recommendList")
    suspend fun getRecommendPosts(@Query("offset") offset: Int): DataResponse<MyDynamicBean.DataBean>

    @DELETE("post")
    suspend fun deletePost(@Query("postId") postId: String): BaseResponse
    
    // ==================== 点赞 ====================
    
    @POST("post/like")
    suspend fun likePost(@Query("postId") postId: String): BaseResponse
    
    /**
     * Shares its path with likePost, so the HTTP method alone chooses unlike over like.
     */
    @DELETE("post/like")
    suspend fun unlikePost(@Query("postId") postId: String): BaseResponse
}
