/*
 * Robolectric tests of the follow, block and visit list screens. Each test signs users in through
 * named, sets up their relations with Client calls against the backend, then launches the screen.
 * It then polls with waitUntil until the expected nickname shows among the texts of the content
 * tree. View.texts walks that tree depth first and skips any view that is not visible, so text
 * inside a hidden branch never counts.
 */
package app.profile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.Client
import app.backend
import app.cylatix.syveza.ui.BlackListUI
import app.cylatix.syveza.ui.FollowUI
import app.cylatix.syveza.ui.VisitListUI
import app.signIn
import app.token
import app.waitUntil
import app.ui.binding.AvatarDeleteItemBinding
import adapterbase.BaseRecyclerAdapter
import backend.users
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The texts a view shows. */
fun View.texts(): List<String> = when {
    // A view that is not VISIBLE yields nothing, and its children are skipped too, because they
    // are reached only through this call.
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    // Example: a visible layout holding a visible TextView "A" and a gone TextView "B" yields
    // ["A"].
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Signs in a user of the backend with a nickname; the last one signed in is the app's user. */
fun named(device: String, nickname: String) = signIn(device).also {
    // The nickname is set with the token of the sign-in just made, and the sign-in result is
    // returned unchanged.
    Client.call("POST", "user", it.token, "nickname=$nickname")
}

/** The view an activity set as its content. */
fun android.app.Activity.contentView(): View = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

/**
 * The reified T lets a caller name the activity class without passing a Class argument.
 */
inline fun <reified T> intentOf(): Intent = Intent(ApplicationProvider.getApplicationContext(), T::class.java)

@RunWith(RobolectricTestRunner::class)
class ProfileListsTest {

    @Test
    fun followUiShowsTheFansAndTheUsersFollowed() {
        // The backend is read only for the effect of reading it first, and its value is discarded.
        backend
        val fan = named("lists-fan", "Fanny")
        val idol = named("lists-idol", "Idol")
        // The sign-in order matters: me is signed in last, so me becomes the app's user whose
        // lists are shown.
        val me = named("lists-me", "Me")
        Client.call("POST", "user/follow?toUserId=${me.data.user.id}", fan.token, "")
        Client.call("POST", "user/follow?toUserId=${idol.data.user.id}", me.token, "")

        // With key_param set to false, the pager must start on page 1, which lists Fanny; tapping
        // tvTab1 then moves it to page 0, which lists Idol.
        ActivityScenario.launch<FollowUI>(intentOf<FollowUI>().putExtra("key_param", false)).use { scenario ->
            scenario.onActivity { ui ->
                assertEquals(1, ui.mViewBinding.viewPage.currentItem)
                waitUntil { "Fanny" in ui.mViewBinding.root.texts() }
                ui.mViewBinding.tvTab1.performClick()
                assertEquals(0, ui.mViewBinding.viewPage.currentItem)
                waitUntil { "Idol" in ui.mViewBinding.root.texts() }
            }
        }
    }

    @Test
    fun blackListUnblocksAUser() {
        backend
        val pest = named("lists-pest", "Pest")
        val me = named("lists-blocker", "Me")
        Client.call("POST", "user/block?toUserId=${pest.data.user.id}", me.token, "")

        ActivityScenario.launch<BlackListUI>(intentOf<BlackListUI>()).use { scenario ->
            scenario.onActivity { ui ->
                waitUntil { "Pest" in ui.mViewBinding.root.texts() }
                // Row 0 is Pest, the only user me has blocked.
                val row = ui.mViewBinding.recyclerView.findViewHolderForAdapterPosition(0) as BaseRecyclerAdapter.BindingViewHolder
                (row.getBinding() as AvatarDeleteItemBinding).ivDelete.performClick()
                waitUntil { ui.mViewBinding.recyclerView.adapter!!.itemCount == 0 }
                // The entry for me must still exist as an empty list after the unblock; a missing
                // entry would be null and fail this assert.
                assertEquals(emptyList<Long>(), backend.users.blocks[me.data.user.id])
            }
        }
    }

    @Test
    fun visitListShowsWhoViewedTheProfile() {
        backend
        val visitor = named("lists-visitor", "Visitor")
        val me = named("lists-viewed", "Me")
        // The visitor fetching me's detail is the only action that makes the visitor appear in
        // me's visit list.
        Client.call("GET", "user/detailV2?id=${me.data.user.id}", visitor.token)

        ActivityScenario.launch<VisitListUI>(intentOf<VisitListUI>()).use { scenario ->
            scenario.onActivity { ui -> waitUntil { "Visitor" in ui.mViewBinding.root.texts() } }
        }
    }
}
