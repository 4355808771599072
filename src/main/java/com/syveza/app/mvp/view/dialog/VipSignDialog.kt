/*
 * The companion's show builds the dialog, sets the callback and adds it to the given manager.
 */
package com.syveza.app.mvp.view.dialog

import androidx.fragment.app.FragmentManager
import app.cylatix.call.R
import app.ui.binding.ConfirmDialogBinding2
import base.BaseBindingDialog
import ext.setOnSingleClickListener

/** Tells a VIP user that today's VIP check-in is open; the button runs onSign and closes. */
class VipSignDialog : BaseBindingDialog<ConfirmDialogBinding2>() {

    /**
     * Held only in memory, so a dialog the system recreates after a configuration change has no
     * callback, and the button then only closes it.
     */
    private var onSign: (() -> Unit)? = null

    override fun onBindView() {
        viewBinding.tvContent.setText(R.string.vip_sign_content)
        viewBinding.tvSure.setText(R.string.vip_sign_button)
        viewBinding.tvSure.setOnSingleClickListener {
            // The callback runs first, while the dialog is still attached.
            onSign?.invoke()
            dismiss()
        }
    }

    companion object {
        fun show(manager: FragmentManager, onSign: () -> Unit) {
            VipSignDialog().apply { this.onSign = onSign }.show(manager)
        }
    }
}
