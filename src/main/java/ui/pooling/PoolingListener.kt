/*
 * Callback run when ListenerHolder.release is called for the view it was added to.
 */
package ui.pooling

interface PoolingListener {
    fun onRelease()
}
