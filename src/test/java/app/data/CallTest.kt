/*
 * Checks CallRepository from the callee's side of a call that another user dialled through the
 * backend. The callee sees the caller in the call detail, hangs up, finds the call in its records
 * and reports it. A third user signed in afterwards is refused the detail and sees no records.
 */
package app.data

import app.Client
import app.backend
import app.dataOf
import app.signIn
import app.token
import app.cylatix.syveza.mvvm.repository.CallRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallTest {

    @Test
    fun anotherUsersCallShowsInDetailHangUpAndRecords() = runBlocking {
        backend
        val caller = signIn("call-caller")
        signIn("call-stranger")
        val me = signIn("call-me")
        @Suppress("UNCHECKED_CAST")
        val dialled = dataOf(Client.call("POST", "call/dial", caller.token, "toUserId=${me.data.user.id}"))["call"] as Map<String, Any?>
        // Gson parses JSON numbers as Double, so the id is made a Long before it becomes the
        // string the repository takes.
        val callId = (dialled["id"] as Double).toLong().toString()
        val repo = CallRepository()

        // The callee's detail names the caller as fromUser.
        assertEquals(caller.data.user.id, repo.getCallDetail(callId).data!!.fromUser.id)
        assertEquals(-1, repo.hangUp(callId).data!!.call.hangUpType)
        val records = repo.getCallRecord(0).data!!.list
        assertEquals(listOf(caller.data.user.id), records.map { it.user.id })
        assertEquals(2, records.first().call.status)
        assertEquals(200, repo.report(callId).code)

        signIn("call-stranger")
        // The stranger is not part of the call, so it gets 403 on the detail and an empty record
        // list.
        assertEquals(403, repo.getCallDetail(callId).code)
        assertEquals(0, repo.getCallRecord(0).data!!.list.size)
    }
}
