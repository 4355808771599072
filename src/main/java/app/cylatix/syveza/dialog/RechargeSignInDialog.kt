/*
 * Shows a centered sign-in reward dialog and picks one of three layouts from the day index in the
 * entity. In the first-day layout, the first tap on btnOpen reveals the reward and a second tap
 * swaps to the middle layout. The buttons of the other two layouts open a SignInDialog and close
 * this one. Each dismiss call passes through the override, which may add a notification prompt on
 * top.
 */
package app.cylatix.syveza.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.cylatix.call.R
import app.cylatix.syveza.entity.RechargeSignInEntity
import base.BaseBindingDialog
import com.blankj.utilcode.util.NotificationUtils
import app.ui.binding.RechargeSignInDialogBinding
import ext.setOnSingleClickListener

class RechargeSignInDialog : BaseBindingDialog<RechargeSignInDialogBinding>() {

	private var entity: RechargeSignInEntity? = null

	override fun getWidth(): Int {
		return ViewGroup.LayoutParams.WRAP_CONTENT
	}

	override fun getGravity(): Int {
		return Gravity.CENTER
	}

	override fun dismiss() {
		// Ask for notifications on close while they are turned off
		if (!NotificationUtils.areNotificationsEnabled()) {
			NotificationPermissionDialog().show(requireActivity().supportFragmentManager)
		}
		super.dismiss()
	}

	override fun onBindView() {
		super.onBindView()
		// The property is copied to a local so the mutable value can be smart-cast to non-null
		// below.
		val entity = entity
		if (entity != null) {
			viewBinding.btnOpen.setOnSingleClickListener(::onStyle1Click)
			viewBinding.tvTodayCoin.text = getString(R.string.cw, entity.todayAwardAmount.toString())
			viewBinding.tvTomorrowCoin.text = getString(R.string.cw, entity.tomorrowAwardAmount)
			viewBinding.tvStyle2Desc.text = getString(R.string.cy, entity.tomorrowAwardAmount)
			viewBinding.ivTomorrowType.setImageResource(
				if (entity.tomorrowAwardType == 1) {
					R.mipmap.h3
				} else {
					R.mipmap.c8
				}
			)
			viewBinding.btnOk2.setOnSingleClickListener(::onOk2Click)
			viewBinding.tvStyle3Desc.text = getString(R.string.cw, entity.todayAwardAmount.toString())
			viewBinding.btnOk3.setOnSingleClickListener(::onOk3Click)
			// The first and the last day have their own layouts
			when (entity.todayIndex) {
				0 -> {
					viewBinding.style1.visibility = View.VISIBLE
				}

				6 -> {
					viewBinding.style3.visibility = View.VISIBLE
				}

				else -> {
					viewBinding.style2.visibility = View.VISIBLE
				}
			}
		} else {
			// With no entity set there is nothing to show, and calling dismiss here also runs the
			// notification check.
			dismiss()
		}
	}

	// The first tap opens the reward, the second one moves on to the next layout
	private fun onStyle1Click(view: View) {
		// The button's selected flag records that the first tap has already happened.
		if (view.isSelected) {
			viewBinding.style1.visibility = View.GONE
			viewBinding.style2.visibility = View.VISIBLE
		} else {
			view.isSelected = true
			viewBinding.image1.setImageResource(R.mipmap.h2)
			entity?.let { viewBinding.tvCoin1.text = getString(R.string.cu, it.todayAwardAmount) }
			viewBinding.btnOpen.text = getString(R.string.g)
		}
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onOk2Click(view: View) {
		val signInDialog = SignInDialog()
		signInDialog.show(requireActivity().supportFragmentManager)
		// SignInDialog is shown before this dialog is dismissed, and the dismiss override may also
		// show the notification prompt.
		dismiss()
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onOk3Click(view: View) {
		val signInDialog = SignInDialog()
		signInDialog.show(requireActivity().supportFragmentManager)
		dismiss()
	}

	fun setEntity(entity: RechargeSignInEntity): RechargeSignInDialog {
		this.entity = entity
		return this
	}

}
