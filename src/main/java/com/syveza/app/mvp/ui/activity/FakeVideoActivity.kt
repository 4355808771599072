/*
 * Shows a full-screen video call for the CallDialBean passed in the launching intent, moving
 * through three fragments: ringing, in-call and call-ended. Events that reach receiverEvent drive
 * every move. A "start" request posts a pick-up and opens the in-call fragment on success. An
 * "end" request or a matching hang-up socket event either closes the screen or shows the ended
 * fragment. The call id inside callDialBean is used for every request and to filter hang-up
 * events, and callBean is set from hang-up data before the ended fragment is built so it can be
 * passed in.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.api.ApiPaths
import app.cylatix.call.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.util.Navigator
import app.cylatix.syveza.util.SpecialOfferHelper
import com.base.common.base.BaseActivity
import com.base.common.util.event.Event
import com.blankj.utilcode.util.ActivityUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.CallBean
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.CallGiftBean
import com.syveza.app.mvp.bean.CallHangUpBean
import com.syveza.app.mvp.bean.FakeCallHangUpBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import com.syveza.app.mvp.ui.fragment.FakeVideoCallFragment
import com.syveza.app.mvp.ui.fragment.FakeVideoCallIngFragment
import com.syveza.app.mvp.ui.fragment.FakeVideoEndFragment
import com.syveza.app.mvp.view.dialog.ReasonDialog
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import app.ui.binding.FakeVideoBinding
import http.HttpRequest
import util.JsonUtil
import manager.CallStateManager

class FakeVideoActivity : BaseActivity<EmptyPresenter>() {

    companion object {
        fun start(
            context: Context, callDialBean: CallDialBean
        ) {
            // Any call screen already open is finished first, so a new call replaces it.
            ActivityUtils.finishActivity(FakeVideoActivity::class.java)
            val intent = Intent(context, FakeVideoActivity::class.java).apply {
                this.putExtra("CallDialBean", callDialBean)

            }
            // NEW_TASK lets a non-Activity context, such as the application, launch this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    lateinit var mViewBinding: FakeVideoBinding
    var currentFragment: Fragment? = null
    /**
     * Stays null until a hang-up result arrives; it is only read when the ended fragment is
     * created.
     */
    var callBean : CallBean? = null
    var callDialBean: CallDialBean? = null
    override fun initImmersionBar() {
        // Draws content under the status and navigation bars and hides both.
        ImmersionBar.with(getActivity()).fitsSystemWindows(false)
            .transparentStatusBar().hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {

        val serializableExtra = intent.getSerializableExtra("CallDialBean")
        // A missing or wrongly typed extra closes the screen before any fragment is shown.
        if (serializableExtra==null|| serializableExtra !is CallDialBean){
            finish()
            return
        }
        callDialBean = serializableExtra
        switchFragment(0)

        // Recharge results posted on the bus are handed to SpecialOfferHelper only while this
        // activity's lifecycle is active.
        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java).observe(
            this,
            Observer {
                SpecialOfferHelper.showOfferAfterRecharge(it, supportFragmentManager)
            }
        )
    }

    override fun initListener() {



    }


    /**
     * Accepts 0 (ringing), 1 (in-call) or 2 (ended); any other value does nothing. Each branch
     * reuses a fragment already registered under its class's simple name, or else builds a new
     * one. It then replaces the container with it, so only one stage is shown at a time.
     */
    fun switchFragment(fragmentType: Int) {
        when (fragmentType) {

            0 -> {

                val tag: String? = FakeVideoCallFragment::class.simpleName
                val findFragmentByTag = supportFragmentManager.findFragmentByTag(
                    tag
                )
                currentFragment = if (findFragmentByTag == null) {
                    createCallFragment()
                } else {
                    findFragmentByTag
                }
                commitFragment(
                    currentFragment!!,
                    tag!!
                )
            }

            1 -> {

                val tag: String? = FakeVideoCallIngFragment::class.simpleName
                val findFragmentByTag = supportFragmentManager.findFragmentByTag(
                    tag
                )
                currentFragment = if (findFragmentByTag == null) {
                    createCallIngFragment()
                } else {
                    findFragmentByTag
                }
                commitFragment(
                    currentFragment!!,
                    tag!!
                )
            }

            2 -> {


                // The call state manager is told the call ended before the ended fragment appears.
                CallStateManager.getInstance()
                    .onCallEnd(this)

                val tag: String? = FakeVideoEndFragment::class.simpleName
                val findFragmentByTag = supportFragmentManager.findFragmentByTag(
                    tag
                )
                // A reused ended fragment keeps the arguments it was created with, including the
                // callBean of that moment.
                currentFragment = if (findFragmentByTag == null) {
                    createCallEndFragment()
                } else {
                    findFragmentByTag
                }

                commitFragment(
                    currentFragment!!,
                    tag!!
                )
            }
        }
    }

   override fun createPresenter( ): EmptyPresenter?{
        return EmptyPresenter()
    }

    /**
     * Each factory puts callDialBean in the arguments under "callDialBean". The ended fragment
     * also gets callBean, which may still be null.
     */
    fun createCallFragment(): FakeVideoCallFragment {

        val bundle = Bundle()

        bundle.putSerializable("callDialBean",callDialBean)

        return FakeVideoCallFragment().apply {
            arguments = bundle
        }
    }

    fun createCallIngFragment(): FakeVideoCallIngFragment {

        val bundle = Bundle()

        bundle.putSerializable("callDialBean",callDialBean)

        return FakeVideoCallIngFragment().apply {
            arguments = bundle
        }
    }

    fun createCallEndFragment(): FakeVideoEndFragment {

        val bundle = Bundle()

        bundle.putSerializable("callDialBean",callDialBean)
        bundle.putSerializable("callBean",callBean)
        return FakeVideoEndFragment().apply {
            arguments = bundle
        }
    }

    fun commitFragment(fragment: Fragment?, tag: String?) {
        val beginTransaction = supportFragmentManager.beginTransaction()
        // The fragment must not be null here, or the !! throws.
        beginTransaction.replace(R.id.lv, fragment!!, tag)
        // Allowing state loss lets socket and network callbacks switch stages after the activity
        // has saved its state. Such a transaction may not survive recreation.
        beginTransaction.commitAllowingStateLoss()


    }

    override fun receiverEvent(event: Event<*>) {
        when (event.key) {
            "ws/call/gift" -> {
                val callGiftBean = JsonUtil.fromJson(event.data as String, CallGiftBean::class.java)

                // Gifts are shown only during the in-call stage; in other stages the parsed gift
                // is dropped.
                if(currentFragment !=null&& currentFragment is FakeVideoCallIngFragment){
                    (currentFragment as FakeVideoCallIngFragment).showGift(callGiftBean)
                }
            }
            "ws/freeCall/hangUp" -> {
                val callHangUpBean = JsonUtil.fromJson(event.data as String, CallHangUpBean::class.java)

                // Hang-ups for another call are ignored, e.g. an event for call 7 while showing
                // call 9 returns here. If both ids are null they compare equal and the event is
                // handled.
                if(callHangUpBean?.data?.call?.id != callDialBean?.data?.call?.id){
                    return
                }
                callBean = callHangUpBean.data?.call


                // A hang-up while ringing closes the screen, and one during the call shows the
                // ended fragment. In the ended stage nothing more happens.
                if(currentFragment is FakeVideoCallFragment){
                    finish()
                }else if(currentFragment is FakeVideoCallIngFragment){

                    switchFragment(2)
                }
            }
            "free_video_call" -> {
                // "start" accepts the call; "end" hangs it up.
                when (event.data) {
                    "start" -> {
                        HttpRequest.getInstance().post(ApiPaths.freeCallPickUpPath)
                            .param("callId",(callDialBean?.data?.call?.id))
                            .onSuccess{
                                // Only a successful pick-up moves the screen to the in-call stage.
                                switchFragment(1)
                            }
                            .onError { code, message ->
                                if(BaseBean.isNoGold(code)){
                                    val data = callDialBean?.data
                                    // If the current user is the receiver, the caller's id is
                                    // used; otherwise the receiver's id is used. For example, with
                                    // fromUser 5, toUser 8 and current user 8, toUserId is 5.
                                    var userID: Long? = null

                                    // Recharge on behalf of the other party of the call
                                    if(data?.toUser!=null&&data?.toUser?.id == MyApplication.getCurrentUser().id){
                                        userID = data?.fromUser?.id

                                    }else{
                                        userID = data?.toUser?.id
                                    }
                                    Navigator.openRechargeDialog(this, 1,"from=freeVideoCall&toUserId=$userID&position=pick_up")

                                }else{
                                    // Any other error shows its message, and dismissing that
                                    // dialog closes the screen.
                                    ReasonDialog(context,-1,message).apply {
                                        setOnDismissCallback{
                                            finish()

                                        }
                                    }.show()
                                }
                            }
                            .build()
                            .execute()

                    }
                    "end" -> {
                        HttpRequest.getInstance().post(ApiPaths.freeCallHangUpPath)
                            .param("callId",(callDialBean?.data?.call?.id))
                            .onSuccess {
                                // Ending while still ringing just closes the screen.
                                if(currentFragment is FakeVideoCallFragment){
                                    finish()
                                }else if (currentFragment is FakeVideoCallIngFragment){
                                    // The hang-up response supplies the ended call, which the
                                    // ended fragment receives as callBean.
                                    val jsonObject = JsonUtil.fromJson(it, FakeCallHangUpBean::class.java).data

                                    callBean = jsonObject?.call
                                    switchFragment(2)

                                }
                            }
                            .build()
                            .execute()
                    }
                }
            }
        }
    }

    override fun createView(): View {
        mViewBinding = FakeVideoBinding.inflate(layoutInflater)
        return mViewBinding.root
    }


    override fun finish() {
        // Turns logging back on on every finish path, since onResume turns it off.
        MyApplication.getInstance().logEnabled = true
        super.finish()
    }

    // Back navigation is disabled while this screen is shown
    override fun onBackPressed() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE stops screenshots and screen recording of this window and hides its content
        // in the recent-apps view.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

    }

    override fun onResume() {
        super.onResume()


        // Logging is turned off each time the screen comes to the foreground and is turned back on
        // only in finish.
        MyApplication.getInstance().logEnabled = false
    }
}
