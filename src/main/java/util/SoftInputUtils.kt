/*
 * Sets up an EditText for single-line send input, and shows or hides the soft keyboard through
 * blankj KeyboardUtils.
 */
package util

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils

/** The soft keyboard of a text input. */
object SoftInputUtils {

    /** One line of text, sent with the keyboard's send key. */
    fun configureInput(editText: EditText) {
        editText.setSingleLine()
        editText.imeOptions = EditorInfo.IME_ACTION_SEND
    }

    fun showSoftInput(activity: Activity?, editText: EditText) {
        // The field takes focus first so the keyboard attaches to it.
        editText.requestFocus()
        KeyboardUtils.showSoftInput(editText)
    }

    fun hideSoftInput(activity: Activity?) {
        // A null activity does nothing.
        activity?.let { KeyboardUtils.hideSoftInput(it) }
    }
}
