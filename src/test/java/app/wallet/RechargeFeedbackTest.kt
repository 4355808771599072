/*
 * Reaches the recharge feedback screen from the wallet, then checks its submit rules and what
 * arrives at the backend. Empty text is refused with one toast and text with no files with
 * another. The field holds at most 200 characters. After two pictures are picked and one deleted,
 * only the remaining file is uploaded and named in the feedback. Picking is done by filling the
 * screen's selectedMedia and its album adapter directly, with an empty LocalMedia as the last
 * tile. Uploads that already exist are recorded first so that only this test's uploads are
 * compared.
 */
package app.wallet

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.backend
import app.cylatix.call.R
import app.cylatix.syveza.ui.RechargeFeedbackUI
import app.cylatix.syveza.ui.WalletUI
import app.main.nextStarted
import app.signIn
import app.waitUntil
import backend.misc
import backend.users
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RechargeFeedbackTest {

    /**
     * Empty text or no file is refused; the text is cut at 200; a deleted file is not sent; the
     * others are uploaded with their tokens and the feedback names them.
     */
    @Test
    fun feedbackSendsTheTextAndTheFilesLeftAfterADelete() {
        backend
        val me = signIn("feedback-device")
        val earlier = backend.misc.uploads.keys.toSet() // other tests' uploads
        val wallet = Intent(ApplicationProvider.getApplicationContext(), WalletUI::class.java)
        // The wallet's feedback entry starts the feedback screen. Its intent is taken here and
        // launched on its own below.
        val intent = ActivityScenario.launch<WalletUI>(wallet).use { scenario ->
            scenario.onActivity { it.mViewBinding.tvRechargeFeedback.performClick() }
            nextStarted()!!
        }
        ActivityScenario.launch<RechargeFeedbackUI>(intent).use { scenario ->
            scenario.onActivity { ui ->
                val b = ui.mViewBinding
                b.btnSubmit.performClick()
                waitUntil { toastText() == ui.getString(R.string.a_n) }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // the button takes one tap a second
                b.etContent.setText("x".repeat(210))
                // The field keeps 200 of the 210 characters typed.
                assertEquals(200, b.etContent.text.length)
                b.btnSubmit.performClick()
                waitUntil { toastText() == ui.getString(R.string.a_m) }

                // what the picker hands back: two pictures, then the tile that picks more
                val picked = (1..2).map { n ->
                    val file = File(ui.cacheDir, "picked$n.jpg").apply { writeBytes(ByteArray(10 * n)) }
                    LocalMedia().apply {
                        path = file.absolutePath; realPath = file.absolutePath; fileName = file.name
                        mimeType = "image/jpeg"; size = file.length()
                    }
                }
                ui.selectedMedia.addAll(picked)
                // The adapter also gets a blank LocalMedia at the end, after the two pictures.
                ui.albumAdapter.setNewData((picked + LocalMedia()).toMutableList())
                waitUntil { b.recyclerView.findViewHolderForAdapterPosition(0) != null }
                // Tapping zt on the first tile deletes the 10-byte picture and leaves the 20-byte
                // one.
                b.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.zt).performClick()

                // The clock moves past the one-tap-a-second limit again before the final submit.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
                b.btnSubmit.performClick()
                waitUntil { b.successView.visibility == View.VISIBLE }
            }
        }
        val sent = backend.users.feedback.last { it["userId"] == me.data.user.id }
        assertEquals("x".repeat(200), sent["content"])
        // fileIds is a comma-separated string, and one id remains after the delete.
        assertEquals(1, (sent["fileIds"] as String).split(',').size)
        // Of this test's uploads, those whose second value is negative are dropped, and the one
        // left is the 20-byte file.
        assertEquals(listOf(20), backend.misc.uploads.filterKeys { it !in earlier }.values.map { it.second }.filter { it >= 0 })
    }
}
