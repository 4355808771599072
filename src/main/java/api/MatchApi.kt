/*
 * Declares Retrofit suspend endpoints for matching: reading the match price config, starting and
 * stopping a match, and fetching a random user.
 */
package api

import app.cylatix.syveza.entity.MatchConfigEntity
import app.cylatix.syveza.entity.MatchEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse

import com.syveza.app.mvp.bean.MatchRandomUserBean

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 匹配相关 API
 * 
 * 包含匹配价格、开始/停止匹配、随机用户等接口
 */
interface MatchApi {
    
    @GET("match2/price")
    suspend fun getMatchPrice(): DataResponse<MatchConfigEntity>
    
    /**
     * Both encoder arguments use the same query name, so Retrofit sends videoEncoder twice. The
     * data type is nullable, so callers must handle a null MatchEntity.
     */
    @POST("match2/start")
    suspend fun startMatch(
        @Query("type") type: Int,
        @Query("videoEncoder") videoEncoder1: String,
        @Query("videoEncoder") videoEncoder2: String
    ): DataResponse<MatchEntity?>
    
    @POST("match2/stop")
    suspend fun stopMatch(): BaseResponse
    
    @GET("user/random/fetch")
    suspend fun fetchRandomUser(): DataResponse<MatchRandomUserBean>
}
