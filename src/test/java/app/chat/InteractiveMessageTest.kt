/*
 * Checks the interactive messages screen, a pager with a likes page at index 0 and a followers
 * page at index 1, against backend data made over HTTP. A seeded user follows the app's user and
 * likes that user's post. The screen then opens on the page that selectPage names. Each page's
 * list is found by the tag the pager's fragment adapter gives its fragments, and taps on a row are
 * checked through the intents the screen starts.
 */
package app.chat

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.Client
import app.backend
import app.cylatix.call.R
import app.token
import app.waitUntil
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.activity.InteractiveMessageActivity
import com.syveza.app.mvp.ui.adapter.IteractionIteraAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InteractiveMessageTest {

    /** The list of the pager's page [index]. */
    private fun InteractiveMessageActivity.page(index: Int): RecyclerView =
        supportFragmentManager.findFragmentByTag("android:switcher:${R.id.chat_pager}:$index")!!.requireView().findViewById(R.id.zw)

    /**
     * The follower row names the follower. Its R.id.zk opens a chat with the follower's IM
     * account, and its R.id.gg passes the follower's id as key_id. The like row shows the post
     * text, and R.id.a_d flips between the strings tn and tm.
     */
    @Test
    fun bothListsShowTheirNoticesAvatarOpensTheProfileSayHiTheChat() {
        backend
        val bella = seedUser("Bella")
        // Uses the device name seedUser gives the seeded account, so the app signs in as that
        // account, whose post the like below finds.
        val me = chatUser("seed-Anna", "Anna")
        Client.call("POST", "user/follow?toUserId=${me.data.user.id}", bella.token, "")
        val posts = Client.call("GET", "post/user?userId=${me.data.user.id}", bella.token)
        // Takes the first id in the post list JSON; the !! fails when the user has no post.
        val postId = Regex("\"id\":(\\d+)").find(posts)!!.groupValues[1]
        Client.call("POST", "post/like?postId=$postId", bella.token, "")

        val intent = Intent(ApplicationProvider.getApplicationContext(), InteractiveMessageActivity::class.java).putExtra("selectPage", 1)
        ActivityScenario.launch<InteractiveMessageActivity>(intent).use { scenario ->
            scenario.onActivity { screen ->
                val pager = screen.findViewById<ViewPager>(R.id.chat_pager)
                // selectPage 1 opens the followers page.
                assertEquals(1, pager.currentItem)
                val followers = screen.page(1)
                waitUntil { (followers.adapter as IteractionIteraAdapter).data.isNotEmpty() }
                val row = followers.findViewHolderForAdapterPosition(0)!!.itemView
                assertEquals("Bella", row.findViewById<TextView>(R.id.a8k).text.toString())

                row.findViewById<View>(R.id.zk).performClick()
                val chat = shadowOf(screen).nextStartedActivity
                assertEquals(IMActivity::class.java.name, chat.component!!.className)
                assertEquals(bella.im, chat.getStringExtra("imUsername"))
                row.findViewById<View>(R.id.gg).performClick()
                assertEquals(bella.data.user.id.toString(), shadowOf(screen).nextStartedActivity.getStringExtra("key_id"))

                // The likes page comes from page(0) only after the pager has moved to it.
                pager.currentItem = 0
                val likes = screen.page(0)
                waitUntil { (likes.adapter as IteractionIteraAdapter).data.isNotEmpty() }
                val like = likes.findViewHolderForAdapterPosition(0)!!.itemView
                assertEquals("Hello from Anna", like.findViewById<TextView>(R.id.a8j).text.toString())
                like.findViewById<View>(R.id.a_d).performClick()
                // The first flip waits for the server, while the second is checked at once.
                waitUntil { like.findViewById<TextView>(R.id.a_d).text.toString() == screen.getString(R.string.tn) }
                like.findViewById<View>(R.id.a_d).performClick()
                assertEquals(screen.getString(R.string.tm), like.findViewById<TextView>(R.id.a_d).text.toString())
            }
        }
    }
}
