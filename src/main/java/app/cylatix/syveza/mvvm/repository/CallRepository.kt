/*
 * Wraps the call endpoints of a Retrofit service, passing each through request. Unlike
 * AiChatRepository it has no shared instance, and each object creates its service lazily on first
 * use.
 */
package app.cylatix.syveza.mvvm.repository

import api.CallApi
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.CallHangUpBean
import com.syveza.app.mvp.bean.VideoCallRecordBean
import retrofit2.http.Query

class CallRepository : RetrofitRepository() {

    private val mCallService by lazy { createService(CallApi::class.java) }

    suspend fun report(callId: String): BaseResponse {
        return request { mCallService.reportContact(callId) }
    }

    suspend fun hangUp(callId: String): DataResponse<CallHangUpBean.DataBean> {
        // The id is placed unencoded into a form body, so callId "42" is sent as callId=42.
        return request { mCallService.hangUp("callId=$callId".createFormBody()) }
    }

    suspend fun getCallDetail(targetId: String): DataResponse<CallDialBean.DataBean> {
        return request { mCallService.getCallInfo(targetId) }
    }

    suspend fun getCallRecord(@Query("offset") offset: Int): DataResponse<VideoCallRecordBean.Data> {
        return request { mCallService.getCallRecords(offset) }
    }
}
