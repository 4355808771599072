/*
 * Delivers each posted event to every registered receiver, in registration order, always on the
 * main thread.
 */
package eventbus

import android.os.Handler
import android.os.Looper
import com.base.common.util.event.Event
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's event bus: screens and fragments registered here receive every posted Event on the
 * main thread.
 */
object EventBus {

    fun interface Receiver {
        fun receiverEvent(event: Event<*>)
    }

    /**
     * Copy-on-write lets a receiver register or unregister while an event is being delivered
     * without breaking the loop.
     */
    private val receivers = CopyOnWriteArrayList<Receiver>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun register(receiver: Receiver) {
        receivers.addIfAbsent(receiver)
    }

    @JvmStatic
    fun unregister(receiver: Receiver) {
        receivers.remove(receiver)
    }

    @JvmStatic
    fun post(event: Event<*>) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            receivers.forEach { it.receiverEvent(event) }
        } else {
            // Off the main thread, the call is posted again to the main looper, where it takes the
            // first branch.
            mainHandler.post { post(event) }
        }
    }
}
