/*
 * Logs out of the NIM service, writes null over the stored token and user JSON, then drops the
 * user held by the application object.
 */
package helper

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.syveza.app.mvp.application.MyApplication
import util.SpUtils

/**
 * Ends the session on this device: the IM login, the saved login and the cached user. The caller
 * opens the login screen and closes the others.
 */
class LogoutHelper {
    fun logout() {
        NIMClient.getService(AuthService::class.java).logout()
        SpUtils.putString("login_user_token", null)
        SpUtils.putString("user_info", null)
        MyApplication.getInstance().setCurrentUser(null)
    }
}
