/*
 * Wraps a plain Kotlin function as a LiveData Observer of Any?. Equality and hash both come from
 * the wrapped function, so two wrappers of the same function instance count as the same observer.
 */
package com.syveza.app.mvp.ui.activity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.Function1
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<Any?,Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) = function(t)

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter)return false
        return this.functionDelegate == other.functionDelegate
    }

    override val functionDelegate: Function<*>

        get() =function

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }

}
