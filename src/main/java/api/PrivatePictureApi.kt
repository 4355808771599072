/*
 * Declares Retrofit suspend endpoints for private pictures: reading a user's private pictures,
 * unlocking one by id, and reading the config. None of them has a fixed path, because each takes
 * its URL through @Url at call time.
 */
package api

import app.cylatix.syveza.entity.base.DataResponse

import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.bean.PrivatePictureConfigBean
import com.syveza.app.mvp.bean.PrivatePictureUnlockBean

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 私密照片模块API
 * 
 * 负责私密相册相关的网络请求，包括私密照片查看、解锁、配置等功能
 */
interface PrivatePictureApi {
    
    @GET
    suspend fun getPrivatePicture(
        @Url url: String,
        @Query("userId") userId: Long
    ): DataResponse<PrivatePictureBean>
    
    /**
     * Uses multipart, so id travels as a form part named id rather than as a query parameter.
     */
    @Multipart
    @POST
    suspend fun unlockPrivatePicture(
        @Url url: String,
        @Part("id") id: Long
    ): DataResponse<PrivatePictureUnlockBean>
    
    @GET
    suspend fun getPrivatePictureConfig(@Url url: String): DataResponse<PrivatePictureConfigBean>
}
