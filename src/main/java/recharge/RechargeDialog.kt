/*
 * Builds a MessageDialog with a right OK button and an optional left cancel button, then shows it.
 */
package recharge

import androidx.fragment.app.FragmentManager
import app.cylatix.call.R
import app.cylatix.syveza.dialog.MessageDialog
import com.blankj.utilcode.util.StringUtils

/** A recharge message: its title and text, an OK button that runs onConfirm, and a cancel button when showCancel is set. */
object RechargeDialog {

    fun show(manager: FragmentManager, title: String, content: String, showCancel: Boolean, onConfirm: () -> Unit) {
        val builder = MessageDialog.Builder().setTitle(title).setContent(content)
            .setRightButton(StringUtils.getString(R.string.recharge_dialog_ok)) {
                // The dialog is dismissed before onConfirm runs.
                it.dismiss()
                onConfirm()
            }
        // The cancel button gets only a label here, with no action of its own.
        if (showCancel) builder.setLeftButton(StringUtils.getString(R.string.recharge_dialog_cancel))
        builder.build().show(manager)
    }
}
