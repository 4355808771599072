/*
 * Returns an advertising ID, preferring the value stored under "oaid" and otherwise querying the
 * Google Play services client on the IO dispatcher.
 */
package app.cylatix.syveza.util

import com.syveza.app.mvp.application.MyApplication
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import util.LogUtils
import util.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GoogleAdIdUtils {

    suspend fun getGoogleId(): String {
        var adId = SpUtils.getString("oaid") ?: ""
        if (adId.isEmpty()) {
            adId = withContext(Dispatchers.IO) {
                var gaidValue = ""
                // A failure, or a null or empty ID, yields an empty string. The fetched value is
                // logged and returned without being written back.
                try {
                    val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(MyApplication.getInstance())
                    if(!advertisingIdInfo.id.isNullOrEmpty()){
                        gaidValue = advertisingIdInfo.id ?: ""
                    }
                }catch (e: Exception){

                }
                gaidValue
            }
        }
        LogUtils.d("GoogleAdIdUtils", "GoogleAdId:$adId")
        return adId
    }
}
