/*
 * Declares a single Retrofit suspend GET that returns the im/notifData payload as a
 * MessageSystemBean.DataBean inside a DataResponse.
 */
package api

import app.cylatix.syveza.entity.base.DataResponse

import com.syveza.app.mvp.bean.MessageSystemBean

import retrofit2.http.GET

/**
 * 即时通讯模块API
 * 
 * 负责IM通知、消息等相关网络请求
 */
interface ImApi {
    
    @GET("im/notifData")
    suspend fun getImNotifData(): DataResponse<MessageSystemBean.DataBean>
}
