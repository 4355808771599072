/*
 * Shows a centered dialog that the user can't dismiss by back press or outside touch. Its
 * description text has the substring "5700" colored red. The buy button either opens a VipDialog
 * on top or navigates to the VIP screen, depending on the user config's level1 flag, and then
 * closes this dialog. The close icon doesn't close directly; it asks for confirmation in a
 * MessageDialog, and only that dialog's right button dismisses this one.
 */
package app.cylatix.syveza.dialog

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import app.cylatix.call.R
import app.cylatix.syveza.util.Navigator
import app.ui.binding.BuyVipDialogBinding
import com.syveza.app.mvp.application.MyApplication
import base.BaseBindingDialog
import ext.setOnSingleClickListener

class BuyVipDialog : BaseBindingDialog<BuyVipDialogBinding>() {

    override fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.CENTER

    override fun onBindView() {
        super.onBindView()
        isCancelable = false

        // spannable
        try {
            val string = getString(R.string.ce)
            // indexOf returns -1 when "5700" is absent, so setSpan throws and the catch leaves
            // tvDesc with its layout text.
            val idx = string.indexOf("5700")
            val spannable = SpannableString(string)
            // The span covers exactly the four matched characters; for idx 10 it colors chars 10
            // to 13, with end 14 exclusive.
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")),idx, idx + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            viewBinding.tvDesc.text = spannable
        }catch (e: Exception){

        }


        viewBinding.btnBuy.setOnSingleClickListener({
            // A null userConfig, data or level1 all count as false, which sends the user to the
            // Navigator path.
            val first = MyApplication.getInstance().userConfig?.data?.level1 ?: false
            if (first) {
                // The VipDialog is added to the activity's fragment manager, so it stays visible
                // after this dialog is dismissed below.
                val dialog = VipDialog("from=vipDiscountPrompt")
                dialog.show(
                    requireActivity().supportFragmentManager,
                    VipDialog::class.java.simpleName
                )
            } else {
                Navigator.openVip(requireContext(), "from=vipDiscountPrompt")
            }
            // Runs after either branch, so this prompt never stays open once a purchase path is
            // taken.
            dismiss()
        })

        viewBinding.ivClose.setOnSingleClickListener({
            val messageDialog = MessageDialog.Builder()
                .setTitle(getString(R.string.a85))
                .setContent(getString(R.string.cj))
                .setLeftButton(getString(R.string.a65))
                .setRightButton(getString(R.string.a9g)) {
                    dismiss()
                }
                .build()
            // The confirmation is attached to this dialog's child fragment manager, so it lives
            // inside this dialog; only its right button calls this dialog's dismiss.
            messageDialog.show(childFragmentManager)
        })

    }
}
