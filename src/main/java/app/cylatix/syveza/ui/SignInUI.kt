/*
 * Activity for daily sign-in: `initData` asks `SignInVM` to load the sign-in config, whose
 * LiveData fills two grids (per-day awards with their sign statuses, and cumulative milestone
 * awards) and sets the sign-in button state. A tap on sign-in calls `viewModel.signIn`. Its result
 * comes back on the award LiveData, which marks today as signed, raises the shown day count and
 * opens award dialogs. Both observers use the lateinit adapters, so `initView` must run before
 * either LiveData delivers a value. The coupon adapter's `signStatuses` list and the `tvDayCount`
 * text act as shared state between the two observers.
 */
package app.cylatix.syveza.ui

import adapter.SignInAdapter
import adapter.SignInCouponAdapter
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.call.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.dialog.VipDialog
import app.cylatix.syveza.mvvm.vm.SignInVM
import app.cylatix.syveza.util.Navigator
import app.ui.binding.SignInBinding
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.view.dialog.AwardDialogBuilder
import widget.GridSpaceItemDecorationFactory
import clickutil.ViewClickUtil

class SignInUI : TransparentStatusBar2UI<SignInBinding>() {

    private lateinit var mCumulativeSignInAdapter: SignInAdapter
    /**
     * Created on the first renew tap by a user whose `level1` is true, then reused for later taps.
     */
    private var vipDialog: VipDialog? = null
    private lateinit var mSignInListAdapter: SignInCouponAdapter
    private val viewModel by viewModels<SignInVM>()


    override fun initData() {
        super.initData()
        viewModel.loadData()
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        //签到配置数据
        viewModel.signInConfigLiveData().observe(this, {
            // Show at most as many days as the check-in list holds
            val days = if (it.todayIndex >= it.checkInList!!.size) {
                it.checkInList!!.size
            } else {
                it.todayIndex
            }
            mSignInListAdapter.signStatuses = it.checkInList!!.subList(0,days)

            // The slice covers only the days before `todayIndex`, so when today is already signed,
            // a status of 1 is appended for today's cell; a null or empty list is replaced by a
            // new list holding just that entry.
            if (!it.canCheckIn) {
                val signStatuses = mSignInListAdapter.signStatuses
                if (signStatuses.isNullOrEmpty()) {
                    mSignInListAdapter.signStatuses = mutableListOf(1)
                } else {
                    signStatuses.add(1)
                }
            }
            mSignInListAdapter.setData(it.awardList)
            mCumulativeSignInAdapter.signedDay = it.checkInDayCount
            mCumulativeSignInAdapter.setData(it.milestoneAwardList)
            // A null or empty `startDate` hides the date range instead of showing blank dates.
            if(it.startDate.isNullOrEmpty()){
                mViewBinding.tvTime.visibility = View.GONE
            } else {
                mViewBinding.tvTime.text = "(${it.startDate} ~ ${it.endDate})"
            }
            mViewBinding.tvDayCount.text = it.checkInDayCount.toString()
            // Clickability follows `canCheckIn`, so an already-signed day cannot send a second
            // `signIn` request from this button.
            if (it.canCheckIn) {
                mViewBinding.btnSignIn.text = getString(R.string.ui_sign_in)
                mViewBinding.btnSignIn.setBackgroundResource(R.drawable.bg_sign_in_enabled)
                mViewBinding.btnSignIn.isClickable = true
            } else {
                mViewBinding.btnSignIn.text = getString(R.string.ui_signed_in)
                mViewBinding.btnSignIn.setBackgroundResource(R.drawable.bg_sign_in_disabled)
                mViewBinding.btnSignIn.isClickable = false
            }
        })
        // Fires after `signIn` succeeds; it sets the same disabled button state as the `canCheckIn
        // == false` branch above, without waiting for a config reload.
        viewModel.signInAwardLiveData().observe(this, {
            mViewBinding.btnSignIn.text = getString(R.string.ui_signed_in)
            mViewBinding.btnSignIn.setBackgroundResource(R.drawable.bg_sign_in_disabled)
            mViewBinding.btnSignIn.isClickable = false
            val signStatuses = mSignInListAdapter.signStatuses
            if (signStatuses.isNullOrEmpty()) {
                mSignInListAdapter.signStatuses = mutableListOf(1)
            } else {
                signStatuses.add(1)
            }
            val size = mSignInListAdapter.signStatuses!!.size
            // Only the newly added status is redrawn: 3 statuses become 4, and position 3 is
            // notified.
            mSignInListAdapter.notifyItemRangeChanged(size - 1, 1)
            // The day count is read back from the TextView rather than stored in a field; empty
            // text counts as 0, so "5" becomes "6".
            val signedDay = if (mViewBinding.tvDayCount.text.isNullOrEmpty()) 0 else mViewBinding.tvDayCount.text.toString().toInt()
            mViewBinding.tvDayCount.text = (signedDay + 1).toString()
            // Type 1 uses the first success text and any other type uses the second; the amount
            // fills the format string.
            it?.award?.let {
                val content = if (it.type == 1) {
                    String.format(
                        getString(R.string.ui_sign_in_success_content),
                        it.amount.toString()
                    )
                } else {
                    String.format(
                        getString(R.string.ui_sign_in_success_content2),
                        it.amount.toString()
                    )
                }
                AwardDialogBuilder()
                    .setTitle(getString(R.string.ui_sign_in_success_title))
                    .setType(it.type)
                    .setContent(content)
                    .show(supportFragmentManager)
            }
            // A milestone award opens its own dialog, which can appear alongside the daily award
            // dialog. The cumulative adapter then takes the milestone's day as `signedDay` and
            // redraws everything.
            it?.milestoneAward?.let { bean ->
                val content = if (bean.type == 1) {
                    String.format(
                        getString(R.string.ui_sign_in_success_content),
                        bean.amount.toString()
                    )
                } else {
                    String.format(
                        getString(R.string.ui_sign_in_success_content2),
                        bean.amount.toString()
                    )
                }
                AwardDialogBuilder()
                    .setTitle(getString(R.string.ui_milestone_award_title))
                    .setType(bean.type)
                    .setContent(content)
                    .show(supportFragmentManager)
                mCumulativeSignInAdapter.signedDay = bean.day
                mCumulativeSignInAdapter.notifyDataSetChanged()
            }
        })

    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        ViewClickUtil.setSingleClickListener(mViewBinding.btnTitleBack, { onBackClick(it) })
        val layoutParams = mViewBinding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams
        // Moves the title bar down by the status bar height so it sits below the transparent
        // status bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight()
        mSignInListAdapter = SignInCouponAdapter()
        // The daily award grid has 5 columns with 10f/8f spacing; the milestone grid below has 4
        // columns with 23f spacing.
        mViewBinding.signRecyclerView.layoutManager = GridLayoutManager(this, 5)
        mViewBinding.signRecyclerView.adapter = mSignInListAdapter
        mViewBinding.signRecyclerView.addItemDecoration(GridSpaceItemDecorationFactory().create(10f, 8f))
        mCumulativeSignInAdapter = SignInAdapter()
        mViewBinding.awardRecyclerView.layoutManager = GridLayoutManager(this, 4)
        mViewBinding.awardRecyclerView.adapter = mCumulativeSignInAdapter
        mViewBinding.awardRecyclerView.addItemDecoration(
            GridSpaceItemDecorationFactory().create(
                23f,
                23f
            )
        )
        ViewClickUtil.setSingleClickListener(mViewBinding.btnSignIn, { onSignInClick(it) })
        ViewClickUtil.setSingleClickListener(mViewBinding.btnRenew, { onRenewClick(it) })
    }

    private fun onBackClick(view: View){
        finish()
    }

    private fun onSignInClick(view: View) {
        viewModel.signIn()
    }

    private fun onRenewClick(view: View) {
        // A null config counts as not VIP, which opens the VIP screen through `Navigator`; both
        // paths pass "from=myTab".
        val vip = MyApplication.getInstance().userConfig?.data?.level1 == true
        if (vip) {
            if (vipDialog == null) {
                vipDialog = VipDialog("from=myTab")
            }
            vipDialog?.show(supportFragmentManager, VipDialog::class.java.simpleName)
        } else {
            Navigator.openVip(this, "from=myTab")
        }
    }
}
