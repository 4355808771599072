/*
 * Shows a centered message dialog with a title or a fallback image, body text and two buttons. The
 * nested Builder collects the texts and callbacks, and build copies them into a new dialog whose
 * onBindView pushes them into the views.
 */
package app.cylatix.syveza.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import base.BaseBindingDialog
import app.ui.binding.MessageDialogBinding
import ext.setOnSingleClickListener

class MessageDialog : BaseBindingDialog<MessageDialogBinding>() {

	private var title: String? = null

	private var content: String? = null

	private var leftText: String? = null

	private var rightText: String? = null

	/**
	 * The callback receives the dialog itself, so it can call dismiss on it when it is done.
	 */
	private var leftClickListener: ((MessageDialog) -> Unit)? = null

	private var rightClickListener: ((MessageDialog) -> Unit)? = null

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
		viewBinding.btnLeft.text = leftText
		viewBinding.btnRight.text = rightText
		viewBinding.btnLeft.setOnSingleClickListener(::onLeftClick)
		viewBinding.btnRight.setOnSingleClickListener(::onRightClick)
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onLeftClick(view: View) {
		// A null listener falls back to dismiss. A supplied listener replaces that fallback, so it
		// must close the dialog itself if the dialog should close.
		leftClickListener?.invoke(this) ?: run { dismiss() }
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onRightClick(view: View) {
		// There is no fallback here: with a null listener, this method does nothing on a tap.
		rightClickListener?.invoke(this)
	}

	class Builder {

		private var title: String? = null

		private var content: String? = null

		private var leftText: String? = null

		private var rightText: String? = null

		private var leftClickListener: ((MessageDialog) -> Unit)? = null

		private var rightClickListener: ((MessageDialog) -> Unit)? = null

		fun setTitle(title: String?): Builder {
			this.title = title
			return this
		}

		fun setContent(content: String?): Builder {
			this.content = content
			return this
		}

		fun setLeftButton(text: String?, listener: ((MessageDialog) -> Unit)? = null): Builder {
			leftText = text
			leftClickListener = listener
			return this
		}

		fun setRightButton(text: String?, listener: ((MessageDialog) -> Unit)?): Builder {
			rightText = text
			rightClickListener = listener
			return this
		}

		/**
		 * Each call makes a fresh dialog holding the values set so far. Changes made to the
		 * builder afterwards do not reach dialogs that were already built.
		 */
		fun build(): MessageDialog {
			val dialog = MessageDialog()
			dialog.title = title
			dialog.content = content
			dialog.leftText = leftText
			dialog.rightText = rightText
			dialog.leftClickListener = leftClickListener
			dialog.rightClickListener = rightClickListener
			return dialog
		}
	}
}
