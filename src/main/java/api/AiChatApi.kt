/*
 * Declares Retrofit suspend endpoints for the AI chat feature. They list chat characters, fetch
 * one character's detail by its Long id, and send a chat message in a request body that the caller
 * builds.
 */
package api

import app.cylatix.syveza.entity.ai.AiDetailEntity
import app.cylatix.syveza.entity.ai.AiListEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * AI聊天模块API
 * 
 * 负责AI聊天功能相关的网络请求
 */
interface AiChatApi {
    
    @GET("ai/chat/char/list")
    suspend fun getCharList(): DataResponse<AiListEntity>
    
    @GET("ai/chat/char/detail")
    suspend fun getCharDetail(@Query("charId") charId: Long): DataResponse<AiDetailEntity>
    
    /**
     * The caller supplies the already-encoded body, and only the base status comes back, with no
     * data payload.
     */
    @POST("ai/chat/send")
    suspend fun sendChatMessage(@Body body: RequestBody): BaseResponse
}
