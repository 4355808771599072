/*
 * Builds its whole layout in the constructor: a centered vertical column holding a spinner and,
 * when a message was given, white text under it.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A modal spinner shown while a request runs, with an optional line of text under it.
 */
class LoadingDialog @JvmOverloads constructor(context: Context, message: CharSequence? = null) : Dialog(context) {
    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER
        content.addView(ProgressBar(context))
        if (!message.isNullOrEmpty()) {
            content.addView(TextView(context).apply {
                text = message
                setTextColor(Color.WHITE)
            })
        }
        setContentView(content)
        // The back press can't dismiss it, so whoever shows it must call dismiss.
        setCancelable(false)
        // The transparent window leaves only the spinner and text visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
