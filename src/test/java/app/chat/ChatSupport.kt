/*
 * Shared helpers for the chat tests. They make users, send and query through the backend's IM HTTP
 * endpoints as another client would, and wait on the app's own IM client and main looper. chatUser
 * signs the app in and must run before a chat screen opens. seedUser, send and im act only on the
 * server, and waitForMessage bridges the two sides by polling the app's recent contacts.
 */
package app.chat

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.Client
import app.signIn
import app.token
import app.waitUntil
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.ui.activity.IMActivity
import android.widget.TextView
import org.robolectric.shadows.ShadowToast

/** Signs the app in as a new user with a nickname, its IM session too, as the login leaves it. */
fun chatUser(device: String, nickname: String = device): LoginBean = signIn(device).also {
    Client.call("POST", "user", it.token, "nickname=$nickname")
    // Set from the success callback and polled below, so chatUser returns only once the IM session
    // is up; a failed login throws from the callback instead.
    var done = false
    // Logs in with the IM username and token from the app login, the same pair the HTTP helpers
    // pass as accid and token.
    NIMClient.getService(AuthService::class.java).login(LoginInfo(it.data.user.imUsername, it.data.info.imLoginToken))
        .setCallback(object : RequestCallback<LoginInfo> {
            override fun onSuccess(param: LoginInfo?) { done = true }
            override fun onFailed(code: Int) = error("IM login failed: $code")
            override fun onException(exception: Throwable?) = error("IM login failed: $exception")
        })
    waitUntil { done }
}

/** A seeded user (active, with a post), played through the backend's HTTP API. */
fun seedUser(name: String): LoginBean = Gson().fromJson(Client.deviceLogin("seed-$name"), LoginBean::class.java)

/**
 * The IM account name used as to, contact and accid in the calls to the IM service.
 */
val LoginBean.im: String get() = data.user.imUsername

/** [from] sends [to] a message through the IM service, as their own client would. */
fun LoginBean.send(to: LoginBean, content: String, msgType: String = "text", attach: String = "", uuid: String? = null): String =
    Client.call("POST", "im/send", body = "accid=$im&token=${data.info.imLoginToken}&to=${to.im}&msgType=$msgType" +
        "&content=$content&attach=${java.net.URLEncoder.encode(attach, "UTF-8")}" + (uuid?.let { "&uuid=$it" } ?: ""))

/** A call to the IM service as this user. */
fun LoginBean.im(method: String, path: String, params: String = ""): String =
    Client.call(method, "im/$path" + if (method == "GET") "?accid=$im&token=${data.info.imLoginToken}&$params" else "",
        body = if (method == "GET") null else "accid=$im&token=${data.info.imLoginToken}&$params")

/** The chat with [account], as the app opens it. */
fun chatIntent(account: String): Intent =
    Intent(ApplicationProvider.getApplicationContext(), IMActivity::class.java).putExtra("imUsername", account)

/** Waits until the app's IM client has taken in what came for it from [from] (the recent contact's last message). */
fun waitForMessage(from: LoginBean, content: String) = waitUntil {
    // Matches only the recent contact's last message, so a newer message from the same sender
    // keeps this wait from ending.
    NIMClient.getService(MsgService::class.java).queryRecentContact(from.im, SessionTypeEnum.P2P)?.content == content
}

/** The text of the latest toast (blankj's ToastUtils shows it in a view of its own). */
fun chatToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/** Lets the main looper's clock run on. */
fun pass(duration: java.time.Duration) = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(duration)
