// Stand-in for the Singular attribution SDK (com.singular.sdk), an analytics service that can't be
// had here: it needs no init, records the events and the user id it is given, in order, and sends
// nothing.
package com.singular.sdk

/** The standard event names. */
@Suppress("EnumEntryName")
enum class Events {
    sngLogin
}

object Singular {
    /** The events tracked so far, by name. */
    @JvmStatic
    val events: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    /** The user id set last. */
    @Volatile
    @JvmStatic
    var userId: String? = null
        private set

    /**
     * Only appends the name here; the real SDK reports the event to Singular.
     */
    @JvmStatic
    fun event(name: String): Boolean = events.add(name)

    @JvmStatic
    fun setCustomUserId(userId: String?) {
        this.userId = userId
    }
}
