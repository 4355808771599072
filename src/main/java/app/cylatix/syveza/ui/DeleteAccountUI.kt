/*
 * Shows an account-deletion screen with five description lines whose first character is tinted
 * red, a support line that copies a contact address when tapped, a consent checkbox and a submit
 * button. Submit is blocked until the checkbox is selected. It then opens a confirmation dialog
 * that calls the view model's deleteAccount. afterCreate watches the deletion result, and a true
 * value clears the local database, opens phone login and closes the other activities.
 */
package app.cylatix.syveza.ui

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.activity.viewModels
import app.cylatix.call.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.dialog.ButtonClickDialog
import app.cylatix.syveza.mvvm.vm.DeleteAccountVM
import app.cylatix.syveza.util.Navigator
import app.ui.binding.AgreementPageBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.ui.activity.LoginForPhoneActivity
import database.DbManager
import ext.setOnSingleClickListener

/**
 * 注销账号
 */
class DeleteAccountUI : TransparentStatusBar2UI<AgreementPageBinding>() {

    private val accountVM by viewModels<DeleteAccountVM>()

    override fun initView() {
        super.initView()
        (mViewBinding.viewTitleBar.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = BarUtils.getStatusBarHeight()

        // The consent state is held only in the view's selected flag, which the submit handler
        // reads.
        mViewBinding.tvCheckBox.setOnClickListener {
            mViewBinding.tvCheckBox.isSelected = !mViewBinding.tvCheckBox.isSelected
        }

        mViewBinding.viewTitleBar.btnTitleBack.setOnSingleClickListener {
            finish()
        }

        val mRedColor = Color.parseColor("#FF0303")
        val userMsg1 = SpannableString(getString(R.string.a9r))
        // The span runs from index 0 to 1, so only the first character turns red, and the same is
        // done for each line below.
        userMsg1.setSpan(ForegroundColorSpan(mRedColor), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewBinding.tvDesc1.text = userMsg1
        val userMsg2 = SpannableString(getString(R.string.a9s))
        userMsg2.setSpan(ForegroundColorSpan(mRedColor), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewBinding.tvDesc2.text = userMsg2
        val userMsg3 = SpannableString(getString(R.string.a9t))
        userMsg3.setSpan(ForegroundColorSpan(mRedColor), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewBinding.tvDesc3.text = userMsg3
        val userMsg4 = SpannableString(getString(R.string.a9u))
        userMsg4.setSpan(ForegroundColorSpan(mRedColor), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewBinding.tvDesc4.text = userMsg4
        val userMsg5 = SpannableString(getString(R.string.a9v))
        userMsg5.setSpan(ForegroundColorSpan(mRedColor), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewBinding.tvDesc5.text = userMsg5

        // The copied address is fixed here and does not come from the displayed text.
        mViewBinding.tvDesc5.setOnSingleClickListener {
            ClipboardUtils.copyText("support@mail.example")
            ToastUtils.showShort(getString(R.string.i))
        }

        mViewBinding.btnSubmit.setOnSingleClickListener {
            // Without consent, a toast is shown and the handler returns before any dialog is
            // created.
            if (!mViewBinding.tvCheckBox.isSelected) {
                ToastUtils.showShort(R.string.a9x)
                return@setOnSingleClickListener
            }

            val dialog = ButtonClickDialog()
            // The dialog is dismissed before deletion is requested, and the outcome arrives later
            // through the result observed in afterCreate.
            dialog.setClickListener {
                dialog.dismiss()
                accountVM.deleteAccount()
            }
            dialog.show(supportFragmentManager)
        }
    }

    override fun afterCreate() {
        super.afterCreate()
        observeViewModels(accountVM)
        accountVM.getDeleteResult().observe(this) {
            // A false result does nothing, so the user stays on this screen.
            if (it) {
                DbManager().clear()
                Navigator.openLoginForPhone(this)
                // Finishes every activity except LoginForPhoneActivity instances, including this
                // screen.
                ActivityUtils.finishOtherActivities(LoginForPhoneActivity::class.java)
            }
        }
    }
}
