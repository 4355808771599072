/*
 * Shows a centered title-and-content dialog built from a context, whose confirm button only closes
 * it.
 */
package app.cylatix.syveza.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import basedialog.BaseCenterDialog
import app.ui.binding.DialogTitleContentBinding
import ext.setOnSingleClickListener

class ConfirmDialog(context: Context) : BaseCenterDialog<DialogTitleContentBinding>(context) {

	override fun getGravity(): Int {
		return Gravity.CENTER
	}

	override fun onBindView() {
		super.onBindView()
		// The dialog takes no callback from the caller, so confirming and dismissing are the same
		// action.
		viewBinding.btnConfirm.setOnSingleClickListener(::onConfirmClick)
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onConfirmClick(view: View) {
		dismiss()
	}

}
