/*
 * Declares two Retrofit suspend POSTs that log in by phone or by device. Each takes a caller-built
 * RequestBody and returns an untyped DataResponse<Any>.
 */
package api

import app.cylatix.syveza.entity.base.DataResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 登录模块API
 * 
 * 负责手机号登录、设备登录等相关网络请求
 */
interface LoginApi {
    
    @POST("login/phone")
    suspend fun loginByPhone(@Body body: RequestBody): DataResponse<Any>
    
    @POST("login/device")
    suspend fun loginByDevice(@Body body: RequestBody): DataResponse<Any>
}
