/*
 * start names the event and clears earlier steps, addEvent appends steps in order, and end writes
 * them at info level under the module tag, then resets the name and the list.
 */
package app.cylatix.syveza.entity

import android.util.Log

/**
 * The steps of one UI event of a module (for example "Pay"), between start(name) and end(); end()
 * writes them to the log.
 */
class UIEventEntity(val module: String) {
    private var name: String? = null
    private val events = mutableListOf<EventEntity>()

    fun start(name: String) {
        this.name = name
        events.clear()
    }

    fun addEvent(event: EventEntity) {
        events.add(event)
    }

    fun end() {
        // Without a start the line begins with an empty name, and the steps are joined with "; ".
        Log.i(module, "${name ?: ""}: ${events.joinToString("; ")}")
        name = null
        events.clear()
    }
}
