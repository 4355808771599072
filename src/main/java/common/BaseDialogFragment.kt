/*
 * The one-argument show tags each dialog with its subclass's simple name, so findFragmentByTag
 * with that name finds one that is showing.
 */
package common

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the app's dialog fragments.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /** Shows the dialog, tagged with its class name. */
    open fun show(manager: FragmentManager) {
        show(manager, javaClass.simpleName)
    }
}
