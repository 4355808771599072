/*
 * Looks up the app's open activities through blankj ActivityUtils, which tracks them once Utils
 * has been initialised with the Application.
 */
package utils

import android.app.Activity
import com.base.common.base.BaseApplication
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/**
 * The app's open screens, as blankj's ActivityUtils tracks them from the Application on.
 */
object ActivityStack {

    /** Makes sure the screens are tracked (MyApplication already starts it). */
    @JvmStatic
    fun init() {
        // Tracking is hooked to the Application returned by BaseApplication.getInstance().
        Utils.init(BaseApplication.getInstance())
    }

    /** The screen on top, or null when none is open. */
    @JvmStatic
    fun currentActivity(): Activity? = ActivityUtils.getTopActivity()

    /**
     * Matches by exact class in blankj's list of live activities.
     */
    @JvmStatic
    fun isActivityExist(cls: Class<out Activity>): Boolean = ActivityUtils.isActivityExistsInStack(cls)

    /** The topmost open screen of the class. */
    @JvmStatic
    fun getActivity(cls: Class<out Activity>): Activity? = ActivityUtils.getActivityList().firstOrNull { it.javaClass == cls }

    /** The oldest open screen of each class. */
    @JvmStatic
    fun getActivities(): Map<Class<*>, Activity> = ActivityUtils.getActivityList().associateBy { it.javaClass }

    /**
     * A null activity is ignored. finish only asks the activity to close; it is not gone when this
     * returns.
     */
    @JvmStatic
    fun finishActivity(activity: Activity?) {
        activity?.finish()
    }
}
