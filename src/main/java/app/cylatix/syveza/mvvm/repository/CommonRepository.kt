/*
 * Wraps each MiscApi call in the inherited request helper and returns its result, using one
 * service instance that is created lazily and shared by every method. uploadDevice builds a
 * parameter map from the stored app entity and the saved install referrer, then records a done
 * flag when the server reports success. uploadFile resolves a path or Uri, works out its MIME
 * type, reads the bytes and puts them to a caller-supplied url. Callers reach the class only
 * through getInstance.
 */
package app.cylatix.syveza.mvvm.repository

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import api.MiscApi
import app.cylatix.syveza.entity.base.BaseResponse
import com.base.common.base.BaseApplication
import java.io.File
import java.util.Locale
import manager.AppConfigManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 通用地址
 */
class CommonRepository private constructor() : RetrofitRepository() {

    /**
     * The service is built on the first getService call and reused by every later one.
     */
    private val commonService: Lazy<MiscApi> = lazy { createService(MiscApi::class.java) }
    fun getService() = commonService.value

    suspend fun isShowVideoCallFeedback(callId: String) = request {
        getService().getCallFeedback(callId)
    }

    suspend fun submitVideoCallFeedback(callId: String, reason: Int) = request {
        getService().submitCallFeedback(callId, reason)
    }

    suspend fun uploadDevice(): BaseResponse {
        val appEntity = AppConfigManager.getInstance().getAppEntity()
        // The referrer falls back to DEFAULT_REFERRER when the stored value is null or empty, and
        // adChannel is always sent as an empty string.
        val params = hashMapOf<String, Any>(
            "brand" to appEntity.brand,  //品牌
            "model" to appEntity.model, //型号
            "userAgent" to appEntity.userAgent,// 设备的 User-Agent
            "oaid" to appEntity.oaid, // 广告标识符
            "imei" to appEntity.imei,
            "androidId" to appEntity.androidId, // ANDROID_ID
            "adChannel" to "", // 渠道号
            "mac" to appEntity.macAddress,
            "referrer" to (AppConfigManager.getInstance().getString(KEY_REFERRER_SAVE).takeIf { !it.isNullOrEmpty() }
                ?: DEFAULT_REFERRER)
        )

        return request {
            // The flag is set only on success, so a failed or erroring report leaves
            // KEY_REPORT_DEVICE unmarked.
            getService().reportDeviceActivated(params).also { response ->
                if (response.isSuccess) {
                    AppConfigManager.getInstance().markDone(KEY_REPORT_DEVICE)
                }
            }
        }
    }

    suspend fun getSystemConfig() = request {
        getService().getSystemConfig()
    }

    suspend fun sendGift(
        streamId: String,
        giftId: String,
        total: Int
    ) = request {
        getService().sendGift(streamId, giftId, total)
    }

    /**
     * 礼物列表
     */
    suspend fun getGiftList() = request {
        getService().getGiftList()
    }

    /**
     * 游戏列表
     */
    suspend fun getGame() = request {
        getService().getGameList()
    }

    suspend fun translate(content: String) = request {
        getService().translateText(content)
    }

    suspend fun getFileToken(content: String) = request {
        getService().uploadFile(content.createFormBody())
    }

    suspend fun uploadFile(url: String, filePath: String): BaseResponse {
        return try {
            // A value containing the path separator is treated as a file path, so "/sdcard/a.jpg"
            // becomes a file Uri, while anything else is parsed as a Uri string, such as a content
            // Uri.
            val file =
                if (filePath.contains(File.separator)) Uri.fromFile(File(filePath)) else Uri.parse(filePath)
            val contentResolver = BaseApplication.getInstance().contentResolver

            // Content Uris take their type from the resolver. Other Uris look it up by lowercased
            // extension, so "photo.JPG" gives "jpg" and then "image/jpeg".
            val mimeType = if (ContentResolver.SCHEME_CONTENT == file.scheme) {
                contentResolver.getType(file)
            } else {
                MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(file.toString()).lowercase(Locale.getDefault())
                    )
            }

            var bytes: ByteArray? = null
            try {
                contentResolver.openInputStream(file).use { inputStream ->
                    bytes = inputStream!!.readBytes()
                }
            } catch (e: Exception) {
                // A failed read leaves bytes null, so the upload below fails with an error response
            }

            // A null mimeType, like a null bytes, throws here and ends in the outer catch.
            val fileRequestBody = bytes!!.toRequestBody(mimeType!!.toMediaTypeOrNull())

            val response = getService().uploadToUrl(url, fileRequestBody)

            // Only the HTTP status code and message are kept, and the response body is not read.
            BaseResponse(response.code(), response.message())
        } catch (e: Exception) {
            BaseResponse(e)
        }
    }

    companion object {

        const val DEFAULT_REFERRER = "hasReferrer=false"
        const val KEY_REFERRER_SAVE = "install_referrer"
        const val KEY_REPORT_DEVICE = "uploadDevice"

        private var instance: CommonRepository? = null

        /**
         * The first check skips the lock once an instance exists. The second check, inside the
         * lock, stops two threads that both passed the first check from each creating one.
         */
        fun getInstance(): CommonRepository {
            if (instance == null) {
                synchronized(CommonRepository::class.java) {
                    if (instance == null) {
                        instance = CommonRepository()
                    }
                }
            }
            return instance!!
        }
    }
}
