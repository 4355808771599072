/*
 * Helpers that drive the app and the backend together. Client talks to the backend over HTTP as
 * other devices would. signIn stores a device login where the app looks for it. pay, pickedUpCall
 * and dataOf build on Client's raw answers. waitUntil bridges requests answered on other threads
 * and the main looper, which Robolectric only advances when told.
 */
package app

import android.content.Intent
import android.os.Build
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.blankj.utilcode.util.EncryptUtils
import com.google.gson.Gson
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.DeviceLoginBody
import com.syveza.app.mvp.bean.LoginBean
import core.EncryptHelper
import device.DeviceSign
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import util.SpUtils

/** The backend stand-in; touching it first points the app's base URL at it. */
val backend: Backend get() = Backend.shared

/** Runs the main looper until the condition holds (requests finish on other threads). */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        // Fails the test with "timed out" once the deadline passes; a condition that already holds
        // at the first check never sleeps.
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // One more idle, so work posted while the condition turned true, such as view updates after a
    // response, has run before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle()
}

/** A client of the backend's HTTP API other than the app (another user, or this one's past login). */
object Client {
    /**
     * One client is shared by every call, so its connection pool and threads are reused.
     */
    private val http = OkHttpClient()

    /**
     * Sends form-encoded text. With no body the request carries none, as a GET needs. The answer
     * comes back as raw text, and use closes the response.
     */
    fun call(method: String, path: String, token: String? = null, body: String? = null): String {
        val request = Request.Builder().url(backend.baseUrl + path)
            .method(method, body?.toRequestBody("application/x-www-form-urlencoded".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        return http.newCall(request.build()).execute().use { it.body!!.string() }
    }

    /** A device login as the app's login screen sends it; the answer is what the app saves. */
    fun deviceLogin(deviceId: String): String {
        val time = System.currentTimeMillis()
        // The signature is the lowercase MD5 hex of the sign key followed by the same timestamp
        // that goes into the body, so both must use one time value.
        val sign = EncryptUtils.encryptMD5ToString(DeviceSign.getSignKey() + time).lowercase()
        val body = Gson().toJson(DeviceLoginBody(deviceId, Build.BRAND, Build.MODEL, sign, time))
        return call("POST", "login/device", body = EncryptHelper.encrypt(body))
    }
}

/** The activity the launcher starts. */
fun launcherIntent(): Intent {
    val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
}

/** Signs the app in as a device login would leave it: the saved login and the current user. */
fun signIn(deviceId: String): LoginBean {
    val login = Client.deviceLogin(deviceId)
    // Stored under the key the app reads its saved login from, in the raw form the app would save.
    SpUtils.putString("login_user_token", login)
    return Gson().fromJson(login, LoginBean::class.java).also {
        MyApplication.getInstance().setCurrentUser(it.data.user)
    }
}

/** Pays on the card's page for a coin package (priceId 1, rechargeV2/submit) or VIP (11, payment/buyVip), as another device would. */
fun pay(me: LoginBean, path: String, priceId: Int) {
    // Parsed numbers come back as Double, hence the toLong on paymentId.
    val pay = dataOf(Client.call("POST", path, me.token, "priceId=$priceId&channelId=2"))
    Client.call("POST", "payment/page", body = "paymentId=${(pay["paymentId"] as Double).toLong()}")
}

/** [caller] calls [callee], who picks up, as their own clients would; the call's id. */
fun pickedUpCall(caller: LoginBean, callee: LoginBean): Long {
    val call = dataOf(Client.call("POST", "call/dial", caller.token, "toUserId=${callee.data.user.id}"))["call"] as Map<*, *>
    return (call["id"] as Double).toLong().also { Client.call("POST", "call/pickUp", callee.token, "callId=$it") }
}

/** The token of a login, for a second client playing that user. */
val LoginBean.token: String get() = data.info.token

/** The data of a backend answer as a map. */
fun dataOf(answer: String): Map<String, Any?> = Backend.asMap(answer).let {
    // Any code other than 200 fails with the whole answer as the message; the code compares as
    // 200.0 because parsed numbers are Doubles.
    check(it["code"] == 200.0) { answer }
    @Suppress("UNCHECKED_CAST")
    it["data"] as Map<String, Any?>
}

/** The text of the toast shown last (the app's toasts are blankj's: their text is in android.R.id.message). */
fun latestToast(): String? =
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
