/*
 * Reads the saved login JSON under login_user_token and makes its user the application's current
 * user.
 */
package chat

import com.google.gson.Gson
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.LoginBean
import util.SpUtils

/** The private chats (the AI chat messages kept per user) follow the signed-in user. */
object PrivateChartUtils {
    /** After a login is saved: its user becomes the one whose chats are read and written. */
    fun onLogin() {
        val login = Gson().fromJson(SpUtils.getString("login_user_token"), LoginBean::class.java)
        // A missing login, or one without data or user, sets the current user to null.
        MyApplication.getInstance().setCurrentUser(login?.data?.user)
    }
}
