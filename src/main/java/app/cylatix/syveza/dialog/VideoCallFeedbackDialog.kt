/*
 * Collects a reason for a video call with targetId, submits it through CommonVM and shows a gold
 * reward when one comes back. The confirm button sends the checked radio choice, and the observer
 * on feedbackAwardResult handles the reply. It shows a toast on failure, dismisses on no bonus, or
 * swaps style1 for style2 to show the bonus. Cancel and OK both only dismiss, and every dismissal
 * runs onDismissListener.
 */
package app.cylatix.syveza.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.cylatix.call.R
import app.cylatix.syveza.mvvm.vm.CommonVM
import base.BaseBindingDialog
import com.blankj.utilcode.util.ToastUtils
import app.ui.binding.DialogVideoCallCommentBinding
import ext.setOnSingleClickListener

class VideoCallFeedbackDialog : BaseBindingDialog<DialogVideoCallCommentBinding>() {
    /**
     * Sent with the chosen reason as the call's target, so set it before confirm is pressed.
     */
    var targetId = ""
    /**
     * Scoped to this dialog, so the result LiveData lives and ends with it.
     */
    private val commonVM by viewModels<CommonVM>()
    var onDismissListener: () -> Unit = {}
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onBindView() {
        super.onBindView()
        // Back and outside taps cannot close it, leaving the buttons as the only way out.
        this.isCancelable = false
        viewBinding.btnCancel.setOnSingleClickListener(listener = ::onCancelClick)
        viewBinding.btnConfirm.setOnSingleClickListener(listener = ::onConfirmClick)
        viewBinding.btnOk.setOnSingleClickListener(listener = ::onOkClick)
        commonVM.feedbackAwardResult().observe(this) {
            if (!it.isSuccess) {
                ToastUtils.showShort(it.msg)
                return@observe
            }
            // A successful reply with zero or negative goldBonus closes the dialog without showing
            // the reward view.
            if (it.data!!.goldBonus <= 0) {
                dismiss()
                return@observe
            }
            viewBinding.tvTitle2.text = getString(R.string.video_call_feedback_reward, it.data!!.goldBonus.toString())
            viewBinding.tvCoin.text = it.data!!.goldBonus.toString()
            viewBinding.style1.visibility = View.GONE
            viewBinding.style2.visibility = View.VISIBLE
        }
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        // Confirm does nothing until a reason is checked.
        if (viewBinding.radioGroup.checkedRadioButtonId == View.NO_ID) {
            return
        }
        // Reasons 1-5 follow the five radio buttons in order, 199 covers any other choice
        val chooseType = viewBinding.radioGroup.checkedRadioButtonId.let {
            when (it) {
                viewBinding.tvReason1.id -> 1
                viewBinding.tvReason2.id -> 2
                viewBinding.tvReason3.id -> 3
                viewBinding.tvReason4.id -> 4
                viewBinding.tvReason5.id -> 5

                else -> 199
            }
        }
        // The reply comes back through the feedbackAwardResult observer set up in onBindView.
        commonVM.submitVideoCallFeedback(targetId, chooseType)
    }

    private fun onOkClick(v: View) {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, whether from cancel, OK or a zero bonus.
        onDismissListener.invoke()
    }
}
