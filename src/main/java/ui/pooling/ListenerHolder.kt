/*
 * Collects pooling listeners for one view; release calls them newest first and keeps them in the
 * list.
 */
package ui.pooling

class ListenerHolder {
    val listeners = ArrayList<PoolingListener>()

    fun release() {
        for (i in listeners.indices.reversed()) {
            listeners[i].onRelease()
        }
    }
}
