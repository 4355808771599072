/*
 * Keyboard and touch helpers for input fields. One hides the keyboard from an activity, one
 * reopens it when the field is tapped, and one tests whether a touch falls outside a view's bounds
 * on screen.
 */
package utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Touch and soft-keyboard helpers of input fields. */
object ViewTouchUtil {

    /** Hides the soft keyboard of the activity's focused window. */
    fun hideSoftInput(activity: Activity?) {
        // A null activity returns early. The decor view's token identifies the window whose
        // keyboard is hidden.
        val window = activity?.window ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /** A tap on the field makes it focusable again and brings up the keyboard. */
    @SuppressLint("ClickableViewAccessibility")
    fun bindEditText(editText: EditText) {
        // Reacts only to ACTION_UP, so the field becomes focusable and the keyboard opens when the
        // finger lifts.
        editText.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                v.isFocusable = true
                v.isFocusableInTouchMode = true
                v.requestFocus()
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(v, 0)
            }
            // Returning false leaves the event unconsumed, so the field's own touch handling, such
            // as placing the cursor, still runs.
            false
        }
    }

    /** Whether the touch lies outside the view on the screen. */
    fun isOutsideView(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // The rect is built in screen coordinates, the same space as rawX and rawY. For example, a
        // 100x40 view at (20, 300) contains x 20..119 and y 300..339, because the right and bottom
        // edges are excluded.
        val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        return !rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }
}
