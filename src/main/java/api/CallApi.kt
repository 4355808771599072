/*
 * Declares suspend Retrofit endpoints for calls: load one call's details by id, hang up with a
 * request body the caller builds, page through call records by offset, and report a call's
 * contact. Data endpoints return a DataResponse wrapper, and the report returns a plain
 * BaseResponse.
 */
package api

import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.CallHangUpBean
import com.syveza.app.mvp.bean.VideoCallRecordBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 通话相关API
 */
interface CallApi {

    @GET("call")
    suspend fun getCallInfo(@Query("callId") callId: String): DataResponse<CallDialBean.DataBean>

    @POST("call/hangUp")
    suspend fun hangUp(@Body body: RequestBody): DataResponse<CallHangUpBean.DataBean>

    @GET("call/record/list")
    suspend fun getCallRecords(@Query("offset") offset: Int): DataResponse<VideoCallRecordBean.Data>

    @FormUrlEncoded
    @POST("call/feedback/reportContact")
    suspend fun reportContact(@Field("callId") callId: String): BaseResponse

}
