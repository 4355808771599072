/*
 * setOnDismissCallback sets the dialog's single dismiss listener, so a later call replaces an
 * earlier callback, and the confirm button's dismiss triggers it too.
 */
package com.syveza.app.mvp.view.dialog

import android.content.Context
import app.cylatix.call.R
import app.ui.binding.ConfirmDialogBinding
import basedialog.BaseCenterDialog
import ext.setOnSingleClickListener

/** Shows the reason the server gave for refusing something; the button closes it. */
class ReasonDialog(context: Context?, private val type: Int, private val reason: String?) :
    BaseCenterDialog<ConfirmDialogBinding>(context!!) {

    override fun onBindView() {
        // A null reason leaves the content empty.
        viewBinding.tvContent.text = reason
        viewBinding.btnOk.setText(R.string.confirm)
        viewBinding.btnOk.setOnSingleClickListener { dismiss() }
    }

    /** Runs once the dialog is closed, however it was. */
    fun setOnDismissCallback(callback: () -> Unit) = setOnDismissListener { callback() }
}
