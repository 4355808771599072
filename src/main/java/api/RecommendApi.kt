/*
 * Declares Retrofit suspend GETs for the home screen: the video stream list, the area tabs, the
 * recommend list, and the nearby list. The recommend and nearby lists both page by an Int offset.
 */
package api

import app.cylatix.syveza.entity.AreaListEntity
import app.cylatix.syveza.entity.VideoStreamList
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse

import com.syveza.app.mvp.bean.RecommendBean

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 推荐和首页模块API
 * 
 * 负责视频流、推荐列表、区域列表等相关网络请求
 */
interface RecommendApi {
    
    @GET("user/videoStream/listV2")
    suspend fun getVideoStreamList(): DataResponse<VideoStreamList>
    
    @GET("user/listTabs")
    suspend fun getAreaTabs(): DataResponse<ListResponse<AreaListEntity>>
    
    /**
     * The aiChat and areaId values narrow the list. Both are sent on every call because they are
     * non-null parameters.
     */
    @GET("user/recommendListV2")
    suspend fun getRecommendList(
        @Query("offset") offset: Int,
        @Query("aiChat") aiChat: Boolean,
        @Query("areaId") areaId: Int
    ): DataResponse<RecommendBean.DataBean>
    
    @GET("user/nearbyList")
    suspend fun getNearbyList(@Query("offset") offset: Int): DataResponse<RecommendBean.DataBean>
}
