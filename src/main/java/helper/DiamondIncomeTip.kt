/*
 * Formats the earned amount into a localized string and shows it as a toast.
 */
package helper

import android.content.Context
import app.cylatix.call.R
import app.toast.ToastManager
import util.AccountUtil

object DiamondIncomeTip {
    /** Tells the user what a chat message earned them. */
    @JvmStatic
    fun show(context: Context?, amount: Double) {
        // A null context returns here, so nothing is shown.
        val text = context?.getString(R.string.chat_diamond_income, AccountUtil.formatAmount(amount, 1)) ?: return
        ToastManager.show(context, text)
    }
}
