/*
 * Checks VideoStreamRepository's live calls against the seeded backend hosts: listing, entering a
 * stream, sending chat messages and leaving. The second test sends MESSAGE_LIMIT messages into one
 * stream and expects the next one to come back refused with isReachLimit set.
 */
package app.data

import app.backend
import backend.MESSAGE_LIMIT
import app.signIn
import app.cylatix.syveza.mvvm.repository.VideoStreamRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveTest {

    @Test
    fun liveListWatchMessageAndLeave() = runBlocking {
        backend
        signIn("live-viewer")
        val repo = VideoStreamRepository()
        val hosts = repo.getOnlineList(0).data!!.list
        assertEquals(3, hosts.size)
        assertEquals(2, repo.getMessageOnlineList(2).data!!.list.size)
        val host = hosts.first()
        val watch = repo.enterLiveStream(host.id.toInt()).data!!
        // Entering a host returns the stream the list advertised for that host, and the later
        // calls name that stream.
        assertEquals(host.liveStreamId, watch.streamId)
        // A message sent while watching passes the check.
        assertTrue(repo.checkPreVideoStreamIm(watch.streamId, "hi").isSuccess)

        // leaving names the stream left, so a message there is refused afterwards
        assertTrue(repo.quitLiveStream(host.id.toInt(), watch.streamId).isSuccess)
        assertEquals(403, repo.checkPreVideoStreamIm(watch.streamId, "hi").code)
    }

    @Test
    fun messagesPastTheLimitAreRefusedAsReachLimit() = runBlocking {
        backend
        signIn("live-chatty")
        val repo = VideoStreamRepository()
        val host = repo.getOnlineList(0).data!!.list.last()
        val stream = repo.enterLiveStream(host.id.toInt()).data!!.streamId
        // Each of the first MESSAGE_LIMIT messages must pass, so the one after them is the first
        // refused.
        repeat(MESSAGE_LIMIT) { assertTrue(repo.checkPreVideoStreamIm(stream, "m$it").isSuccess) }
        val refused = repo.checkPreVideoStreamIm(stream, "one more")
        assertTrue(!refused.isSuccess && refused.isReachLimit)
    }
}
