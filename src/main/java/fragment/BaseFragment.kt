package fragment

import androidx.fragment.app.Fragment

/**
 * Fragment base whose hosting BaseUI offers it the back press first.
 */
open class BaseFragment : Fragment() {

    /** True when the fragment consumed the back press. */
    open fun handleBackPressed(): Boolean = false
}
