/*
 * A lifecycle observer that empties its queue list when the owner is destroyed. The pause and
 * resume callbacks only call the defaults.
 */
package app.cylatix.syveza.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DialogQueueUtils : DefaultLifecycleObserver {
    /**
     * Must be assigned before the owner's onDestroy runs, or clear() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var queue: ArrayList<Any>

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        queue.clear()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }
}
