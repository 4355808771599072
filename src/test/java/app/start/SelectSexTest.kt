/*
 * Checks how SelectSexActivity validates and saves. Done with no gender picked gives the
 * pick-gender toast, and a one-letter name gives another toast. A valid gender and name are saved
 * at the backend together with the avatar from the intent's avatarPath extra, and then
 * MainActivity opens. Each refusal is a toast, so the test waits for the exact string before the
 * next tap.
 */
package app.start

import android.widget.EditText
import android.view.View
import androidx.test.core.app.ActivityScenario
import app.backend
import app.cylatix.call.R
import app.latestToast
import app.signIn
import app.waitUntil
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.activity.SelectSexActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectSexTest {

    @Test
    fun genderAndNameAreSavedAtTheBackendThenTheMainScreenOpens() {
        val id = signIn("select-sex").data.user.id
        val intent = intentOf<SelectSexActivity>().putExtra("nickName", "Gi").putExtra("avatarPath", "https://pics.example/g.png")
        ActivityScenario.launch<SelectSexActivity>(intent).onActivity { screen ->
            val done = screen.findViewById<View>(R.id.btn_done)
            done.performClick()
            waitUntil { latestToast() == screen.getString(R.string.start_pick_gender) }
            screen.findViewById<View>(R.id.tv_female).performClick()
            screen.findViewById<EditText>(R.id.et_nickname).setText("G")
            done.performClick()
            // A one-letter name is refused here, while the four-letter name below is accepted.
            waitUntil { latestToast() == screen.getString(R.string.a2p) }
            screen.findViewById<EditText>(R.id.et_nickname).setText("Gina")
            done.performClick()
            waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
            assertStarted(screen, MainActivity::class.java)
        }
        val user = backend.accounts[id]!!.user
        // The female tap is stored as "F", and the avatar stored is the URL passed in the
        // avatarPath extra.
        assertEquals(listOf("F", "Gina", "https://pics.example/g.png"), listOf(user["gender"], user["nickname"], user["avatar"]))
    }
}
