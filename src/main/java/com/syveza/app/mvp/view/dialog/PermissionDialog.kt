/*
 * Fills a one-button explanation from the type. On the button it closes the dialog and runs
 * whatever the caller assigned to onConfirmListener.
 */
package com.syveza.app.mvp.view.dialog

import android.content.Context
import android.view.View
import app.cylatix.call.R
import app.ui.binding.DialogTitleContentBinding
import basedialog.BaseCenterDialog
import ext.setOnSingleClickListener

/**
 * Tells why a permission is needed (type 6 the camera, 7 the microphone); the button closes it and
 * runs onConfirmListener.
 */
class PermissionDialog(context: Context?, private val type: Int) : BaseCenterDialog<DialogTitleContentBinding>(context!!) {
    /**
     * A no-op by default, so the button then only closes the dialog.
     */
    var onConfirmListener: () -> Unit = {}

    override fun onBindView() {
        viewBinding.ivSubTitle.visibility = View.GONE
        // Only 6 selects the camera texts; every other type, 7 or not, gets the microphone ones.
        viewBinding.tvTitle.setText(if (type == 6) R.string.permission_camera_title else R.string.permission_microphone_title)
        viewBinding.tvContent.setText(if (type == 6) R.string.permission_camera_content else R.string.permission_microphone_content)
        viewBinding.btnConfirm.setText(R.string.confirm)
        viewBinding.btnConfirm.setOnSingleClickListener {
            dismiss()
            onConfirmListener()
        }
    }
}
