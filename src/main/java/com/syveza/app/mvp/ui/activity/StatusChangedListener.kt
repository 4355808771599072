/*
 * Each callback flips one global IM SDK flag, so the latest transition decides the state; the
 * activity argument is not used.
 */
package com.syveza.app.mvp.ui.activity

import android.app.Activity
import com.blankj.utilcode.util.Utils
import com.netease.nimlib.sdk.NIMClient

/**
 * Follows the app between foreground and background: IM messages are announced by the system's
 * notifications only while the app is in the background (in front, the main screen's banner does).
 */
class StatusChangedListener : Utils.OnAppStatusChangedListener {
    override fun onForeground(activity: Activity?) {
        NIMClient.toggleNotification(false)
    }

    override fun onBackground(activity: Activity?) {
        NIMClient.toggleNotification(true)
    }
}
