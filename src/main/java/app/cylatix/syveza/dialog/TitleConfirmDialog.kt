/*
 * Shows a centered dialog with a title or a fallback image, body text and one confirm button,
 * configured through the nested Builder. build copies the builder's values into a new dialog, and
 * onBindView writes them into the views and wires the button to the stored callback.
 */
package app.cylatix.syveza.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import base.BaseBindingDialog
import app.ui.binding.DialogTitleContentBinding
import ext.setOnSingleClickListener

class TitleConfirmDialog : BaseBindingDialog<DialogTitleContentBinding>() {

	private var title: String? = null

	private var content: String? = null

	private var confirmText: String? = null

	/**
	 * The callback receives the dialog itself, so the callback decides whether to dismiss it.
	 */
	private var confirmClickListener: ((TitleConfirmDialog) -> Unit)? = null

	override fun getWidth(): Int {
		return ViewGroup.LayoutParams.WRAP_CONTENT
	}

	override fun getGravity(): Int {
		return Gravity.CENTER
	}

	override fun onBindView() {
		super.onBindView()
		// Without a title the subtitle image takes its place
		if (title.isNullOrEmpty()) {
			viewBinding.ivSubTitle.visibility = View.VISIBLE
		} else {
			viewBinding.tvTitle.text = title
			viewBinding.ivSubTitle.visibility = View.GONE
		}
		viewBinding.tvContent.text = content
		viewBinding.btnConfirm.text = confirmText
		viewBinding.btnConfirm.setOnSingleClickListener(::onConfirmClick)
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onConfirmClick(view: View) {
		// With no callback, a tap does nothing here, because this method never dismisses and
		// closing is up to the callback.
		confirmClickListener?.invoke(this)
	}

	class Builder {

		private var title: String? = null

		private var content: String? = null

		private var confirmText: String? = null

		private var confirmClickListener: ((TitleConfirmDialog) -> Unit)? = null

		fun setTitle(title: String?): Builder {
			this.title = title
			return this
		}

		fun setContent(content: String?): Builder {
			this.content = content
			return this
		}

		fun setConfirm(
			confirmText: String?, listener: ((TitleConfirmDialog) -> Unit)?
		): Builder {
			this.confirmText = confirmText
			this.confirmClickListener = listener
			return this
		}

		/**
		 * Each call yields a new dialog holding a snapshot of the builder's current values.
		 */
		fun build(): TitleConfirmDialog {
			val dialog = TitleConfirmDialog()
			dialog.title = title
			dialog.content = content
			dialog.confirmText = confirmText
			dialog.confirmClickListener = confirmClickListener
			return dialog
		}
	}
}
