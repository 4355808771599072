/*
 * Drives the VIP check-in screen against the in-process backend: each test signs in a fresh device
 * account, makes it VIP with pay, launches SignInUI and clicks the sign-in button, then checks
 * both the views and the backend's gold balance. The first test checks that one check-in a day is
 * allowed and that a second call is refused. The second test seeds two earlier check-ins so that
 * this click is the third, which also yields the milestone award.
 */
package app.wallet

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.Client
import app.backend
import app.pay
import app.cylatix.call.R
import app.cylatix.syveza.ui.SignInUI
import app.signIn
import app.token
import app.waitUntil
import backend.Backend
import backend.checkIns
import backend.gold
import com.syveza.app.mvp.view.dialog.AwardDialogBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /** A VIP user's calendar and awards; today's check-in gives its award once, a second one is refused. */
    @Test
    fun vipChecksInOnceADay() {
        // A bare expression kept only for the effect of evaluating backend, so it runs before
        // anything signs in.
        backend
        val me = signIn("sign-in-device")
        pay(me, "payment/buyVip", 11)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SignInUI::class.java)
        ActivityScenario.launch<SignInUI>(intent).use { scenario ->
            scenario.onActivity { ui ->
                val b = ui.mViewBinding
                // The calendar holds seven day cells; the test waits until they are bound before
                // clicking, so the button's state comes from loaded data.
                waitUntil { b.signRecyclerView.adapter?.itemCount == 7 }
                assertEquals(ui.getString(R.string.ui_sign_in), b.btnSignIn.text.toString())
                b.btnSignIn.performClick()
                // Clicking sends the check-in. The award dialog appears only after it is answered,
                // so the label and the day count are read after the dialog shows.
                waitUntil { ui.supportFragmentManager.fragments.any { it is AwardDialogBuilder } }
                assertEquals(ui.getString(R.string.ui_signed_in), b.btnSignIn.text.toString())
                assertEquals("1", b.tvDayCount.text.toString())
            }
        }
        // This only checks that some gold was credited. The exact amount depends on the weekday,
        // which is why the second test does the arithmetic.
        assertEquals(true, backend.gold(me.data.user.id) > 0)
        // asMap parses JSON numbers into Double, so the code is compared as 409.0. Checking in
        // again on the same day must be refused with this code.
        assertEquals(409.0, Backend.asMap(Client.call("POST", "checkIn/vip", me.token, ""))["code"])
    }

    /** The third check-in reaches the first milestone: its award shows after the day's and is credited too. */
    @Test
    fun theThirdCheckInBringsTheMilestoneAward() {
        backend
        val me = signIn("sign-in-milestone")
        pay(me, "payment/buyVip", 11)
        val today = java.time.LocalDate.now()
        // Two check-ins 9 and 8 days back give a running count of 2 (the wait below checks for
        // "2"), so this click becomes the third. Because both dates fall before the current week,
        // the calendar shows no check-in yet for today.
        backend.checkIns.vipDays[me.data.user.id] = java.util.concurrent.ConcurrentHashMap.newKeySet<java.time.LocalDate>()
            .apply { addAll(listOf(today.minusDays(9), today.minusDays(8))) } // two check-ins of an earlier week
        val before = backend.gold(me.data.user.id)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SignInUI::class.java)
        ActivityScenario.launch<SignInUI>(intent).use { scenario ->
            scenario.onActivity { ui ->
                val b = ui.mViewBinding
                waitUntil { b.signRecyclerView.adapter?.itemCount == 7 && b.tvDayCount.text.toString() == "2" }
                b.btnSignIn.performClick()
                // Two award dialogs are expected: the day's award first, then the milestone's.
                // last() therefore picks the milestone.
                waitUntil { ui.supportFragmentManager.fragments.filterIsInstance<AwardDialogBuilder>().size == 2 }
                val milestone = ui.supportFragmentManager.fragments.filterIsInstance<AwardDialogBuilder>().last()
                // viewBinding is only readable once the fragment's view exists, and the dialog is
                // added before that happens.
                waitUntil { milestone.view != null }
                assertEquals(ui.getString(R.string.ui_milestone_award_title), milestone.viewBinding.tvTitle.text.toString())
                assertEquals(String.format(ui.getString(R.string.ui_sign_in_success_content), "50"), milestone.viewBinding.tvAward.text.toString())
            }
        }
        // Monday is dayOfWeek 1, so it maps to index 0. On a Wednesday, for example, the index is
        // 2 and the day gives 20, so the balance must rise by 20 + 50 = 70.
        val day = listOf(10, 10, 20, 20, 30, 30, 50)[java.time.LocalDate.now().dayOfWeek.value - 1]
        assertEquals(before + day + 50, backend.gold(me.data.user.id))
    }
}
