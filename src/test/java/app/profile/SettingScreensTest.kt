/*
 * Robolectric tests of settings screens: the gift board privacy switch, the anonymous report and
 * feedback forms, and the language list. Each backend test signs in through named, drives the
 * screen through its views, and waits with waitUntil. It then checks the outcome at the backend,
 * either through Client or through the backend's stored records. The report and feedback screens
 * expose no binding, so their layouts are bound from the activity's content view.
 */
package app.profile

import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.Client
import app.backend
import app.cylatix.syveza.ui.PrivacySettingUI
import app.dataOf
import app.token
import app.waitUntil
import backend.profile
import com.syveza.app.mvp.ui.activity.AnonReportActivity
import com.syveza.app.mvp.ui.activity.LanguageActivity
import com.syveza.app.mvp.ui.activity.UserFeedbackActivity
import app.ui.binding.AnonymousReportBinding
import app.ui.binding.FeedbackBinding2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {

    @Test
    fun giftBoardSwitchLoadsAndSavesAtTheBackend() {
        backend
        val me = named("privacy-me", "Me")
        // The gift board is stored as 0 first, so the switch must load unchecked.
        Client.call("POST", "user", me.token, "showGiftBoard=0")

        ActivityScenario.launch<PrivacySettingUI>(intentOf<PrivacySettingUI>()).use { scenario ->
            scenario.onActivity { ui ->
                val switch = ui.mViewBinding.sbShowSocialInfo
                // Reading isChecked before the user info has loaded would see the switch's
                // default, not the backend's value.
                waitUntil { ui.getPrivacyViewModel().getUserInfoLiveData().value != null }
                assertFalse(switch.isChecked)
                val time = SystemClock.uptimeMillis()
                // A down and up pair at (5, 5) that share one downTime, with the up 50 ms later,
                // drives the switch through its touch handling as a tap would.
                switch.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
                switch.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
                waitUntil { switch.isChecked }
                // The stored flag is compared as the Double 1.0, the form the number takes once
                // dataOf has parsed the response.
                assertEquals(1.0, (dataOf(Client.call("GET", "user", me.token))["info"] as Map<*, *>)["showGiftBoard"])
            }
        }
    }

    @Test
    fun anonymousReportReachesTheBackend() {
        backend
        val pest = named("report-pest", "Pest")
        val me = named("report-me", "Me")

        // The userId extra names the reported user, pest.
        ActivityScenario.launch<AnonReportActivity>(intentOf<AnonReportActivity>().putExtra("userId", pest.data.user.id)).use { scenario ->
            scenario.onActivity { activity ->
                val binding = AnonymousReportBinding.bind(activity.contentView())
                binding.editAnon.setText("Rude")
                binding.tvSubmit.performClick()
                // Finishing is the signal that the submit went through.
                waitUntil { activity.isFinishing }
            }
        }
        // This is checked after the scenario closes. The record must pair the reporter me with the
        // target pest and the typed text.
        assertTrue(backend.profile.complaints.any { it["userId"] == me.data.user.id && it["toUserId"] == pest.data.user.id && it["content"] == "Rude" })
    }

    @Test
    fun feedbackReachesTheBackend() {
        backend
        val me = named("feedback-me", "Me")

        ActivityScenario.launch<UserFeedbackActivity>(intentOf<UserFeedbackActivity>()).use { scenario ->
            scenario.onActivity { activity ->
                val binding = FeedbackBinding2.bind(activity.contentView())
                binding.btnSubmit.performClick()
                // A submit with empty fields must leave the screen open.
                assertFalse(activity.isFinishing)
                binding.etContent.setText("Great app")
                binding.etEmail.setText("me@mail.example")
                binding.btnSubmit.performClick()
                waitUntil { activity.isFinishing }
            }
        }
        // The stored feedback must carry the user, the content and the email typed on the second
        // try.
        assertTrue(backend.profile.feedback.any { it["userId"] == me.data.user.id && it["content"] == "Great app" && it["email"] == "me@mail.example" })
    }

    @Test
    fun aLanguageTappedBecomesTheAppsLanguage() {
        ActivityScenario.launch<LanguageActivity>(intentOf<LanguageActivity>()).use { scenario ->
            scenario.onActivity { activity ->
                val list = activity.mViewBinding.recyclerView
                // A RecyclerView makes no view holders until it is measured and laid out, so
                // without this the lookup of position 1 would return null.
                list.measure(0, 0); list.layout(0, 0, 480, 800)
                list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
                // Tapping row 1 must make "es" the application locale.
                assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
                // The locales are reset to the empty list so that later tests do not inherit
                // Spanish.
                AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList())
            }
        }
    }
}
