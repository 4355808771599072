/*
 * Fetches, unlocks and reads the configuration of private pictures by calling PrivatePictureApi
 * through the base class's request helper, and each call hands back a DataResponse.
 */
package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.base.DataResponse

import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.bean.PrivatePictureConfigBean
import com.syveza.app.mvp.bean.PrivatePictureUnlockBean

import api.PrivatePictureApi

class PrivatePictureRepository : RetrofitRepository() {
    /**
     * createService builds the Retrofit service on first use, and it is then reused for every
     * call.
     */
    private val mPrivatePictureService by lazy {
        createService(PrivatePictureApi::class.java)
    }

    /**
     * Each call names its endpoint as the Retrofit URL (relative to the base URL).
     */
    suspend fun unlock(id: Long): DataResponse<PrivatePictureUnlockBean> {
        return request {
            // The id picks which picture is unlocked.
            mPrivatePictureService.unlockPrivatePicture("privatePicture/unlock", id)
        }
    }

    /**
     * userId selects whose private pictures are listed.
     */
    suspend fun getPrivatePicture(userId: Long): DataResponse<PrivatePictureBean> =
        request { mPrivatePictureService.getPrivatePicture("privatePicture/list", userId) }

    suspend fun getConfig(): DataResponse<PrivatePictureConfigBean> = request { mPrivatePictureService.getPrivatePictureConfig("privatePicture/config") }


}
