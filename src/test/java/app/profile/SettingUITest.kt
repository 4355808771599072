/*
 * Robolectric test of the settings screen. It seeds a known cache file, checks the size the screen
 * shows, clears the cache, and checks the size again. It then taps each settings row and records
 * the activity each tap starts. The shadow application's started-activity queue is drained once
 * per tap, so the recorded intents follow the tap order.
 */
package app.profile

import androidx.test.core.app.ActivityScenario
import app.api.ApiPaths
import app.backend
import app.cylatix.syveza.ui.SettingUI
import app.waitUntil
import com.syveza.app.mvp.ui.activity.LanguageActivity
import com.syveza.app.mvp.ui.activity.UserFeedbackActivity
import com.syveza.app.mvp.ui.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingUITest {

    @Test
    fun settingsOpenTheirScreensAndShowAndClearTheCache() {
        backend
        named("settings-me", "Me")
        // The nim directory under the temp dir is emptied first, so the shown size counts only the
        // file this test writes.
        val cache = java.io.File(System.getProperty("java.io.tmpdir"), "nim").apply { deleteRecursively() } // other tests' files
        val cached = java.io.File(cache, "image").apply { mkdirs() }
        // 2048 bytes are written, and 2048 / 1024 = 2.00, so the screen must show "2.00KB".
        java.io.File(cached, "settings-test").writeBytes(ByteArray(2048))
        ActivityScenario.launch<SettingUI>(intentOf<SettingUI>()).use { scenario ->
            scenario.onActivity { ui ->
                val b = ui.mViewBinding
                waitUntil { b.tvCacheSize.text == "2.00KB" }
                b.itemCache.performClick()
                // After the cache row is tapped, the size must drop to "0.00B".
                waitUntil { b.tvCacheSize.text == "0.00B" }
                val app = shadowOf(ui.application)
                val opened = listOf(b.itemPrivacy, b.itemNotifications, b.itemAccount, b.itemLanguage, b.itemContactUs,
                    b.itemAgreement, b.itemPrivacyPolicy).map { it.performClick(); app.nextStartedActivity }
                assertEquals(listOf("app.cylatix.syveza.ui.PrivacySettingUI", "app.cylatix.syveza.ui.MessageSettingUI",
                    "com.syveza.app.mvp.ui.activity.AccountSafeActivity", LanguageActivity::class.java.name,
                    UserFeedbackActivity::class.java.name, WebActivity::class.java.name, WebActivity::class.java.name),
                    opened.map { it.component!!.className })
                // The last two rows both open WebActivity and differ only in the url extra.
                assertEquals(listOf(ApiPaths.termsOfUseUrl, ApiPaths.privacyPolicyUrl), opened.takeLast(2).map { it.getStringExtra("url") })
            }
        }
    }
}
