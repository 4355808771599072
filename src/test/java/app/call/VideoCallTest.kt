package app.call

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.Client
import app.backend
import app.cylatix.call.R
import app.dataOf
import app.signIn
import app.token
import app.waitUntil
import backend.calls
import backend.credit
import app.cylatix.syveza.dialog.MessageDialog
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import com.google.gson.Gson

@RunWith(RobolectricTestRunner::class)
class VideoCallTest {
    /** Every sound plays for a second (the test host has no media decoders). */
    @Before
    fun sounds() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The activity the app started last, created and shown. */
    private fun startedCallScreen(): VideoCallActivity {
        val intent: Intent = shadowOf(context).nextStartedActivity
        return Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup().get()
    }

    @Test
    fun outgoingCallDialsAndRingsWithThePriceThenHangsUp() {
        backend
        val callee = signIn("call-out-callee")
        backend.accounts[callee.data.user.id]!!.user["videoCallPrice"] = 30
        val me = signIn("call-out-me")
        backend.credit(me.data.user.id, 100, "test")
        val user = Gson().fromJson(Gson().toJson(dataOf(Client.call("GET", "user/detailV2?id=${callee.data.user.id}", me.token))["user"]), UserBean::class.java)

        VideoCallActivity.startCall(context, user.id, user, 1)
        val screen = startedCallScreen()
        waitUntil { backend.calls.calls.values.any { it["fromUserId"] == me.data.user.id } }
        waitUntil { screen.findViewById<TextView>(R.id.ab7)?.text?.contains("30") == true }
        val call = backend.calls.calls.values.first { it["fromUserId"] == me.data.user.id }
        assertEquals(callee.data.user.id, call["toUserId"])

        screen.findViewById<android.view.View>(R.id.fg).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val ringing = screen.supportFragmentManager.fragments.first()
        ringing.childFragmentManager.fragments.filterIsInstance<MessageDialog>().first().viewBinding.btnRight.performClick()
        waitUntil { screen.isFinishing }
        assertEquals(2, call["status"])
        assertEquals(-1, call["hangUpType"])
    }
}
