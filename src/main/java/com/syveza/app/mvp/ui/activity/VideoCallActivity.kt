/*
 * Hosts one call in a single FrameLayout container, swapping the ringing, connected and ended
 * fragments with show(). State lives in dialBean (the call dialed or received), pickUpBean (set
 * once connected) and ended. callId is read from whichever bean exists, and every request and
 * server event is matched to the call through it. HTTP requests dial, pick up and hang up, and the
 * websocket events in receiverEvent drive the same connect and end steps, both of which guard
 * against running twice. onDestroy always clears the busy flag and hangs up at the server if the
 * call never reached its end.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.api.ApiPaths
import app.cylatix.syveza.util.Navigator
import app.cylatix.syveza.entity.VideoStreamBean
import com.base.common.base.BaseActivity
import com.base.common.util.event.Event
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.CallGiftBean
import com.syveza.app.mvp.bean.CallHangUpBean
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import com.syveza.app.mvp.ui.fragment.VideoCallEndFragment
import com.syveza.app.mvp.ui.fragment.VideoCallFragment
import com.syveza.app.mvp.ui.fragment.VideoCallingFragment
import com.syveza.app.mvp.view.dialog.ReasonDialog
import http.HttpRequest
import java.io.Serializable
import manager.CallStateManager
import res.R
import tools.CallStatus
import util.JsonUtil

/**
 * The call screen. It rings (VideoCallFragment) for a call it places (call/dial, to a user or a
 * live host) or one that came in (a CallDialBean), connects when either side picks up
 * (VideoCallingFragment; at once for a call picked up already, a CallPickUpBean) and shows the end
 * (VideoCallEndFragment) when either side hangs up. The fragments ask for pick-up and hang-up with
 * "conversation_type" events; the server's call events tell it what the other side did.
 */
open class VideoCallActivity : BaseActivity<EmptyPresenter>() {
    /**
     * The callee for outgoing calls, used by call/dial and the recharge link; it is 0 for a call
     * that came in.
     */
    private var userId = 0L
    /**
     * The call type sent with call/dial; the starters pass isVideoCall here, and 1 is used when
     * the extra is absent.
     */
    private var type = 1
    private var streamBean: VideoStreamBean? = null
    private var dialBean: CallDialBean? = null
    private var pickUpBean: CallPickUpBean? = null
    /**
     * Set only by end. After that, connect and hangUp do nothing and onDestroy skips the server
     * hang-up.
     */
    private var ended = false

    /**
     * An incoming call has its id in dialBean from the intent, an outgoing one once call/dial
     * answers, and a picked-up call in pickUpBean; before any of these it is null.
     */
    private val callId: Long? get() = dialBean?.data?.call?.id ?: pickUpBean?.data?.call?.id

    override fun createPresenter() = EmptyPresenter()

    override fun createView(): View = FrameLayout(this).apply { id = R.id.container_fm }

    override fun initView(savedInstanceState: Bundle?) {
        // Marks the app busy for the whole life of this screen; onDestroy clears it.
        CallStatus.isBusy = true
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        userId = intent.getLongExtra("userId", 0L)
        type = intent.getIntExtra("type", 1)
        streamBean = intent.getSerializableExtra("videoStreamBean") as? VideoStreamBean
        dialBean = intent.getSerializableExtra("CallDialBean") as? CallDialBean
        (intent.getSerializableExtra("CallPickUpBean") as? CallPickUpBean)?.let { return connect(it) }
        // Reaching here means no CallPickUpBean was passed. The ringing fragment gets all the
        // intent extras, so it sees the dial bean, user or stream as given.
        show(VideoCallFragment().apply { arguments = intent.extras })
        // A live host's invitation waits for the call button; any other outgoing call dials now.
        if (dialBean == null && streamBean?.isBeCall != true) onCallStarted()
    }

    /** Dials the other user; the ringing screen then shows the call (its price) unless a stream is shown. */
    fun onCallStarted() {
        // Example: if the dial succeeds after the user has already left, isDestroyed is true and
        // the call is hung up at once. onDestroy could not do it, because callId was still null
        // then.
        HttpRequest.getInstance().post(ApiPaths.callDialPath)
            .param("toUserId", userId)
            .param("type", type)
            .onSuccess { json ->
                val bean = JsonUtil.fromJson(json, CallDialBean::class.java)
                // Stored first so callId is set for later pick-up, hang-up and server events.
                dialBean = bean
                // The screen is gone, so the call it placed ends here.
                if (isDestroyed) hangUpAtServer()
                else if (streamBean == null) show(VideoCallFragment().apply { arguments = bundleOf("CallDialBean" to bean) })
            }
            .onError { code, message -> if (!isDestroyed) refused(code, message) }
            .build().execute()
    }

    /**
     * Runs on a "start" event while ringing; callId then comes from dialBean.
     */
    private fun pickUp() {
        HttpRequest.getInstance().post(ApiPaths.callPickUpPath)
            .param("callId", callId)
            .onSuccess { json -> connect(JsonUtil.fromJson(json, CallPickUpBean::class.java)) }
            .onError { code, message -> refused(code, message) }
            .build().execute()
    }

    private fun hangUp() {
        // With no call id yet (the dial has not answered), the screen just closes, and onDestroy
        // has nothing to hang up.
        val id = callId ?: return finish()
        if (ended) return
        // The end screen waits for the server's hang-up answer; if the request fails, the screen
        // closes without it.
        HttpRequest.getInstance().post(ApiPaths.callHangUpPath)
            .param("callId", id)
            .onSuccess { json -> end(JsonUtil.fromJson(json, CallHangUpBean::class.java)) }
            .onError { _, _ -> finish() }
            .build().execute()
    }

    /** Without the coins the recharge dialog opens and the call closes; another refusal shows its reason first. */
    private fun refused(code: Int, message: String) {
        // Example: a dial refused for lack of coins opens recharge with position=dial and closes
        // the call; any other code shows the server's message and closes when that dialog is
        // dismissed.
        if (BaseBean.isNoGold(code)) {
            Navigator.openRechargeDialog(this, 1, "from=videoCall&toUserId=$userId&position=dial")
            finish()
        } else {
            ReasonDialog(this, -1, message).apply { setOnDismissCallback { finish() } }.show()
        }
    }

    private fun connect(bean: CallPickUpBean) {
        // The pick-up response and the server's pickUp event can both arrive for one call. Only
        // the first connects, and nothing connects after the end.
        if (pickUpBean != null || ended) return
        pickUpBean = bean
        MyApplication.getInstance().isInCall = true
        show(VideoCallingFragment().apply { arguments = bundleOf("CallPickUpBean" to bean) })
    }

    /** The call is over: a call that never connected just closes, one that did shows its end. */
    private fun end(bean: CallHangUpBean) {
        if (ended) return
        ended = true
        // onCallEnd runs here and again in onDestroy, so both ways out of the call reach it.
        CallStateManager.getInstance().onCallEnd(this)
        // Without a pickUpBean the call never connected, so there is no end screen to show.
        val pickUp = pickUpBean ?: return finish()
        show(VideoCallEndFragment().apply {
            arguments = bundleOf("CallHangUpBean" to bean, "CallPickUpBean" to pickUp)
        })
    }

    override fun receiverEvent(event: Event<*>) {
        // Any "conversation_type" data other than "start" hangs up, including the "close"
        // MatchActivity posts. Server events are acted on only when their call id equals callId,
        // so events for other calls are ignored.
        when (event.key) {
            "conversation_type" -> if (event.data == "start") pickUp() else hangUp()
            "ws/call/pickUp" -> JsonUtil.fromJson(event.data as String, CallPickUpBean::class.java).let {
                if (it.data?.call?.id == callId) connect(it)
            }
            "ws/call/hangUp" -> JsonUtil.fromJson(event.data as String, CallHangUpBean::class.java).let {
                if (it.data?.call?.id == callId) end(it)
            }
            "ws/call/gift" -> JsonUtil.fromJson(event.data as String, CallGiftBean::class.java).let { gift ->
                if (gift.data?.call?.id == callId) supportFragmentManager.fragments.filterIsInstance<VideoCallingFragment>().forEach { it.playGiftAnimation(gift) }
            }
        }
    }

    private fun show(fragment: Fragment) {
        // commitAllowingStateLoss lets a late server event or response switch fragments even after
        // state was saved; such a change is lost if the activity is later restored.
        supportFragmentManager.beginTransaction().replace(R.id.container_fm, fragment).commitAllowingStateLoss()
    }

    /** Ends the call at the server without waiting for the answer: the screen is going or gone. */
    private fun hangUpAtServer() {
        // Nothing waits for the answer, and with no call id yet no request is sent.
        callId?.let { HttpRequest.getInstance().post(ApiPaths.callHangUpPath).param("callId", it).build().execute() }
    }

    override fun onDestroy() {
        // Leaving the screen ends a call still going on.
        if (!ended) hangUpAtServer()
        CallStateManager.getInstance().onCallEnd(this)
        CallStatus.isBusy = false
        super.onDestroy()
    }

    /**
     * Every public starter ends in open(); the aliases only forward to the two start overloads.
     */
    companion object {
        /** A call that came in. */
        @JvmStatic
        fun startCall(context: Context, dialBean: CallDialBean) = open(context, 0L, 1, "CallDialBean" to dialBean)

        /** A call to the host of a stream, shown while ringing; a host's invitation (isBeCall) waits for the call button. */
        @JvmStatic
        fun start(context: Context, userId: Long, streamBean: VideoStreamBean?, isVideoCall: Int) =
            open(context, userId, isVideoCall, "videoStreamBean" to streamBean)

        /** A call to a user. */
        @JvmStatic
        fun start(context: Context, userId: Long, user: UserBean, isVideoCall: Int) = open(context, userId, isVideoCall, "UserBean" to user)

        @JvmStatic
        fun startCall(context: Context, userId: Long, user: UserBean, isVideoCall: Int) = start(context, userId, user, isVideoCall)

        @JvmStatic
        fun startCall(context: Context, userId: Long, streamBean: VideoStreamBean?, isVideoCall: Int) =
            start(context, userId, streamBean, isVideoCall)

        @JvmStatic
        fun startCallWithUser(context: Context, userId: Long, user: UserBean, isVideoCall: Int) = start(context, userId, user, isVideoCall)

        @JvmStatic
        fun startVideoCall(context: Context, userId: Long, streamBean: VideoStreamBean?, isVideoCall: Int) =
            start(context, userId, streamBean, isVideoCall)

        @JvmStatic
        fun startVideoCallWithUser(context: Context, userId: Long, user: UserBean, isVideoCall: Int) = start(context, userId, user, isVideoCall)

        /**
         * FLAG_ACTIVITY_NEW_TASK lets any Context, not only an Activity, start this screen.
         */
        private fun open(context: Context, userId: Long, type: Int, extra: Pair<String, Serializable?>) {
            context.startActivity(
                Intent(context, VideoCallActivity::class.java)
                    .putExtra("userId", userId)
                    .putExtra("type", type)
                    .putExtra(extra.first, extra.second)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
