/*
 * A shared instance whose onCallEnd only clears the application's isInCall flag; ending a call
 * touches nothing else here.
 */
package manager

import android.app.Activity
import com.syveza.app.mvp.application.MyApplication

/** Keeps the app's call state: a call that reaches its end no longer holds the user in a call. */
class CallStateManager private constructor() {

    fun onCallEnd(activity: Activity) {
        MyApplication.getInstance().isInCall = false
    }

    companion object {
        private val instance = CallStateManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
