/*
 * A plain Dialog whose window is anchored to the bottom of the screen from construction on.
 */
package com.syveza.app.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity

/** A dialog at the bottom of the call screen. */
class CallBottomDialog(context: Context) : Dialog(context) {
    init {
        window?.setGravity(Gravity.BOTTOM)
    }
}
