/*
 * Checks how call events from the server reach the call screens. Each test signs users in and
 * opens the main screen until the backend has its socket. It then triggers the event through
 * Client, as the other side would. Robolectric records started activities without creating them,
 * so the test takes the activity the main screen started and builds it by hand. Screens built this
 * way go into screens so the base class closes them after the test.
 */
package app.call

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import app.Client
import app.backend
import app.cylatix.call.R
import app.cylatix.syveza.dialog.MessageDialog
import app.cylatix.syveza.dialog.StopMatchFm
import app.signIn
import app.token
import app.waitUntil
import backend.calls
import backend.credit
import backend.sockets
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.ui.activity.FakeVideoActivity
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.activity.MatchActivity
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.ui.fragment.FakeVideoCallIngFragment
import com.syveza.app.mvp.ui.fragment.FakeVideoEndFragment
import com.syveza.app.mvp.ui.fragment.VideoCallEndFragment
import com.syveza.app.mvp.ui.fragment.VideoCallingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The server's call events, as the main screen hands them to the call screens. */
@RunWith(RobolectricTestRunner::class)
class CallEventsTest : CallScreens() {
    /** The user has let the app use the microphone and camera: the call screen asks nothing. */
    @Before
    fun permissions() = shadowOf(context).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)

    /** The main screen of a signed-in user, its socket open. */
    private fun <T> onMainScreen(me: LoginBean, block: () -> T): T =
        ActivityScenario.launch(MainActivity::class.java).use {
            // Events are pushed over the socket, so nothing is sent before the backend has it open
            // for this user.
            waitUntil { backend.sockets.open.containsKey(me.data.user.id) }
            block()
        }

    /** The screen of the class the main screen started next, created and shown. */
    private fun <T : android.app.Activity> started(type: Class<T>): T {
        // Waits until the very next started intent is for this class; an intent of another class
        // ahead of it keeps the wait going until the timeout.
        waitUntil { shadowOf(context).peekNextStartedActivity()?.component?.className == type.name }
        return Robolectric.buildActivity(type, shadowOf(context).nextStartedActivity).setup().also { screens.add(it) }.get()
    }

    /**
     * The newest call to this user, chosen by highest id; fails if there is none.
     */
    private fun lastCallTo(me: LoginBean) = backend.calls.calls.values.filter { it["toUserId"] == me.data.user.id }.maxBy { it["id"] as Long }

    @Test
    fun anIncomingCallRingsAcceptConnectsAndAnotherCallMeanwhileIsNotShown() {
        // Read before signing in, so the app's requests already go to the backend.
        backend
        val caller = signIn("events-caller")
        // The nickname is changed at the backend after sign-in, and the ringing screen shows it in
        // ab3.
        backend.accounts[caller.data.user.id]!!.user["nickname"] = "Caller"
        val other = signIn("events-other")
        val me = signIn("events-callee")
        onMainScreen(me) {
            Client.call("POST", "call/dial", caller.token, "toUserId=${me.data.user.id}")
            val screen = started(VideoCallActivity::class.java)
            assertEquals("Caller", screen.findViewById<TextView>(R.id.ab3).text.toString())
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.f1).visibility)

            screen.findViewById<View>(R.id.f1).performClick()
            waitUntil { screen.supportFragmentManager.fragments.any { it is VideoCallingFragment } }
            // Accepting sets the backend call to status 1.
            assertEquals(1, lastCallTo(me)["status"])

            Client.call("POST", "call/dial", other.token, "toUserId=${me.data.user.id}")
            // The pause gives a wrongly started screen time to appear before the check below; the
            // wait then makes sure the second dial was recorded.
            Thread.sleep(500)
            waitUntil { lastCallTo(me)["fromUserId"] == other.data.user.id }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // No new activity was started for the second caller while the first call is on.
            assertNull(shadowOf(context).peekNextStartedActivity())
        }
    }

    @Test
    fun anIncomingCallRefusedAfterItsConfirmIsDeclined() {
        backend
        val caller = signIn("refuse-caller")
        val me = signIn("refuse-callee")
        onMainScreen(me) {
            Client.call("POST", "call/dial", caller.token, "toUserId=${me.data.user.id}")
            val screen = started(VideoCallActivity::class.java)
            screen.findViewById<View>(R.id.fg).performClick()
            // Runs the main looper so the confirm dialog opened by fg is attached before it is
            // looked up.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            screen.supportFragmentManager.fragments.first().childFragmentManager.fragments
                .filterIsInstance<MessageDialog>().first().viewBinding.btnRight.performClick()
            waitUntil { screen.isFinishing }
            // A refusal leaves the call ended, with status 2 and hangUpType -1.
            assertEquals(2, lastCallTo(me)["status"])
            assertEquals(-1, lastCallTo(me)["hangUpType"])
        }
    }

    @Test
    fun aLiveHostsInvitationRingsAndTheCallButtonDialsTheHost() {
        backend
        // A seeded account, shown as Anna on the screen, whose token the host's client uses.
        val host = backend.accounts.values.first { it.deviceId == "seed-Anna" }
        val me = signIn("live-invited")
        // Credited before the invitation, so the call button's dial has coins behind it.
        backend.credit(me.data.user.id, 200, "test")
        onMainScreen(me) {
            Client.call("POST", "live/call", host.token, "toUserId=${me.data.user.id}")
            val screen = started(VideoCallActivity::class.java)
            assertEquals("Anna", screen.findViewById<TextView>(R.id.ab3).text.toString())
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btnCall).visibility)

            screen.findViewById<View>(R.id.btnCall).performClick()
            // Passes once the backend holds a call from this user to the host.
            waitUntil { backend.calls.calls.values.any { it["fromUserId"] == me.data.user.id && it["toUserId"] == host.id } }
        }
    }

    @Test
    fun aFreeCallRingsConnectsEndsAndItsEndOpensTheChat() {
        backend
        val host = signIn("free-host")
        backend.accounts[host.data.user.id]!!.user["nickname"] = "Host"
        val me = signIn("free-me")
        onMainScreen(me) {
            Client.call("POST", "freeCall/dial", host.token, "toUserId=${me.data.user.id}")
            val screen = started(FakeVideoActivity::class.java)
            assertEquals("Host", screen.findViewById<TextView>(R.id.ab3).text.toString())
            // The map is read once here and again below, so the status and duration checks rely on
            // it being the backend's live record.
            val call = lastCallTo(me)

            screen.findViewById<View>(R.id.f1).performClick()
            waitUntil { screen.supportFragmentManager.fragments.any { it is FakeVideoCallIngFragment } }
            assertEquals(1, call["status"])

            // More than a second in the call, so the recorded duration is not zero.
            Thread.sleep(1100)
            Client.call("POST", "freeCall/hangUp", host.token, "callId=${call["id"]}")
            waitUntil { screen.supportFragmentManager.fragments.any { it is FakeVideoEndFragment } }
            val seconds = call["duration"] as Long
            // The end shows the backend's duration as minutes and seconds; for example, 65 seconds
            // reads 01:05.
            waitUntil { screen.findViewById<TextView>(R.id.tvDuration)?.text.toString() == String.format("%02d:%02d", seconds / 60, seconds % 60) }
            // The end offers recharging to call the host again, and VIP.
            assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", shadowOf(context).nextStartedActivity.component!!.className)
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.vipView).visibility)

            // Confirm on the end screen opens the chat with the host, whose IM name is eve
            // followed by the user id.
            screen.findViewById<View>(R.id.btnConfirm).performClick()
            val chat: Intent = shadowOf(context).nextStartedActivity
            assertEquals("com.syveza.app.mvp.ui.activity.IMActivity", chat.component!!.className)
            assertEquals("eve${host.data.user.id}", chat.getStringExtra("imUsername"))
        }
    }

    @Test
    fun aMatchPickedUpOpensTheCallWhichStopMatchingEnds() {
        backend
        val other = signIn("match-other")
        val me = signIn("match-picked")
        listOf(other, me).forEach { backend.credit(it.data.user.id, 200, "test") }
        onMainScreen(me) {
            // The other user starts first, so when this user starts the two are paired and the
            // match screen opens.
            Client.call("POST", "match2/start", other.token, "type=1")
            Client.call("POST", "match2/start", me.token, "type=1")
            val screen = started(MatchActivity::class.java)
            waitUntil { screen.supportFragmentManager.fragments.any { it is VideoCallingFragment } }

            // Back during the match call asks for confirmation through StopMatchFm instead of
            // leaving.
            @Suppress("DEPRECATION") screen.onBackPressed()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            screen.supportFragmentManager.fragments.filterIsInstance<StopMatchFm>().first().viewBinding.btnStop.performClick()
            waitUntil { screen.supportFragmentManager.fragments.any { it is VideoCallEndFragment } }
            // Stopping ends the call at the backend with status 2.
            assertEquals(2, lastCallTo(me)["status"])
        }
    }
}
