/*
 * A single shared instance whose inject accepts a fragment and sets nothing on it.
 */
package inject

import androidx.fragment.app.Fragment

/**
 * Hands screens their dependencies. The screens that call it take theirs from their view models,
 * so there is nothing more to set on them.
 */
class Injector private constructor() {

    fun inject(fragment: Fragment) {}

    companion object {
        private val instance = Injector()

        @JvmStatic
        fun get() = instance
    }
}
