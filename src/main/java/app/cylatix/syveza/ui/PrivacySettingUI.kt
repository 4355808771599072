/*
 * Lets the user toggle one privacy flag, showGiftBoard, through a switch. initData requests the
 * user info and routes taps to updatePrivacy. afterCreate observes the view model's user-info
 * LiveData to set the switch, and its update LiveData to flip the switch after a successful
 * update. The view model is created lazily on the first getPrivacyViewModel call and lives in the
 * activity's ViewModelStore.
 */
package app.cylatix.syveza.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import app.cylatix.call.R
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.vm.PrivacySettingVM
import app.ui.binding.PrivacySettingBinding
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.bean.MyUserBean

class PrivacySettingUI : BaseTitle2UI<PrivacySettingBinding>() {
    private val viewModel: Lazy<PrivacySettingVM> =
        ViewModelLazy(
            PrivacySettingVM::class,
            { this.viewModelStore },
            { this.defaultViewModelProviderFactory },
            { this.defaultViewModelCreationExtras })

    fun getPrivacyViewModel(): PrivacySettingVM {
        return viewModel.value
    }

    override fun initData() {
        super.initData()
        getPrivacyViewModel().requestUserInfo()
        val gestureDetector =
            GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // Requests the opposite value; the switch flips once the update succeeds
                    this@PrivacySettingUI.getPrivacyViewModel()
                        .updatePrivacy("showGiftBoard=" + (if (!mViewBinding.sbShowSocialInfo.isChecked) 1 else 0))
                    return super.onSingleTapUp(e)
                }
            })
        // Every touch is consumed, so the switch never toggles on its own. Only a single tap,
        // detected by the gesture detector, sends a request.
        mViewBinding.sbShowSocialInfo.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent)
            return@OnTouchListener true
        })
    }

    override fun afterCreate() {
        super.afterCreate()
        this@PrivacySettingUI.observeViewModels(getPrivacyViewModel())
        this@PrivacySettingUI.observeViewModels(getPrivacyViewModel())
        getPrivacyViewModel().getUserInfoLiveData().observe(this, Observer { userBaseInfo: MyUserBean.DataBean? ->
            mViewBinding.sbShowSocialInfo.isChecked =
                userBaseInfo != null && userBaseInfo.info?.showGiftBoard == 1
        })
        getPrivacyViewModel().getUpdatePrivacyLiveData().observe(this, Observer { it: BaseResponse? ->
            if (it!!.isSuccess) {
                // Example: an unchecked switch sends showGiftBoard=1, and on success the switch
                // becomes checked. A failed response leaves the switch unchanged.
                mViewBinding.sbShowSocialInfo.isChecked = !mViewBinding.sbShowSocialInfo.isChecked
            }
        })
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        showTitle(getString(R.string.a76))
        applyBackButtonStyle()
    }
}
