/*
 * Keeps one BusLiveData per key, created on first request. Non-sticky observers are registered
 * through wrappers that compare set counts, and a map from each observer to its wrapper lets
 * removal find what LiveData actually holds.
 */
package app.cylatix.syveza.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * App-wide messages by key. Each key has one live data, whatever type it is asked for with.
 * observe and observeForever get only values posted after they subscribe; observeSticky also
 * gets the latest one. value always holds the latest.
 */
object LiveDataBus {

    private val channels = HashMap<String, BusLiveData<Any?>>()

    /**
     * Synchronized, so concurrent first requests for one key get the same instance.
     */
    @Synchronized
    fun with(key: String): BusLiveData<Any?> = channels.getOrPut(key) { BusLiveData() }

    /**
     * type only steers the compile-time cast; nothing checks posted values against it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): BusLiveData<T> = with(key) as BusLiveData<T>

    class BusLiveData<T> : MutableLiveData<T>() {

        // Counts setValue calls; postValue ends in setValue on the main thread, so posts are
        // counted too.
        private var version = 0
        private val wrappers = HashMap<Observer<in T>, Observer<T>>()

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner, wrap(observer))
        }

        override fun observeForever(observer: Observer<in T>) {
            super.observeForever(wrap(observer))
        }

        fun observeSticky(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner, observer)
        }

        override fun removeObserver(observer: Observer<in T>) {
            val wrapper = wrappers.remove(observer)
            if (wrapper != null) {
                super.removeObserver(wrapper)
            } else {
                // When an owner's lifecycle ends, LiveData removes the registered wrapper itself
                // through this method, so the wrapper's map entry is dropped by value.
                wrappers.values.removeAll { it === observer }
                super.removeObserver(observer)
            }
        }

        /** Skips the value the live data already holds when the observer subscribes. */
        private fun wrap(observer: Observer<in T>): Observer<T> {
            val since = version
            // Example: subscribing at version 3, the held value arrives with version 3 and is
            // skipped; the next set makes 4 and is delivered.
            val wrapper = Observer<T> { if (version > since) observer.onChanged(it) }
            wrappers[observer] = wrapper
            return wrapper
        }
    }
}
