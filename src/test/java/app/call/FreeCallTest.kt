package app.call

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.Client
import app.backend
import app.cylatix.call.R
import app.signIn
import app.token
import app.waitUntil
import backend.calls
import backend.sockets
import com.syveza.app.mvp.application.MyApplication
import com.google.gson.Gson
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.ui.activity.FakeVideoActivity
import com.syveza.app.mvp.ui.fragment.FakeVideoCallIngFragment
import com.syveza.app.mvp.ui.fragment.FakeVideoEndFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class FreeCallTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun sounds() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

    @Test
    fun aFreeCallRingsConnectsEndsAndOpensTheChat() {
        backend
        val host = signIn("free-host")
        backend.accounts[host.data.user.id]!!.user["nickname"] = "Host"
        val me = signIn("free-me")
        MyApplication.getInstance().onMainCreated()
        waitUntil { backend.sockets.open.containsKey(me.data.user.id) }
        val dial = Client.call("POST", "freeCall/dial", host.token, "toUserId=${me.data.user.id}")

        FakeVideoActivity.start(context, Gson().fromJson(dial, CallDialBean::class.java))
        val screen = Robolectric.buildActivity(FakeVideoActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        assertEquals("Host", screen.findViewById<TextView>(R.id.ab3).text.toString())
        val call = backend.calls.calls.values.last { it["toUserId"] == me.data.user.id }

        screen.findViewById<View>(R.id.f1).performClick()
        waitUntil { screen.supportFragmentManager.fragments.any { it is FakeVideoCallIngFragment } }
        assertEquals(1, call["status"])

        Thread.sleep(1100)
        Client.call("POST", "freeCall/hangUp", host.token, "callId=${call["id"]}")
        waitUntil { screen.supportFragmentManager.fragments.any { it is FakeVideoEndFragment } }
        val seconds = call["duration"] as Long
        waitUntil { screen.findViewById<TextView>(R.id.tvDuration)?.text.toString() == String.format("%02d:%02d", seconds / 60, seconds % 60) }
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", shadowOf(context).nextStartedActivity.component!!.className)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.vipView).visibility)

        screen.findViewById<View>(R.id.btnConfirm).performClick()
        val chat = shadowOf(context).nextStartedActivity
        assertEquals("com.syveza.app.mvp.ui.activity.IMActivity", chat.component!!.className)
        assertEquals("eve${host.data.user.id}", chat.getStringExtra("imUsername"))
    }
}
