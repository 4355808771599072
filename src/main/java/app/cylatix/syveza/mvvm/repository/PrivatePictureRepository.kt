package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.base.DataResponse

import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.bean.PrivatePictureConfigBean
import com.syveza.app.mvp.bean.PrivatePictureUnlockBean

import api.PrivatePictureApi

import h2.UserSession

/**
 * Each call is wrapped by request and returns a DataResponse.
 */
class PrivatePictureRepository : RetrofitRepository() {
    private val mPrivatePictureService by lazy {
        createService(PrivatePictureApi::class.java)
    }

    /**
     * Unlocking is keyed by session id, while fetching pictures uses the token and config uses the
     * device id.
     */
    suspend fun unlock(id: Long): DataResponse<PrivatePictureUnlockBean> {
        return request {
            mPrivatePictureService.unlockPrivatePicture(UserSession.getSessionId(),id)
        }
    }

    suspend fun getPrivatePicture(userId: Long): DataResponse<PrivatePictureBean> =
        request { mPrivatePictureService.getPrivatePicture(UserSession.getToken(), userId) }

    suspend fun getConfig(): DataResponse<PrivatePictureConfigBean> = request { mPrivatePictureService.getPrivatePictureConfig(UserSession.getDeviceId()) }


}
