/*
 * Shows a centered prompt whose OK button leads the user to enable notifications, through either a
 * runtime permission request or the system settings screen.
 */
package app.cylatix.syveza.dialog

import android.Manifest
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import base.BaseBindingDialog
import app.ui.binding.ConfirmDialogBinding
import ext.setOnSingleClickListener
import extensions.openNotificationSettings
import permission.PermissionUtils

class NotificationPermissionDialog : BaseBindingDialog<ConfirmDialogBinding>() {

	override fun getWidth(): Int {
		return ViewGroup.LayoutParams.WRAP_CONTENT
	}

	override fun getGravity(): Int {
		return Gravity.CENTER
	}

	override fun onBindView() {
		super.onBindView()
		viewBinding.btnOk.setOnSingleClickListener(::onAllowClick)
	}

	private fun onAllowClick(view: View) {
		// The runtime permission exists from Android 13 on; otherwise the settings screen is opened
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// When PermissionUtils reports that the permission can't be requested, the settings
			// screen opens instead of a request.
			if (!PermissionUtils.canRequestPermission(
					requireActivity(), Manifest.permission.POST_NOTIFICATIONS
				)
			) {
				requireContext().openNotificationSettings()
			} else {
				requestPermission(1, arrayOf(Manifest.permission.POST_NOTIFICATIONS))
			}
		} else {
			requireContext().openNotificationSettings()
		}
		// Every branch ends here, so the dialog closes whether it opened settings or started a
		// request.
		dismiss()
	}

}
