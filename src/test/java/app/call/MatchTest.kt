/*
 * Checks the match start screen against the backend. With coins, the user joins the backend's
 * matching set and waits with an animation until stopped. Without coins, the screen opens
 * recharging. During a call, the server's refusal is shown in a ReasonDialog.
 */
package app.call

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.backend
import app.pickedUpCall
import com.syveza.app.mvp.view.dialog.ReasonDialog
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import app.cylatix.call.R
import app.signIn
import app.waitUntil
import backend.credit
import backend.misc
import com.opensource.svgaplayer.SVGAImageView
import com.syveza.app.mvp.ui.activity.MatchStartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MatchTest : CallScreens() {

    /** The match start screen as the match tab opens it. */
    private fun matchStart() = Robolectric.buildActivity(
        MatchStartActivity::class.java, Intent(context, MatchStartActivity::class.java).putExtra("isStartMatch", true)
    ).setup().also { screens.add(it) }.get()

    @Test
    fun matchingWaitsWithTheAnimationAndStopsOnTheButton() {
        backend
        val me = signIn("match-me")
        backend.credit(me.data.user.id, 100, "test")
        val screen = matchStart()
        val button = screen.findViewById<TextView>(R.id.fi)
        // The button turns selected once matching has started.
        waitUntil { button.isSelected }
        assertTrue(me.data.user.id in backend.misc.matching)
        assertTrue(screen.findViewById<SVGAImageView>(R.id.a3_).isAnimating)
        // While matching, the button shows a_f; when not matching, it shows a_e, as the next test
        // checks.
        assertEquals(screen.getString(R.string.a_f), button.text.toString())

        button.performClick()
        waitUntil { screen.isFinishing }
        // The button stops matching and closes the screen, and the backend drops the user from the
        // matching set.
        assertTrue(me.data.user.id !in backend.misc.matching)
    }

    @Test
    fun matchingWithoutTheCoinsOpensTheRechargeDialog() {
        backend
        // No credit, so the start is refused for coins.
        signIn("match-poor")
        val screen = matchStart()
        waitUntil { shadowOf(context).peekNextStartedActivity() != null }
        assertEquals("com.syveza.app.mvp.view.dialog.RechargeDialogUI", shadowOf(context).nextStartedActivity.component!!.className)
        // After the refusal, the button stays visible with its start text, a_e.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.fi).visibility)
        assertEquals(screen.getString(R.string.a_e), screen.findViewById<TextView>(R.id.fi).text.toString())
    }

    @Test
    fun matchingDuringACallIsRefusedWithTheServersReason() {
        backend
        val caller = signIn("match-caller")
        val me = signIn("match-busy")
        backend.credit(me.data.user.id, 100, "test")
        // Leaves this user in a picked-up call, which makes the backend refuse the match.
        pickedUpCall(caller, me)
        val screen = matchStart()
        waitUntil { ShadowDialog.getLatestDialog() is ReasonDialog }
        assertEquals("You are in a call", (ShadowDialog.getLatestDialog() as ReasonDialog).viewBinding.tvContent.text.toString())
        // The refused start leaves the button unselected and the user outside the matching set.
        assertFalse(screen.findViewById<TextView>(R.id.fi).isSelected)
        assertTrue(me.data.user.id !in backend.misc.matching)
    }
}
