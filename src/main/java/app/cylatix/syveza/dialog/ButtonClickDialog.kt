/*
 * Shows a centered dialog sized to its content whose OK button runs a listener supplied by the
 * caller.
 */
package app.cylatix.syveza.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import base.BaseBindingDialog
import app.ui.binding.DialogSubtitleBinding
import ext.setOnSingleClickListener

class ButtonClickDialog : BaseBindingDialog<DialogSubtitleBinding>() {

	private var clickListener: View.OnClickListener? = null

	override fun getWidth(): Int {
		return ViewGroup.LayoutParams.WRAP_CONTENT
	}

	override fun getGravity(): Int {
		return Gravity.CENTER
	}

	override fun onBindView() {
		super.onBindView()
		viewBinding.btnOk.setOnSingleClickListener(clickListener)
	}

	/**
	 * Call this before the view is bound, because onBindView reads the field only once; a later
	 * call does not reach the button.
	 */
	fun setClickListener(clickListener: View.OnClickListener?) {
		this.clickListener = clickListener
	}

}
