/*
 * Handles touches on an incoming-message banner through a GestureDetector. The one-slot timer
 * array is shared with whatever scheduled the banner's automatic removal, so both sides see the
 * same Disposable.
 */
package com.syveza.app.mvp.ui.activity

import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.netease.nimlib.sdk.msg.model.IMMessage
import io.reactivex.disposables.Disposable

/**
 * The gestures on an incoming message's banner: a tap opens the chat with the sender, a swipe up
 * dismisses the banner; either way the banner's removal timer is stopped and the banner goes.
 */
class IncomingMessageGestureListener(
    private val activity: Activity,
    private val message: IMMessage,
    @Suppress("UNUSED_PARAMETER") mainActivity: MainActivity,
    private val banner: View,
    private val timer: Array<Disposable?>
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true from onDown lets the detector go on to report the later tap and fling.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        remove()
        IMActivity.start(activity, message.fromAccount)
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // A negative velocityY means an upward swipe; any other fling is consumed without removing
        // the banner.
        if (velocityY < 0) remove()
        return true
    }

    private fun remove() {
        // The timer is disposed first so its scheduled removal cannot run. The cast with ? skips a
        // banner already detached, so a second call does nothing.
        timer[0]?.dispose()
        (banner.parent as? ViewGroup)?.removeView(banner)
    }
}
