/*
 * Robolectric tests of the profile edit screen. They cover the nickname and intro, the album grid
 * with its add tile, and the avatar link. pick stands in for the picture selector: it resets the
 * selector's click throttle, taps the add tile, checks the selection limit the tap configured, and
 * hands the result straight to the selector's result listener. Results are then checked at the
 * backend, through Client or through backend.accountState.albums.
 */
package app.start

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.Client
import app.backend
import app.cylatix.call.R
import app.dataOf
import app.signIn
import app.token
import backend.accountState
import app.latestToast
import app.waitUntil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syveza.app.mvp.bean.ImagesBean
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.syveza.app.mvp.ui.activity.AvatarActivity
import com.syveza.app.mvp.ui.activity.EditInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditInfoTest {

    /**
     * The file holds 64 bytes, with values 0 to 63, so the picked file is never empty.
     */
    private fun picture() = File.createTempFile("album", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }

    /** Taps the album's "add" tile at [position], checks how many the picker allows, and picks [picture]. */
    private fun pick(grid: RecyclerView, position: Int, picture: File, allowed: Int = 8) {
        // the picker ignores a tap within 600 ms of its last one (of any test) or of the clock's start
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // The main looper is advanced one second so that the tap falls outside the 600 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The selector's config is read after the tap because the tap is what sets it for this
        // pick.
        val config = SelectorProviders.getInstance().selectorConfig
        assertEquals(allowed, config.maxSelectNum)
        // The chosen media goes straight to the result listener, so no selector screen is ever
        // shown.
        config.onResultCallListener.onResult(arrayListOf(LocalMedia().apply {
            path = picture.path; fileName = picture.name; size = picture.length()
        }))
    }

    @Test
    fun editsNicknameAndIntroAddsAndDeletesAlbumPicturesOpensAvatar() {
        val me = signIn("edit-info").token
        // The nickname and intro are seeded so the screen has known values to load.
        Client.call("POST", "user", me, "nickname=Ann&intro=Hi")
        // album() fetches afresh on each call, so waits see the backend's current state.
        fun album() = dataOf(Client.call("GET", "user/album", me))["images"] as List<*>
        val picture = picture()

        val scenario = ActivityScenario.launch<EditInfoActivity>(Intent(ApplicationProvider.getApplicationContext(), EditInfoActivity::class.java))
        scenario.onActivity { screen ->
            val nickname = screen.findViewById<EditText>(R.id.ju)
            val grid = screen.findViewById<RecyclerView>(R.id.c1)
            waitUntil { nickname.text.toString() == "Ann" && grid.findViewHolderForAdapterPosition(0) != null }
            pick(grid, 0, picture)
            // the picked picture shows at once (unsaved, id -1); the saved one comes with the album's reload
            waitUntil(30_000) { album().size == 1 && (grid.adapter as BaseQuickAdapter<*, *>).data.map { (it as ImagesBean).id } == listOf(album()[0].let { ((it as Map<*, *>)["id"] as Double).toInt() }, -1) }
            waitUntil { grid.findViewHolderForAdapterPosition(0) != null }
            // Clicking R.id.zt in the first tile is what empties the backend album in the wait
            // that follows.
            grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.zt).performClick()
            waitUntil { album().isEmpty() }

            screen.findViewById<android.view.View>(R.id.r5).performClick()
            // R.id.r5 starts AvatarActivity.
            assertEquals(AvatarActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

            nickname.setText("A")
            screen.findViewById<android.view.View>(R.id.dw).performClick()
            // The one-letter nickname "A" makes R.id.dw show R.string.a2p, and the screen stays
            // open.
            waitUntil { latestToast() == screen.getString(R.string.a2p) }
            nickname.setText("Bob Lee") // spaces are filtered out
            screen.findViewById<EditText>(R.id.jr).setText("Hello there")
            screen.findViewById<android.view.View>(R.id.dw).performClick()
            waitUntil { screen.isFinishing }
        }
        @Suppress("UNCHECKED_CAST")
        val user = dataOf(Client.call("GET", "user", me))["user"] as Map<String, Any?>
        // "Bob Lee" must be stored as "BobLee", and the intro as typed.
        assertEquals("BobLee", user["nickname"])
        assertEquals("Hello there", user["intro"])
    }

    @Test
    fun theAlbumHoldsEightPicturesAtMost() {
        val login = signIn("edit-info-full")
        // Seven pictures with ids 1 to 7 are preloaded directly into the backend's album store.
        val seven = (1..7).map { mapOf("id" to it.toLong(), "image" to "${backend.baseUrl}upload?key=$it") }
        backend.accountState.albums[login.data.user.id] = CopyOnWriteArrayList(seven)
        ActivityScenario.launch<EditInfoActivity>(intentOf<EditInfoActivity>()).use { scenario ->
            scenario.onActivity { screen ->
                val grid = screen.findViewById<RecyclerView>(R.id.c1)
                val tiles = { (grid.adapter as BaseQuickAdapter<*, *>).data.map { it as ImagesBean } }
                // Seven pictures plus the add tile make eight tiles.
                waitUntil { tiles().size == 8 }
                assertNull(tiles()[7].image) // the "add" tile
                // With seven pictures already held, the selector must allow 8 - 7 = 1 more.
                pick(grid, 7, picture(), allowed = 1)
                assertEquals(8, tiles().size) // the picked one takes the add tile's place
                assertNotNull(tiles()[7].image)
                // The wait ends once the backend holds 8 pictures and no tile keeps the unsaved id
                // -1.
                waitUntil { backend.accountState.albums[login.data.user.id]!!.size == 8 && tiles().size == 8 && tiles().none { it.id == -1 } }
            }
        }
    }
}
