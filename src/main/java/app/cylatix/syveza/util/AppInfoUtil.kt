/*
 * Builds the values the app attaches to its network requests: the channel and version lookups, a
 * query string with device, app and locale details, and a header map. getRequestHeaders combines
 * the token from the saved login JSON with the string from getEncodedQueryParams. Both read
 * AppConfigManager's app entity, so that entity must be set up before they are called.
 */
package app.cylatix.syveza.util

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.google.gson.Gson
import com.syveza.app.mvp.bean.LoginBean
import manager.AppConfigManager
import util.SpUtils
import java.net.URLEncoder
import java.util.HashMap

/**
 * app相关信息工具类
 */
object AppInfoUtil {

    /**
     * 获取渠道名
     */
    val channelName: String
        get() = MetaDataUtils.getMetaDataInApp("CHANNEL_NAME")

    /**
     * 拼接请求头 Eve-Payload 的参数
     */
    fun getEncodedQueryParams(): String {
        val appEntity = AppConfigManager.getInstance().getAppEntity()
        val appLocal = appEntity.appLocal
        // Only registrationId and channelName are URL-encoded; the other values go in as they are,
        // and osVersion must be an integer to fit %d. region takes iso3Country, while lang and
        // locale both take the language.
        val payload = String.format(
            "deviceId=%s&channel=%s&appVersion=%s&platform=1&bundleId=%s&osVersion=%d&lang=%s&region=%s&locale=%s",
            URLEncoder.encode(appEntity.registrationId, "UTF-8"),
            URLEncoder.encode(appEntity.channelName, "UTF-8"),
            appEntity.versionName,
            "app.cylatix.call",
            appEntity.osVersion,
            appLocal.language,
            appLocal.iso3Country,
            appLocal.language
        )
        return payload
    }

    fun getAppVersionName2(): String {
        return AppUtils.getAppVersionName()
    }

    fun getAppVersionCode(): Int {
        return AppUtils.getAppVersionCode()
    }

    fun getRequestHeaders(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        // The token of the saved login; empty before any login.
        val login = Gson().fromJson(SpUtils.getString("login_user_token"), LoginBean::class.java)
        // If the string is missing, the JSON parses to null, or any level is null, the header is
        // "Bearer " with nothing after it.
        headers["Authorization"] = "Bearer " + (login?.data?.info?.token ?: "")
        val payloadString = getEncodedQueryParams()
        headers["Eve-Payload"] = payloadString
        return headers
    }
}
