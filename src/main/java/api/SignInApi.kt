/*
 * Declares Retrofit suspend endpoints for two kinds of check-in, one under checkIn/vip and one
 * under payUser/checkIn. Each kind has a GET that reads its config or daily rewards and a POST
 * that performs the check-in.
 */
package api

import app.cylatix.syveza.entity.RechargeSignInConfigEntity
import app.cylatix.syveza.entity.RechargeSignInEntity
import app.cylatix.syveza.entity.base.DataResponse

import com.syveza.app.mvp.bean.SignInAwardBean
import com.syveza.app.mvp.bean.SignInConfigBean

import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 签到模块API
 * 
 * 负责签到、签到配置、奖励领取等相关网络请求
 */
interface SignInApi {
    
    @GET("checkIn/vip")
    suspend fun getSignInConfig(): DataResponse<SignInConfigBean.DataBean>
    
    @GET("payUser/checkIn/dailyRewards")
    suspend fun getDailyRewards(): DataResponse<RechargeSignInConfigEntity>
    
    /**
     * Shares its path with getSignInConfig. The GET reads the config, while this POST checks in
     * and returns the award.
     */
    @POST("checkIn/vip")
    suspend fun signInVip(): DataResponse<SignInAwardBean.DataBean>
    
    @POST("payUser/checkIn")
    suspend fun signIn(): DataResponse<RechargeSignInEntity>
}
