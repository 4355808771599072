/*
 * Checks the outgoing call screen against the backend, from dialling to its end. The user signs in
 * with coins and an open socket. VideoCallActivity.startCall records the screen's intent, and the
 * test builds that screen by hand. The callee is played through Client, picking up and joining the
 * RTC room as room-<id> with user eve<id>. The tests then watch the backend's calls, rtc, gold and
 * following records, and the screen's fragments: VideoCallingFragment while connected and
 * VideoCallEndFragment after.
 */
package app.call

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.Client
import app.backend
import app.cylatix.call.R
import app.cylatix.syveza.dialog.MessageDialog
import app.cylatix.syveza.dialog.VideoCallFeedbackDialog
import app.dataOf
import app.main.popularPage
import app.ui.binding.HomeVideoItemBinding
import com.syveza.app.mvp.ui.activity.MainActivity
import app.signIn
import app.token
import app.waitUntil
import backend.calls
import backend.credit
import backend.following
import backend.gold
import backend.rtc
import backend.sockets
import com.google.gson.Gson
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.ui.fragment.VideoCallEndFragment
import com.syveza.app.mvp.ui.fragment.VideoCallingFragment
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import app.chat.chatIntent
import app.chat.chatUser
import app.chat.im
import app.chat.seedUser
import com.syveza.app.mvp.ui.activity.IMActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoCallTest : CallScreens() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The call screen the app started last, created and shown. */
    private fun startedCallScreen(): VideoCallActivity =
        Robolectric.buildActivity(VideoCallActivity::class.java, shadowOf(context).nextStartedActivity).setup().also { screens.add(it) }.get()

    /**
     * Fetches the callee's profile as the caller sees it, then converts the data map to UserBean
     * by a JSON round trip, the form startCall takes.
     */
    private fun user(id: Long, viewer: LoginBean): UserBean =
        Gson().fromJson(Gson().toJson(dataOf(Client.call("GET", "user/detailV2?id=$id", viewer.token))["user"]), UserBean::class.java)

    /**
     * The newest call this user placed, chosen by highest id.
     */
    private fun call(me: LoginBean) = backend.calls.calls.values.filter { it["fromUserId"] == me.data.user.id }.maxBy { it["id"] as Long }

    /** The user signs in with coins and the socket of the main screen open. */
    private fun signedInWithCoins(device: String): LoginBean = signIn(device).also {
        backend.credit(it.data.user.id, 500, "test")
        // Called so the app opens its socket; the wait below holds until the backend sees it open.
        MyApplication.getInstance().onMainCreated()
        waitUntil { backend.sockets.open.containsKey(it.data.user.id) }
    }

    /** The user calls [callee] from a profile; the callee picks up, joins the room and publishes. */
    private fun connectedCall(me: LoginBean, callee: LoginBean): VideoCallActivity {
        VideoCallActivity.startCall(context, callee.data.user.id, user(callee.data.user.id, me), 1)
        val screen = startedCallScreen()
        // Status 0 is the ringing call the screen dialled; its id is only known once it exists.
        waitUntil { backend.calls.calls.values.any { it["fromUserId"] == me.data.user.id && it["status"] == 0 } }
        val id = call(me)["id"]
        Client.call("POST", "call/pickUp", callee.token, "callId=$id")
        // Joins the room as the callee and publishes a stream named room-<id>_<callee id>.
        Client.call("POST", "rtc/login", body = "roomId=room-$id&userId=eve${callee.data.user.id}&userName=callee")
        Client.call("POST", "rtc/publish", body = "roomId=room-$id&userId=eve${callee.data.user.id}&streamId=room-${id}_${callee.data.user.id}")
        waitUntil { screen.supportFragmentManager.fragments.any { it is VideoCallingFragment } }
        return screen
    }

    @Test
    fun outgoingCallRingsWithThePriceAndConnectsWhenPickedUp() {
        backend
        val callee = signIn("call-out-callee")
        backend.accounts[callee.data.user.id]!!.user.putAll(mapOf("videoCallPrice" to 30, "nickname" to "Callee"))
        val me = signedInWithCoins("call-out-me")

        VideoCallActivity.startCall(context, callee.data.user.id, user(callee.data.user.id, me), 1)
        val screen = startedCallScreen()
        // videoCallPrice was set to 30 above, so the ringing screen's ab7 must come to contain 30.
        waitUntil { screen.findViewById<TextView>(R.id.ab7)?.text?.contains("30") == true }
        assertEquals("Callee", screen.findViewById<TextView>(R.id.ab3).text.toString())
        val id = call(me)["id"]
        assertEquals(callee.data.user.id, call(me)["toUserId"])

        Client.call("POST", "call/pickUp", callee.token, "callId=$id")
        // The callee joins the room after picking up, as its own client would.
        Client.call("POST", "rtc/login", body = "roomId=room-$id&userId=eve${callee.data.user.id}")
        waitUntil { screen.supportFragmentManager.fragments.any { it is VideoCallingFragment } }
        // The room: the user logged in and published; the callee sees the stream.
        waitUntil {
            // The callee's poll shows the user's published stream, so the user has joined the room
            // and published.
            backend.rtc.poll("room-$id", "eve${callee.data.user.id}").any { it["type"] == "stream" }
        }
        assertTrue(MyApplication.getInstance().isInCall)
        // The call timer counts from 00:00; one second in, it must read 00:01 within four seconds.
        waitUntil(4_000) { screen.findViewById<TextView>(R.id.aaq).text.toString() == "00:01" }
    }

    @Test
    fun aCallFromAHomeCardRingsWithoutAcceptOrTheLiveCallButton() {
        backend
        signedInWithCoins("call-home-me")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                val list = main.popularPage.mViewBinding.recyclerView
                waitUntil { list.findViewHolderForAdapterPosition(0) != null }
                // Presses the call button on the first card of the popular list, once the list has
                // a row at position 0.
                HomeVideoItemBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).btnCall.performClick()
            }
        }
        // Other activities may have been started before the call screen; they are taken off the
        // queue and skipped.
        val call = generateSequence { shadowOf(context).nextStartedActivity }.first { it.component?.className == VideoCallActivity::class.java.name }
        val screen = Robolectric.buildActivity(VideoCallActivity::class.java, call).setup().also { screens.add(it) }.get()
        waitUntil { screen.findViewById<TextView>(R.id.ab7)?.text?.isNotEmpty() == true } // the dial answered: its price shows
        // A dial from a home card is outgoing, so neither the accept button f1 nor the live call
        // button btnCall shows.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.f1, R.id.btnCall).map { screen.findViewById<View>(it).visibility })
    }

    @Test
    fun inTheCallCameraChatFollowAndGifts() {
        backend
        val callee = signIn("call-in-callee")
        val me = signedInWithCoins("call-in-me")
        val screen = connectedCall(me, callee)
        val id = call(me)["id"]
        val room = "room-$id"
        val calleeRtc = "eve${callee.data.user.id}"
        // Drains what the callee has already been sent, so later polls see only what follows.
        backend.rtc.poll(room, calleeRtc)

        // Camera off, then the chat line: the callee gets both.
        screen.findViewById<View>(R.id.f2).performClick()
        screen.findViewById<EditText>(R.id.jg).setText("hello")
        // n6 sends the text typed into jg as a command in the room.
        screen.findViewById<View>(R.id.n6).performClick()
        val seen = mutableListOf<Map<String, Any?>>()
        // (the camera goes off on the stream once it is published, maybe after the line is sent)
        waitUntil { seen.addAll(backend.rtc.poll(room, calleeRtc)); seen.any { it["type"] == "command" } && seen.any { it["type"] == "camera" } }
        // Polls are collected in seen because each poll returns only what arrived since the last
        // one, and the camera message may come after the line.
        assertTrue(seen.any { it["type"] == "camera" && it["open"] == false })
        assertEquals("hello", seen.first { it["type"] == "command" }["command"])
        // The callee's lines: the last 5 stay.
        repeat(6) { Client.call("POST", "rtc/command", body = "roomId=$room&userId=$calleeRtc&command=line$it") }
        val lines = screen.findViewById<RecyclerView>(R.id.v8)
        // Six lines are sent but the list keeps five, ending with line5, so line0 has been
        // dropped.
        waitUntil { lines.adapter?.itemCount == 5 && lines.adapter?.let { (it as com.syveza.app.mvp.ui.adapter.ZegoCustomCommandAdapter).data.last().command } == "line5" }

        // Follow.
        screen.findViewById<View>(R.id.dz).performClick()
        // dz follows the callee at the backend.
        waitUntil { callee.data.user.id in backend.following(me.data.user.id) }

        // The callee asks for a gift; sending it takes its value from the balance.
        val before = backend.gold(me.data.user.id)
        Client.call("POST", "gift/askFor", callee.token, "callId=$id&giftId=2")
        // Asking for gift 2 shows its name, Heart, on the call screen.
        waitUntil { screen.findViewById<TextView>(R.id.tvGiftName).text.toString() == "Heart" }
        screen.findViewById<View>(R.id.a9j).performClick()
        // Sending the requested gift takes 50 from the balance, gift 2's cost here.
        waitUntil { backend.gold(me.data.user.id) == before - 50 }
    }

    @Test
    fun theOtherSideHangsUpTheEndShowsReportAndFeedbackReward() {
        backend
        val callee = signIn("call-end-callee")
        backend.accounts[callee.data.user.id]!!.user["nickname"] = "Callee"
        val me = signedInWithCoins("call-end-me")
        val screen = connectedCall(me, callee)
        val id = (call(me)["id"] as Long)
        // More than a second in the call, so the recorded duration is above zero, as checked
        // below.
        Thread.sleep(1100)
        Client.call("POST", "call/hangUp", callee.token, "callId=$id")
        waitUntil { screen.supportFragmentManager.fragments.any { it is VideoCallEndFragment } }
        val end = screen.supportFragmentManager.fragments.first { it is VideoCallEndFragment } as VideoCallEndFragment
        // Lets the end fragment's views take the call's data before they are read.
        idle()
        assertEquals("Callee", end.mViewBinding.tvNickname.text.toString())
        val seconds = call(me)["duration"] as Long
        assertTrue(seconds > 0)
        // Minutes and seconds of the backend's duration; for example, 1 second reads 00:01.
        assertEquals(String.format("%02d:%02d", seconds / 60, seconds % 60), end.mViewBinding.tvDuration.text.toString())

        end.mViewBinding.tvReport.performClick()
        idle()
        // The right button of the report confirm dialog files the report, which the backend keeps
        // under the call id.
        end.childFragmentManager.fragments.filterIsInstance<MessageDialog>().first().viewBinding.btnRight.performClick()
        waitUntil { id in backend.calls.reports }

        val gold = backend.gold(me.data.user.id)
        end.mViewBinding.btnConfirm.performClick()
        // btnConfirm on the end screen opens the feedback dialog.
        waitUntil { end.childFragmentManager.fragments.any { it is VideoCallFeedbackDialog } }
        val feedback = end.childFragmentManager.fragments.first { it is VideoCallFeedbackDialog } as VideoCallFeedbackDialog
        // Before an answer only the question panel shows.
        assertEquals(listOf(View.VISIBLE, View.GONE), feedback.viewBinding.run { listOf(style1.visibility, style2.visibility) })
        feedback.viewBinding.radioGroup.check(feedback.viewBinding.tvReason1.id)
        feedback.viewBinding.btnConfirm.performClick()
        // Answering with the first reason pays 10 coins, shown in tvCoin and added to the balance.
        waitUntil { feedback.viewBinding.tvCoin.text.toString() == "10" }
        assertEquals(View.VISIBLE, feedback.viewBinding.style2.visibility)
        assertEquals(gold + 10, backend.gold(me.data.user.id))
        feedback.viewBinding.btnOk.performClick()
        // btnOk closes the feedback, and the call screen finishes.
        waitUntil { screen.isFinishing }
    }

    @Test
    fun theChatsCallButtonCallsThePeer() {
        backend
        val anna = seedUser("Anna")
        chatUser("call-from-chat")
        ActivityScenario.launch<IMActivity>(chatIntent(anna.im)).use { scenario ->
            scenario.onActivity { chat ->
                var call: Intent? = null
                waitUntil {
                    // Clicked on every pass because the button does nothing until the peer has
                    // loaded; any intent that is not for the call screen is taken off the queue
                    // and dropped.
                    chat.findViewById<View>(R.id.tb).performClick() // once the peer has loaded
                    call = shadowOf(context).nextStartedActivity?.takeIf { it.component?.className == VideoCallActivity::class.java.name }
                    call != null
                }
                // The call screen is for Anna, passed as the UserBean extra.
                assertEquals(anna.data.user.id, (call!!.getSerializableExtra("UserBean") as UserBean).id)
            }
        }
    }

    @Test
    fun theUserHangsUpAfterTheConfirmAndTheCallEndsAtTheBackend() {
        backend
        val callee = signIn("call-stop-callee")
        val me = signedInWithCoins("call-stop-me")
        val screen = connectedCall(me, callee)
        val calling = screen.supportFragmentManager.fragments.first { it is VideoCallingFragment }
        screen.findViewById<View>(R.id.btn_stop).performClick()
        idle()
        // btn_stop only asks for confirmation, so the call is still status 1 at the backend.
        assertEquals(1, call(me)["status"])
        calling.childFragmentManager.fragments.filterIsInstance<MessageDialog>().first().viewBinding.btnRight.performClick()
        waitUntil { screen.supportFragmentManager.fragments.any { it is VideoCallEndFragment } }
        assertEquals(2, call(me)["status"])
        // Confirming ends the call with status 2 and clears isInCall.
        assertEquals(false, MyApplication.getInstance().isInCall)
    }

    @Test
    fun aDialAnsweredAfterTheRingingScreenClosedIsHungUp() {
        backend
        val callee = signIn("call-left-callee")
        val me = signedInWithCoins("call-left-me")
        VideoCallActivity.startCall(context, callee.data.user.id, user(callee.data.user.id, me), 1)
        // The screen is destroyed right after it dials, before anyone answers.
        Robolectric.buildActivity(VideoCallActivity::class.java, shadowOf(context).nextStartedActivity).create().start().resume().destroy()
        // The backend's call still comes to status 2, although no screen remains to show it.
        waitUntil { backend.calls.calls.values.any { it["fromUserId"] == me.data.user.id } && call(me)["status"] == 2 }
    }

    @Test
    fun aCallTheServerRefusesForCoinsOpensTheRechargeDialog() {
        backend
        val anna = backend.accounts.values.first { it.deviceId == "seed-Anna" }
        // This user was given no coins, so the server refuses the call.
        val me = signIn("call-poor")
        VideoCallActivity.startCall(context, anna.id, user(anna.id, me), 1)
        val screen = startedCallScreen()
        // The refusal closes the call screen and starts RechargeDialogUI.
        waitUntil { screen.isFinishing }
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", shadowOf(context).nextStartedActivity.component!!.className)
    }
}
