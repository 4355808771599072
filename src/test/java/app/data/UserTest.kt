/*
 * Checks UserRepository's profile, follow, fan and blacklist calls against the backend. It also
 * checks that a profile update reaches the user cached by MyApplication. The second test checks
 * that unknown users and unknown fields come back with the HTTP error code rather than data.
 */
package app.data

import app.Client
import app.backend
import app.signIn
import app.token
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.syveza.app.mvp.application.MyApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserTest {

    @Test
    fun profileUpdateFollowsFansAndBlocks() = runBlocking {
        backend
        val fan = signIn("user-fan")
        val me = signIn("user-me")
        val repo = UserRepository()
        assertEquals(200, repo.updateUser("nickname=Zed&region=US").code)
        assertEquals("Zed", repo.getUser().data!!.user.nickname)
        // The update must also refresh the signed-in user held by the application, not only the
        // backend copy.
        assertEquals("Zed", MyApplication.getCurrentUser().nickname)

        val host = repo.getActiveList().data!!.list.first().user
        assertEquals(200, repo.follow(true, host.id.toString()).code)
        // After follow(true, ...) the host's detail reads liked as 1.
        assertEquals(1, repo.getUserDetail(host.id.toString()).data!!.user.liked)
        assertEquals(listOf(host.id), repo.getFollowList(0).data!!.list.map { it.id })

        // The fan signed in earlier follows this user directly through the backend with its own
        // token, so the fans list has exactly that one entry.
        Client.call("POST", "user/follow?toUserId=${me.data.user.id}", fan.token, "")
        assertEquals(listOf(fan.data.user.id), repo.getFansList(0).data!!.list.map { it.id })

        repo.addBlacklist(host.id.toString())
        assertEquals(listOf(host.id), repo.getBlackList(0).data!!.list.map { it.id })
        // Blacklisting the followed host also drops it from the follow list.
        assertEquals(0, repo.getFollowList(0).data!!.list.size)
        repo.removeBlacklist(host.id.toString())
        assertEquals(0, repo.getBlackList(0).data!!.list.size)
    }

    @Test
    fun wrongRequestsGetTheErrorBody() = runBlocking {
        backend
        signIn("user-errors")
        val repo = UserRepository()
        // An id with no user gives 404 for follow and detail, and an unknown profile field gives
        // 400.
        assertEquals(404, repo.follow(true, "999999").code)
        assertEquals(400, repo.updateUser("unknown=1").code)
        assertEquals(404, repo.getUserDetail("999999").code)
    }
}
