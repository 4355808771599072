/*
 * Shows a bottom-anchored dialog whose stop button calls stop() on the MatchVM scoped to the host
 * activity, so it acts on the same match state as its host.
 */
package app.cylatix.syveza.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import app.cylatix.syveza.mvvm.vm.MatchVM
import base.BaseBindingDialog
import app.ui.binding.CallStopBinding
import ext.setOnSingleClickListener

class StopMatchFm : BaseBindingDialog<CallStopBinding>() {
    private val viewModel by activityViewModels<MatchVM>()
    /**
     * isDialogCancelable returns this value, so callers change it before showing the dialog.
     */
    var dialogCancelable = true
    override fun isDialogCancelable(): Boolean {
        return dialogCancelable
    }
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onBindView() {
        super.onBindView()
        viewBinding.btnStop.setOnSingleClickListener(listener = ::onStopClick)
    }

    private fun onStopClick(v: View?) {
        viewModel.stop()
    }
}
