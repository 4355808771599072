/*
 * Builds one description of the device and app on first use and keeps it for the life of the
 * process. It also reads and writes string flags in the preferences through SpUtils.
 */
package manager

import android.os.Build
import app.cylatix.syveza.util.AppInfoUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import java.util.Locale
import util.SpUtils

/** The app's language and the three-letter code of its region. */
class AppLocal(val language: String, val iso3Country: String)

/**
 * What the backend is told about this device and app.
 */
class AppEntity(
    val brand: String,
    val model: String,
    val userAgent: String,
    val oaid: String,
    val imei: String,
    val androidId: String,
    val macAddress: String,
    val appLocal: AppLocal,
    val registrationId: String,
    val channelName: String,
    val versionName: String,
    val osVersion: Int
)

/**
 * The device's description and the app's one-time flags (kept in the app's preferences).
 */
class AppConfigManager private constructor() {

    /**
     * Lazy and computed once, so an oaid stored or a locale changed after the first call is not
     * reflected.
     */
    private val entity by lazy {
        // imei is always empty, and userAgent or oaid are empty when unset; isO3Country gives
        // codes such as USA, and "" when the locale has no country.
        AppEntity(
            brand = Build.BRAND,
            model = Build.MODEL,
            userAgent = System.getProperty("http.agent") ?: "",
            oaid = SpUtils.getString("oaid") ?: "",
            imei = "",
            androidId = DeviceUtils.getAndroidID(),
            macAddress = DeviceUtils.getMacAddress(),
            appLocal = Locale.getDefault().let { AppLocal(it.language, it.isO3Country) },
            registrationId = DeviceUtils.getUniqueDeviceId(),
            channelName = AppInfoUtil.channelName,
            versionName = AppUtils.getAppVersionName(),
            osVersion = Build.VERSION.SDK_INT
        )
    }

    fun getAppEntity(): AppEntity = entity

    fun getString(key: String): String? = SpUtils.getString(key)

    /** Records that the one-time step under key has been done. */
    fun markDone(key: String) = SpUtils.putString(key, "done")

    companion object {
        // Created on the first getInstance call.
        private val manager by lazy { AppConfigManager() }

        @JvmStatic
        fun getInstance(): AppConfigManager = manager
    }
}
