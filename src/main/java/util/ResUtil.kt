/*
 * Reads strings, dp conversions and screen width through blankj helpers.
 */
package util

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils

/**
 * Strings and sizes from the app's resources (the application's when no context is at hand).
 */
object ResUtil {
    /**
     * A null context falls back to the Application held by blankj's Utils.
     */
    @JvmStatic
    fun getString(context: Context?, resId: Int): String = (context ?: Utils.getApp()).getString(resId)

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = SizeUtils.dp2px(dp)

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = ScreenUtils.getScreenWidth()
}
