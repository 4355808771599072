/*
 * Watches the soft keyboard through window insets on an activity's decor view and reacts when it
 * opens or closes. attachActivity installs an insets listener that works out a keyboard height and
 * passes it to onKeyboardHeightChanged. A positive height gives the input field focus and reports
 * the height; zero removes focus and fires onHidden. In both cases the adjust view's bottom margin
 * is then set to that height. The setters return the instance so they can be chained, and the
 * field and adjust view must be set before insets arrive to be affected.
 */
package app.cylatix.syveza.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.blankj.utilcode.util.SizeUtils
import utils.ViewTouchUtil

class FloatKeyboard {

    private var afterLayoutCallback: (() -> Unit)? = null
    private var onHidden: (() -> Unit)? = null
    private var inputField: EditText? = null
    private var adjustView: View? = null
    private var keyboardHeight: Int = 846
    private var heightListener: ((Int) -> Unit)? = null
    private var activity: Activity? = null
    private var adjustEnabled = true

    fun setAdjustView(view: View): FloatKeyboard {
        adjustView = view
        return this
    }

    fun setOnHidden(callback: (() -> Unit)?): FloatKeyboard {
        onHidden = callback
        return this
    }

    fun setInputField(et: EditText): FloatKeyboard {
        inputField = et
        return this
    }

    fun releaseActivity() {
        ViewTouchUtil.hideSoftInput(activity)
    }

    fun getInputMethodManager(context: Context?): InputMethodManager? {
        if (context == null) {
            return null
        }
        return context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    fun setOnHeightChanged(listener: ((Int) -> Unit)?): FloatKeyboard {
        heightListener = listener
        return this
    }

    /**
     * Returns early if there is no field or no input method manager. The 50 ms post runs focus and
     * showSoftInput after the current message. Focusability is set first because requestFocus
     * fails on a view that is not focusable.
     */
    fun showKeyboard() {
        inputField ?: return
        val imm = getInputMethodManager(inputField?.context) ?: return

        inputField?.postDelayed({
            inputField!!.isFocusableInTouchMode = true
            inputField!!.isFocusable = true
            inputField!!.requestFocus()
            imm.showSoftInput(inputField, 0)
        }, 50)
    }

    private fun onKeyboardHeightChanged(height: Int) {
        if (height > 0) {
            keyboardHeight = height
            inputField?.isFocusable = true
            inputField?.isFocusableInTouchMode = true
            inputField?.requestFocus()
            heightListener?.invoke(height)
        } else {
            // Zero means hidden, and the field stays non-focusable until a later positive height
            // turns focus back on.
            inputField?.isFocusable = false
            inputField?.isFocusableInTouchMode = false
            inputField?.clearFocus()
            onHidden?.invoke()
        }

        // The margin is applied in both branches, so hiding resets it to 0.
        adjustView?.let { view ->
            if (adjustEnabled) {
                view.postBottomMargin(height) { afterLayoutCallback?.invoke() }
            }
        }
    }

    fun attachActivity(activity: Activity): FloatKeyboard {
        this.activity = activity
        activity.window.decorView.setOnApplyWindowInsetsListener(object : View.OnApplyWindowInsetsListener {
            private var oldValue = 0

            override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
                // Keyboard height: bottom window inset without the stable (navigation bar) part
                val currentValue = if (insets.systemWindowInsetBottom < insets.stableInsetBottom) {
                    insets.systemWindowInsetBottom
                } else {
                    insets.systemWindowInsetBottom - insets.stableInsetBottom
                }

                // oldValue holds the last height handled. A repeated zero still passes, so
                // onHidden fires on every zero dispatch, while a nonzero value acts only when it
                // changes. Heights at or under 50 dp count as hidden, e.g. a 40 dp inset becomes
                // 0.
                if (currentValue != oldValue || currentValue == 0) {
                    oldValue = currentValue
                    if (currentValue > SizeUtils.dp2px(50f)) {
                        onKeyboardHeightChanged(currentValue)
                    } else {
                        onKeyboardHeightChanged(0)
                    }
                }

                // Hands the insets back to the decor view's own handler, so default inset handling
                // still happens.
                return activity.window.decorView.onApplyWindowInsets(insets)
            }
        })

        return this
    }

    /**
     * Posts the change to run on the view's queue. The cast throws unless the parent supplies
     * MarginLayoutParams, and reassigning layoutParams makes the new margin take effect.
     */
    fun View.postBottomMargin(bottom: Int, callback: (() -> Unit)?) {
        post {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = bottom
            layoutParams = params
            callback?.invoke()
        }
    }
}
