/*
 * Helpers shared by the start tests: replacing the device's account with a fresh one, reading back
 * the login the app saved as JSON under "login_user_token", and building and checking intents for
 * started screens. savedLogin parses the stored JSON on every call, so it always reflects the
 * latest save.
 */
package app.start

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.Client
import app.backend
import app.token
import com.google.gson.Gson
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.LoginBean
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import util.SpUtils

/** Ends this device's account at the backend, so that its next device login makes a new one. */
fun newDeviceAccount() {
    // Logging the device in directly returns the current account's token, which the unregister
    // call needs. The app's next device login then creates a new account.
    val login = Gson().fromJson(Client.deviceLogin(MyApplication.getDeviceId()), LoginBean::class.java)
    Client.call("POST", "user/unregister", login.token, "")
}

/** The login the app saved, or null. */
fun savedLogin(): LoginBean? = Gson().fromJson(SpUtils.getString("login_user_token"), LoginBean::class.java)

/** The backend's user of the saved login. */
fun savedUser(): Map<String, Any?> = backend.accounts[savedLogin()!!.data.user.id]!!.user

/** An intent for one of the app's screens. */
inline fun <reified T : Activity> intentOf() = Intent(ApplicationProvider.getApplicationContext(), T::class.java)

/** Checks that [from] started [screen] next, and hands back that intent. */
fun assertStarted(from: Activity, screen: Class<*>): Intent =
    shadowOf(from).nextStartedActivity.also { assertEquals(screen.name, it?.component?.className) }
