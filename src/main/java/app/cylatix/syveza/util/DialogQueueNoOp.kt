/*
 * A callback that accepts any value and does nothing.
 */
package app.cylatix.syveza.util

object DialogQueueNoOp : (Any) -> Unit {
    override fun invoke(act: Any) {}
}
