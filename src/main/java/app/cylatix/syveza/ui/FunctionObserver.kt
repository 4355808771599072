/*
 * Adapts a plain function into a LiveData Observer by forwarding each changed value to it.
 */
package app.cylatix.syveza.ui

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
