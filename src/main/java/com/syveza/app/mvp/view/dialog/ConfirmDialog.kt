/*
 * Fills a two-button message dialog from the type given at construction and wires its buttons. The
 * confirm action is read at click time, so setOnConfirm works any time before the tap. Any type
 * other than 1 or 9 keeps the layout's own title and content text.
 */
package com.syveza.app.mvp.view.dialog

import android.content.Context
import android.view.View
import app.cylatix.call.R
import app.ui.binding.MessageDialogBinding
import basedialog.BaseCenterDialog
import ext.setOnSingleClickListener

/**
 * Asks the user to confirm an action: type 1 refusing a call, type 9 clearing an AI chat. Cancel closes it; confirm closes it
 * and runs the action given to setOnConfirm.
 */
class ConfirmDialog(context: Context, private val type: Int) : BaseCenterDialog<MessageDialogBinding>(context) {
    /**
     * A no-op until set, so confirming without setOnConfirm just closes the dialog.
     */
    private var onConfirm: () -> Unit = {}

    fun setOnConfirm(action: () -> Unit) {
        onConfirm = action
    }

    override fun onBindView() {
        viewBinding.ivSubTitle.visibility = View.GONE
        if (type == 1) {
            viewBinding.tvTitle.setText(R.string.refuse_call_title)
            viewBinding.tvContent.setText(R.string.refuse_call_message)
        } else if (type == 9) {
            viewBinding.tvTitle.setText(R.string.ai_chat_reset_title)
            viewBinding.tvContent.setText(R.string.ai_chat_reset_message)
        }
        viewBinding.btnLeft.setText(R.string.a24)
        viewBinding.btnRight.setText(R.string.confirm)
        viewBinding.btnLeft.setOnSingleClickListener { dismiss() }
        viewBinding.btnRight.setOnSingleClickListener {
            // The dialog closes before the action runs, so it is gone even if the action throws.
            dismiss()
            onConfirm()
        }
    }
}
