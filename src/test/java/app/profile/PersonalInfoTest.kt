/*
 * Robolectric tests that open a user's profile screen against the shared backend and check what it
 * shows and where its controls lead. They cover details, album, gifts, private pictures, the
 * stream preview and its call prompt, following, chat and call, the more sheet, unlocking a
 * private picture, and the banner's previews. Profiles are mostly those of seeded hosts, looked up
 * by account name. Each is viewed by a freshly named user, who signs in last and is the app's
 * user. Private helpers move the main looper's clock, either a second past the click guard or a 50
 * ms frame, and take started intents off Robolectric's queue.
 */
package app.profile

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.Client
import app.backend
import app.cylatix.syveza.ui.PersonalInfoUI
import app.cylatix.syveza.ui.PrivatePictureUI
import app.cylatix.syveza.ui.VideoPreviewUI
import app.token
import app.ui.binding.ImageVideoBinding
import app.ui.binding.PrivatePictureBinding
import app.waitUntil
import backend.credit
import backend.following
import backend.gold
import backend.userView
import backend.users
import com.syveza.app.mvp.ui.activity.AnonReportActivity
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PersonalInfoTest {

    /**
     * A seeded account's id, looked up by name with the seed- prefix.
     */
    private fun host(name: String) = backend.accountFor("seed-$name").id

    /**
     * The profile screen takes the user id as a string extra named key_id.
     */
    private fun profileOf(id: Long) = ActivityScenario.launch<PersonalInfoUI>(intentOf<PersonalInfoUI>().putExtra("key_id", id.toString()))

    /** Past the single-click guard of the screens' buttons. */
    private fun aSecondLater() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

    /** Lets a frame's time pass, for layouts and scrolls. */
    private fun frame() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))

    /**
     * Takes the intent off the queue, so each call returns the next screen started, or null.
     */
    private fun nextStarted() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity

    @Test
    fun profileShowsTheUserTheirAlbumGiftsPrivatePicturesAndStream() {
        val anna = host("Anna")
        val giver = named("profile-giver", "Giver")
        // The giver gets 10 coins and sends gift 1, so the gift list holds one entry.
        backend.credit(giver.data.user.id, 10, "test")
        Client.call("POST", "gift/send", giver.token, "giftId=1&toUserId=$anna")
        named("profile-viewer", "Viewer")

        profileOf(anna).use { scenario ->
            scenario.onActivity { ui ->
                val b = ui.mViewBinding
                // A visible view4 is taken as the sign that the profile has loaded.
                waitUntil { b.view4.visibility == View.VISIBLE }
                // Other tests may have Anna in a call meanwhile.
                val state = backend.userView(anna)
                // The expected status follows the backend: active not 1 gives Offline, else inCall
                // 1 gives In a call, else Online.
                val online = if (state["active"] != 1) "Offline" else if (state["inCall"] == 1) "In a call" else "Online"
                val shown = b.root.texts()
                // On failure, the assertion message lists every text on screen.
                assertTrue(shown.toString(), shown.containsAll(listOf("Anna", "Female", "22", "US", online, "165cm", "60kg",
                    "Single", "60 coins/min", "40 coins/min")))
                listOf(b.bottomView, b.vipGuide, b.cardplay, b.view2, b.clPrivatePicture).forEach { assertEquals(View.VISIBLE, it.visibility) }
                // The call prompt starts hidden; it appears only once the preview has played 15 s.
                assertEquals(View.GONE, b.videoCall.visibility)
                assertEquals(1, b.indicatorRecyclerView.adapter!!.itemCount)
                assertEquals(1, b.albumRecyclerView.adapter!!.itemCount)
                assertEquals(1, b.rvPrivatePicture.adapter!!.itemCount)
                assertEquals(1, b.giftRecyclerView.adapter!!.itemCount)
            }
            // Seen once already: back on the page, the stream's call prompt shows at once.
            scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            scenario.onActivity { ui -> waitUntil { ui.mViewBinding.videoCall.visibility == View.VISIBLE } }
        }
    }

    /** Each user has a public id of their own: Anna's on her profile, another on Bella's. */
    @Test
    fun profileShowsTheUsersOwnPublicId() {
        named("profile-id-viewer", "Ider")
        // For each of two hosts, the backend's cuteId must be the text the profile shows.
        val shown = listOf(host("Anna"), host("Bella")).map { id ->
            val cuteId = backend.userView(id)["cuteId"].toString()
            profileOf(id).use { scenario -> scenario.onActivity { ui -> waitUntil { ui.mViewBinding.tvUserId.text.toString() == cuteId } } }
            cuteId
        }
        assertNotEquals(shown[0], shown[1])
    }

    @Test
    fun theStreamPreviewShowsItsCallPromptAfterFifteenSeconds() {
        val bella = host("Bella")
        named("profile-stream-viewer", "Streamer")
        profileOf(bella).use { scenario ->
            scenario.onActivity { ui ->
                val b = ui.mViewBinding
                waitUntil { b.cardplay.visibility == View.VISIBLE }
                // After 14 s the prompt is still hidden. Two more seconds, 16 in all, show it with
                // the cover, so the threshold lies between.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(14))
                assertEquals(View.GONE, b.videoCall.visibility)
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
                assertEquals(View.VISIBLE, b.videoCall.visibility)
                assertEquals(View.VISIBLE, b.videoCover.visibility)
            }
        }
    }

    @Test
    fun followAndUnfollowChangeTheFansAtTheBackendAndOnScreen() {
        val bella = host("Bella")
        val me = named("profile-follower", "Follower")
        profileOf(bella).use { scenario ->
            scenario.onActivity { ui ->
                val fans = ui.mViewBinding.tvFansNum
                // Waits for the fans count to load, then reads it as a number.
                waitUntil { fans.text.isNotEmpty() }
                val before = fans.text.toString().toInt()
                ui.mViewBinding.ivFollow.performClick()
                // Following adds one to the count, and the backend lists the follow.
                waitUntil { fans.text == "${before + 1}" }
                assertTrue(bella in backend.following(me.data.user.id))
                // A second passes before the unfollow tap, past the click guard.
                aSecondLater()
                ui.mViewBinding.ivFollow.performClick()
                waitUntil { fans.text == "$before" }
                assertTrue(bella !in backend.following(me.data.user.id))
            }
        }
    }

    @Test
    fun chatAndCallFromTheProfile() {
        val anna = host("Anna")
        named("profile-caller", "Caller")
        profileOf(anna).use { scenario ->
            scenario.onActivity { ui ->
                waitUntil { ui.mViewBinding.tvNickName.text == "Anna" }
                ui.mViewBinding.ivChat.performClick()
                val chat = nextStarted()
                assertEquals("com.syveza.app.mvp.ui.activity.IMActivity", chat.component!!.className)
                // The chat opens IMActivity with the IM username eve followed by the user's id.
                assertEquals("eve$anna", chat.getStringExtra("imUsername"))
                ui.mViewBinding.btnCall.performClick()
                val call = nextStarted()
                assertEquals(VideoCallActivity::class.java.name, call.component!!.className)
                // The call opens VideoCallActivity with userId as a Long extra.
                assertEquals(anna, call.getLongExtra("userId", 0))
            }
        }
    }

    /**
     * Opens the more sheet, then taps the one view in the latest dialog's window whose text
     * matches action. single fails if none or several match.
     */
    private fun chooseInMoreSheet(ui: PersonalInfoUI, action: String) {
        ui.mViewBinding.ivMore.performClick()
        val items = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(items, action, View.FIND_VIEWS_WITH_TEXT)
        items.single().performClick()
    }

    @Test
    fun moreSheetBlocksOrReportsTheUser() {
        // Pest is a fresh user, not a seeded host. The blocker signs in last and is the app's
        // user.
        val pest = named("profile-pest", "Pest").data.user.id
        val me = named("profile-blocker", "Blocker").data.user.id
        profileOf(pest).use { scenario ->
            scenario.onActivity { ui ->
                waitUntil { ui.mViewBinding.tvNickName.text == "Pest" }
                chooseInMoreSheet(ui, "Report")
                val report = nextStarted()
                assertEquals(AnonReportActivity::class.java.name, report.component!!.className)
                assertEquals(pest, report.getLongExtra("userId", 0))
                chooseInMoreSheet(ui, "Block")
                // Block finishes the profile, and the backend's block list for the blocker holds
                // just the blocked user.
                waitUntil { ui.isFinishing }
                assertEquals(listOf(pest), backend.users.blocks[me])
            }
        }
    }

    @Test
    fun privatePictureUnlocksWithCoinsAndAsksForThemWithoutAndTheProfileShowsItUnlocked() {
        val chloe = host("Chloe")
        val me = named("profile-unlocker", "Unlocker").data.user.id
        // The scenario stays open across the private-picture screen so it can be resumed
        // afterwards. The use at the end closes it.
        val profile = profileOf(chloe)
        // Visibility of the first thumbnail's lock overlay, or null while that row is unbound.
        fun lock(ui: PersonalInfoUI) = ui.mViewBinding.rvPrivatePicture.findViewHolderForAdapterPosition(0)
            ?.let { PrivatePictureBinding.bind(it.itemView).clLocked.visibility }
        profile.onActivity { ui ->
            waitUntil { ui.mViewBinding.rvPrivatePicture.adapter!!.itemCount == 1 }
            assertEquals(View.VISIBLE, lock(ui))
            ui.mViewBinding.rvPrivatePicture.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        // The intent the thumbnail tap started is launched as a real screen.
        ActivityScenario.launch<PrivatePictureUI>(nextStarted()).use { scenario ->
            scenario.onActivity { ui ->
                waitUntil { ui.supportFragmentManager.fragments.isNotEmpty() }
                val page = ui.supportFragmentManager.fragments.single() as app.cylatix.syveza.fm.PrivatePictureFm
                val coin = page.mViewBinding.tvCoin
                // Unlocking costs 30 coins. With none, the tap opens RechargeDialogUI instead.
                assertEquals("30 Coins", coin.text)
                coin.performClick()
                waitUntil { nextStarted()?.component?.className == "com.syveza.app.mvp.view.dialog.RechargeDialogUI" }
                // After 100 coins and the click guard, the tap unlocks the picture, leaving 70.
                backend.credit(me, 100, "test")
                aSecondLater()
                coin.performClick()
                waitUntil { page.mViewBinding.clBeLocked.visibility == View.GONE }
                assertEquals(View.VISIBLE, page.mViewBinding.clUnlocked.visibility)
                assertEquals(70L, backend.gold(me))
            }
        }
        // Back on the profile, which reloads its pictures on resume: the thumbnail is unlocked.
        profile.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED).use { scenario ->
            scenario.onActivity { ui -> waitUntil { frame(); lock(ui) == View.GONE } }
        }
    }

    @Test
    fun thumbnailsMarkTheVideoAndPickTheBannerPageWhoseImageOpensItsPreview() {
        val dana = host("Dana")
        named("profile-previewer", "Previewer")
        profileOf(dana).use { scenario ->
            scenario.onActivity { ui ->
                val thumbs = ui.mViewBinding.indicatorRecyclerView
                // This host has two media items. ivVideoPlay marks only the first as a video.
                waitUntil { thumbs.adapter!!.itemCount == 2 }
                // A frame per check lets the second thumbnail lay out and bind.
                waitUntil { frame(); thumbs.findViewHolderForAdapterPosition(1) != null }
                fun thumb(i: Int) = ImageVideoBinding.bind(thumbs.findViewHolderForAdapterPosition(i)!!.itemView)
                assertEquals(listOf(View.VISIBLE, View.GONE), listOf(thumb(0).ivVideoPlay.visibility, thumb(1).ivVideoPlay.visibility))
                val pager = ui.mViewBinding.banner.viewPager2
                val pages = pager.getChildAt(0) as RecyclerView
                // A tapped thumbnail turns the banner to its page (the banner's loop restarts) and takes the frame.
                fun tap(i: Int) {
                    thumbs.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
                    // Ten frames let the banner turn to the page and the thumbnails rebind.
                    repeat(10) { frame() }
                }
                tap(0)
                assertEquals(listOf(View.VISIBLE, View.GONE), listOf(thumb(0).ivFrame.visibility, thumb(1).ivFrame.visibility))
                tap(1)
                assertEquals(listOf(View.GONE, View.VISIBLE), listOf(thumb(0).ivFrame.visibility, thumb(1).ivFrame.visibility))
                // Tapping the banner page now on show, the second item's, opens the picture
                // selector's preview at position 0.
                pages.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
            }
        }
        val preview = nextStarted()
        assertEquals("com.luck.picture.lib.basic.PictureSelectorTransparentActivity", preview.component!!.className)
        assertEquals(0, preview.getIntExtra("com.luck.picture.lib.current_preview_position", -1))
    }

    @Test
    fun bannerVideoOpensTheVideoPreview() {
        val dana = host("Dana")
        named("profile-watcher", "Watcher")
        profileOf(dana).use { scenario ->
            scenario.onActivity { ui ->
                val pager = ui.mViewBinding.banner.viewPager2
                // Banner pages are rows of the ViewPager2's inner RecyclerView. The wait lasts
                // until the current page is bound; here that page holds the video.
                waitUntil { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) != null }
                (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
            }
        }
        val preview = nextStarted()
        // key_url carries the relative video path as stored, with no backend base in front.
        assertEquals("video/Dana.mp4", preview.getStringExtra("key_url"))
        ActivityScenario.launch<VideoPreviewUI>(preview).use { scenario ->
            scenario.onActivity { ui ->
                assertEquals("video/Dana.mp4", ui.mViewBinding.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
                ui.mViewBinding.ivClose.performClick()
                // Closing finishes the preview screen.
                assertTrue(ui.isFinishing)
            }
        }
    }
}
