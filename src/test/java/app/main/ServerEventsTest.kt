/*
 * Checks that events the backend pushes over the app's socket arrive on the app's EventBus. Two
 * users sign in, and a receiver records every Event. onMainCreated starts the app side for the
 * signed-in user, and the wait confirms the backend sees its socket. Dials, a match, a VIP
 * purchase and a hung-up call at the backend then each push an event. Once all six paths have
 * arrived, two payloads are read: one from a recorded event, one from LiveDataBus.
 */
package app.main

import app.Client
import app.backend
import app.pickedUpCall
import app.pay
import app.signIn
import app.token
import app.waitUntil
import app.cylatix.syveza.bus.LiveDataBus
import backend.credit
import backend.sockets
import com.base.common.util.event.Event
import com.syveza.app.mvp.application.MyApplication
import eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerEventsTest {

    @Test
    fun serverEventsReachTheAppsBusOverTheSocket() {
        backend
        val host = signIn("events-host")
        // This user signs in last, so it is the app's user that the events are addressed to.
        val me = signIn("events-me")
        val myId = me.data.user.id
        val events = mutableListOf<Event<*>>()
        val receiver = EventBus.Receiver { events.add(it) }
        EventBus.register(receiver)
        MyApplication.getInstance().onMainCreated()
        waitUntil { backend.sockets.open.containsKey(myId) }

        Client.call("POST", "call/dial", host.token, "toUserId=$myId")
        Client.call("POST", "freeCall/dial", host.token, "toUserId=$myId")
        backend.credit(host.data.user.id, 100, "test")
        backend.credit(myId, 100, "test")
        // Both users have 100 coins and start type-1 matching, so the call picked up below carries
        // fromMatch 1.
        Client.call("POST", "match2/start", host.token, "type=1")
        Client.call("POST", "match2/start", me.token, "type=1")
        pay(me, "payment/buyVip", 11)
        val callId = pickedUpCall(host, me)
        Client.call("POST", "call/hangUp", host.token, "callId=$callId")

        val paths = listOf("ws/call/dial", "ws/freeCall/dial", "ws/call/pickUp", "ws/checkIn/payUser/start",
            "ws/vip/bonus/gold", "ws/rating/show")
        // The receiver is unregistered once all paths are in, so it does not keep collecting after
        // the test.
        waitUntil { events.map { it.key }.containsAll(paths) }
        EventBus.unregister(receiver)
        val pickUp = JSONObject(events.first { it.key == "ws/call/pickUp" }.data as String).getJSONObject("data")
        assertEquals(1, pickUp.getJSONObject("call").getInt("fromMatch"))
        // The bonus payload is also held in LiveDataBus under the same key, as a JSON string.
        val bonus = JSONObject(LiveDataBus.with("ws/vip/bonus/gold").value as String)
        assertEquals(300, bonus.getJSONObject("data").getInt("gold"))
    }
}
