/*
 * Shows four notification switches that mirror server settings and change only after the server
 * accepts a change. initData loads the settings, and the settingData observer copies each flag
 * onto its switch. onTouch consumes every touch on a switch, records its id and feeds a gesture
 * detector, whose single tap asks the view model for the opposite state. The actionResult observer
 * then flips that switch if the response succeeded.
 */
package app.cylatix.syveza.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import app.cylatix.call.R
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.vm.MessageSettingVM
import com.blankj.utilcode.util.BarUtils
import app.ui.binding.ActivityMessageSettingBinding

class MessageSettingUI: BaseTitle2UI<ActivityMessageSettingBinding>(), View.OnTouchListener {

    private val viewModel: MessageSettingVM by viewModels()
    private lateinit var mGestureDetector: GestureDetector
    private lateinit var mySimpleOnGestureListener: SingleTapListener

    // Sends the opposite state of the last touched switch to the server on a single tap.
    inner class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Id of the switch whose touch last reached onTouch; it is set before the event reaches
         * the detector, so onSingleTapUp knows which switch was tapped.
         */
        private var lastTappedId: Int = 0

        fun setLastTappedId(id: Int) {
            this.lastTappedId = id
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            when (lastTappedId) {
                // Each branch sends the switch id with the negated current state, e.g. a checked
                // post-like switch sends false; the switch itself stays checked until actionResult
                // reports success.
                mViewBinding.sbPostLike.id -> viewModel.setPostLike(lastTappedId, !mViewBinding.sbPostLike.isChecked)
                mViewBinding.sbUserFollow.id -> viewModel.setUserFollow(lastTappedId, !mViewBinding.sbUserFollow.isChecked)
                mViewBinding.sbSystemMessage.id -> viewModel.setSystemMessage(lastTappedId, !mViewBinding.sbSystemMessage.isChecked)
                mViewBinding.sbImMessage.id -> viewModel.setImMessage(lastTappedId, !mViewBinding.sbImMessage.isChecked)
            }
            return super.onSingleTapUp(e)
        }
    }

    // Consumes the touch so the switch does not toggle itself; it is flipped once the server accepts the change.
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        mySimpleOnGestureListener.setLastTappedId(v.id)
        mGestureDetector.onTouchEvent(event)
        // Returning true for every event, including DOWN, keeps the later MOVE and UP events
        // coming to this listener so the detector can recognise the tap.
        return true
    }

    override fun initData() {
        super.initData()
        viewModel.loadSettings()
    }

    override fun afterCreate() {
        super.afterCreate()
        observeViewModels(viewModel)
        viewModel.settingData().observe(this) { info ->
            mViewBinding.sbPostLike.isChecked = info.notifPostLike
            mViewBinding.sbUserFollow.isChecked = info.notifUserFollow
            mViewBinding.sbSystemMessage.isChecked = info.notifSystemMessage
            mViewBinding.sbImMessage.isChecked = info.notifImMessage
        }
        viewModel.actionResult().observe(
            this
        ) { map ->
                val response = map["key_data"] as BaseResponse
                // On failure the switches are left as they are, which still matches the server
                // because they were never toggled locally.
                if (!response.isSuccess) {
                    return@observe
                } else {
                    val id = map["key_id"]
                        if (id == mViewBinding.sbPostLike.id) {
                            mViewBinding.sbPostLike.isChecked = !mViewBinding.sbPostLike.isChecked
                        } else if (id == mViewBinding.sbUserFollow.id) {
                            mViewBinding.sbUserFollow.isChecked = !mViewBinding.sbUserFollow.isChecked
                        } else if (id == mViewBinding.sbSystemMessage.id) {
                            mViewBinding.sbSystemMessage.isChecked = !mViewBinding.sbSystemMessage.isChecked
                        } else if (id == mViewBinding.sbImMessage.id) {
                            mViewBinding.sbImMessage.isChecked = !mViewBinding.sbImMessage.isChecked
                        }
                }
        }
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        showTitle(getString(R.string.a5k))
        applyBackButtonStyle()
        // The listener and detector must exist before the touch listeners are attached, since
        // onTouch uses both fields as soon as a touch arrives.
        mySimpleOnGestureListener = SingleTapListener()
        mGestureDetector = GestureDetector(this, mySimpleOnGestureListener)
        mViewBinding.sbPostLike.setOnTouchListener(this)
        mViewBinding.sbUserFollow.setOnTouchListener(this)
        mViewBinding.sbSystemMessage.setOnTouchListener(this)
        mViewBinding.sbImMessage.setOnTouchListener(this)
    }
}
