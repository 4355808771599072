/*
 * Wraps KeyboardUtils' soft-input leak fix so that a screen calls one method when it is destroyed.
 */
package helper

import android.app.Activity
import com.blankj.utilcode.util.KeyboardUtils

/** Clean-up of a screen that is going away. */
object ActivityDestroyHelper {

    /** Lets go of the input method's hold on the screen's views, which would keep it in memory. */
    fun onDestroy(activity: Activity) {
        KeyboardUtils.fixSoftInputLeaks(activity)
    }
}
