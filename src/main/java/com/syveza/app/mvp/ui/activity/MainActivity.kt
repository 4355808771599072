/*
 * Acts as the app's main screen: five fragments sit in a ViewPager that is switched only by the
 * bottom nav, and the activity also handles app-wide events from receiverEvent and LiveDataBus,
 * opening call screens, rating, sign-in, coin and VIP dialogs. initView builds the pager, the
 * draggable game button and most observers. initData registers the NIM observers, drains any
 * stored call, and schedules the user-config fetch at 3 s and the startup-data fetch at 5 s. A
 * successful config can start the recharge check-in chain, which can lead on to a delayed buy-VIP
 * prompt. Incoming IM messages become a banner laid over whatever activity is on top. Posted
 * runnables and the forever observer are torn down in onDestroy.
 */
package com.syveza.app.mvp.ui.activity

import adapter.MainPagerAdapter
import analytics.UserIdTracker
import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.cylatix.call.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.BuyVipDialog
import app.cylatix.syveza.dialog.RechargeSignInDialog
import app.cylatix.syveza.dialog.SignInDialog
import app.cylatix.syveza.dialog.CoinDialog
import app.cylatix.syveza.entity.GameEntity
import app.cylatix.syveza.entity.RechargeSignInConfigEntity
import app.cylatix.syveza.entity.RechargeSignInEntity
import app.cylatix.syveza.entity.VideoStreamBean
import app.cylatix.syveza.entity.VideoStreamWrap
import app.cylatix.syveza.fm.MatchFm
import app.cylatix.syveza.fm.message.MessageFm
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.cylatix.syveza.mvvm.vm.MainVM
import app.cylatix.syveza.mvvm.vm.RechargeSignInVM
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.util.Navigator
import com.alibaba.fastjson.JSONObject
import com.base.common.base.BaseActivity
import com.base.common.util.event.Event
import com.base.common.view.CircleImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.NotificationUtils
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallBean
import com.syveza.app.mvp.bean.CallDetailsBean
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.bean.NimUserInfoExtend
import com.syveza.app.mvp.bean.UpdateBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.presenter.MainPresenter
import com.syveza.app.mvp.ui.fragment.DynamicFragment
import com.syveza.app.mvp.ui.fragment.FateFragment
import com.syveza.app.mvp.ui.fragment.MyFragment
import com.syveza.app.mvp.view.HeadCivImageView
import com.syveza.app.mvp.view.dialog.RatingDialog
import com.syveza.app.mvp.view.dialog.RechargeDialogUI
import com.syveza.app.mvp.view.dialog.VipSignDialog
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import app.toast.ToastManager
import util.JsonUtil
import util.InfoListUtils
import config.SpConfig
import contract.MainView
import databinding.ActivityMainBinding
import config.StatisticsHelper
import image.ImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import tools.CallStatus
import helper.LogoutHelper
import tools.VibrateUtil
import recharge.ui.UpdateDialog
import utils.ActivityStack

/**
 * Acts as the MVP view for MainPresenter, which answers through onCallDetails, onUserConfig and
 * onShowSignDialog.
 */
class MainActivity : BaseActivity<MainPresenter>(), MainView {

    /**
     * Assigned in createView; every view access below reads it, so reaching it before createView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ActivityMainBinding
    /**
     * Activity-scoped ViewModels; the viewModels delegate creates each one lazily on first access
     * and keeps it across configuration changes.
     */
    private val mainVm by viewModels<MainVM>()
    private val walletVm by viewModels<WalletVM>()
    private val rechargeSignInVm by viewModels<RechargeSignInVM>()

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always fall outside the 2000 ms window.
     */
    private var lastBackTime = 0L
    private lateinit var immersionBar: ImmersionBar
    /**
     * Both runnables are kept as fields so the same instances can be cancelled with
     * removeCallbacks; inline lambdas passed to postDelayed could not be removed later.
     */
    private val checkRechargeSignInRunnable = Runnable { showRechargeSignInIfNeeded() }
    private val showBuyVipRunnable = Runnable { postShowBuyVipDialog() }

    /**
     * Registered with observeForever, so it is not tied to this activity's lifecycle and is
     * removed by hand in onDestroy. Any pending recharge check-in prompt is cancelled first. The
     * payload's text is parsed as {"data":{"gold":N}}. If parsing fails for any reason, including
     * a null payload, the dialog shows a fixed 1000 instead.
     */
    private val bonusGoldObserver = Observer<Any?> { data ->
        mViewBinding.root.removeCallbacks(checkRechargeSignInRunnable)
        val current = ActivityUtils.getTopActivity()
        // The dialog needs a FragmentManager, so nothing is shown over a plain Activity, although
        // the check-in runnable has already been cancelled.
        if (current !is FragmentActivity) return@Observer
        try {
            val json = org.json.JSONObject(data.toString())
            val gold = json.getJSONObject("data").getInt("gold")
            CoinDialog().setCoin(gold)
                .show(current.supportFragmentManager)
        } catch (e: Exception) {
            CoinDialog().setCoin(1000)
                .show(current.supportFragmentManager)
        }
    }

    @JvmField
    val statusChangedListener = StatusChangedListener()
    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity is STARTED. The grant result is ignored.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {

        }

    /**
     * Only statuses for which the SDK will not log back in by itself end the session. The login
     * screen is started before finishOtherActivities(LoginForPhoneActivity) runs, so that every
     * activity except the login screen is finished.
     */
    private val onlineStatusObserver = com.netease.nimlib.sdk.Observer<StatusCode> { code ->
        if (code.wontAutoLogin()) {
            ToastManager.show(getContext(), R.string.a58)
            LogoutHelper().logout()
            startActivity(Intent(this, LoginForPhoneActivity::class.java))
            ActivityUtils.finishOtherActivities(LoginForPhoneActivity::class.java)
        }
    }

    /**
     * Kept as a field so the identical instance is passed to both the register and the unregister
     * call in registerNimObservers.
     */
    private val incomingMessageObserver = com.netease.nimlib.sdk.Observer<List<IMMessage>> { messages ->
        showIncomingMessageBanner(messages)
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    /**
     * A second press within 2000 ms of the toast sends the user to the home screen instead of
     * finishing, so this activity stays alive. Example: a toast at t=10000 and a press at 11500
     * (difference 1500) goes home. A press at 12500 (difference 2500) toasts again, because
     * lastBackTime only moves on the toast path.
     */
    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        if (now - lastBackTime > 2000) {
            ToastManager.show(getContext(), R.string.a80)
            lastBackTime = now
        } else {
            try {
                val home = Intent(Intent.ACTION_MAIN)
                home.addCategory(Intent.CATEGORY_HOME)
                startActivity(home)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runnables are cancelled so they can't fire into a dead view. The bus observer is removed
     * because observeForever never removes itself. NIM observers are unregistered by passing
     * false.
     */
    override fun onDestroy() {
        permissionLauncher.unregister()
        mViewBinding.root.removeCallbacks(checkRechargeSignInRunnable)
        mViewBinding.root.removeCallbacks(showBuyVipRunnable)
        LiveDataBus.with("ws/vip/bonus/gold").removeObserver(bonusGoldObserver)
        registerNimObservers(false)
        super.onDestroy()
        AppUtils.unregisterAppStatusChangedListener(statusChangedListener)
    }

    /**
     * Runs on every return to this screen, not only the first start.
     */
    override fun onResume() {
        super.onResume()
        mainVm.refresh()
    }

    override fun onShowSignDialog() {
        showSignDialog()
    }

    /**
     * Each key is one event type; keys that don't match are ignored.
     */
    override fun receiverEvent(event: Event<*>) {
        when (event.getKey()) {
            "ws/live/call" -> {
                val activity = ActivityUtils.getTopActivity()
                if (activity is VideoDetailActivity) return
                if (activity is VideoCallActivity) return
                if (activity is FakeVideoActivity) return
                if (activity is RechargeDialogUI) return
                if (activity is MatchActivity) return
                if (MyApplication.getInstance().isInCall) return

                if (event.getData() !is String) {
                    return
                }
                val wrap = JsonUtil.fromJson(
                    event.getData() as String, VideoStreamWrap::class.java
                )
                val streamBean: VideoStreamBean? = wrap.getData()
                streamBean?.setBeCall(true)
                VideoCallActivity.start(
                    this, wrap.getData()?.getUserId() ?: 0L, wrap.getData(), 1
                )
            }
            "ws/call/pickUp" -> {
                val callPickUpBean: CallPickUpBean =
                    JsonUtil.fromJson(event.getData() as String, CallPickUpBean::class.java)
                val detail = callPickUpBean.getData()
                val call: CallBean? = detail?.getCall()
                if (detail != null && call != null
                    && call.getFromMatch() == 1
                ) {
                    MatchActivity.start(
                        activity, callPickUpBean
                    )
                }
            }
            "ws/rating/show" -> {
                RatingDialog(this).setOnConfirmClickListener { view ->
                    onRatingLaterClick(view)
                }.show()
            }
            "rating_count" -> {
                RatingDialog(this).setOnConfirmClickListener { view -> onRatingConfirmClick(view) }.show()
            }
            "ws/call/dial" -> {
                if (MyApplication.getInstance().isInCall) return
                if (event.getData() is String) {
                    val dialBean: CallDialBean? =
                        JsonUtil.fromJson(event.getData() as String, CallDialBean::class.java)
                    startVideoCall(dialBean)
                } else if (event.getData() is JSONObject) {
                    pendingCallData = event.getData() as JSONObject
                }
            }
            "ws/freeCall/dial" -> {
                if (MyApplication.getInstance().isInCall) return
                if (CallStatus.isBusy) return
                if (!MyApplication.freeCallEnabled) return

                if (ActivityStack.currentActivity() is WebActivity) return

                val callDialBean =
                    JsonUtil.fromJson(event.getData() as String, CallDialBean::class.java)
                FakeVideoActivity.start(this, callDialBean)
            }
            "ws/call/dial/background" -> {
                dispatchPendingCall()
            }
        }
    }

    /**
     * The stored JSON's "body" field holds a CallDialBean as a string. The presenter looks up the
     * call and replies through onCallDetails. The field is cleared right after the request, so a
     * second dispatch does nothing.
     */
    private fun dispatchPendingCall() {
        pendingCallData?.let { json ->
            val dialBean = JsonUtil.fromJson(
                json.getString("body"), CallDialBean::class.java
            )
            mPresenter.getCallDetails(dialBean)
            pendingCallData = null
        }
    }

    /**
     * Failed lookups are dropped. The call screen opens only when the details report call status
     * 0. A dial whose details are missing or have any other status is discarded.
     */
    override fun onCallDetails(
        success: Boolean,
        data: String?,
        dialBean: CallDialBean?
    ) {
        if (!success) return
        val callDetails: CallDetailsBean? =
            JsonUtil.fromJson(data!!, CallDetailsBean::class.java)
        val isActive =
            callDetails?.getData() != null && (callDetails.getData()?.getCall()
                ?.getStatus() == 0)
        if (isActive) {
            startVideoCall(dialBean)
        }
    }

    /**
     * On failure a retry runs after 10 s and comes back here, so retries repeat every 10 s until
     * one succeeds. On success the config is stored in StatisticsHelper and the application, and
     * then broadcast. ai_chat_enable falls back to false when the config has no data.
     */
    override fun onUserConfig(success: Boolean, response: String) {
        if (!success) {
            mViewBinding.root.postDelayed({
                retryFetchConfig()
            }, 10000)
            return
        }
        StatisticsHelper.userConfig =
            JsonUtil.fromJson(response, UserConfigBean::class.java)
        MyApplication.getInstance().userConfig = StatisticsHelper.userConfig
        LiveDataBus.with("ai_chat_enable").postValue(
            StatisticsHelper.userConfig.getData()?.getCanAiChat() ?: false
        )
        LiveDataBus.with("user_config").postValue(StatisticsHelper.userConfig)
        if (StatisticsHelper.userConfig.getData() != null) {
            // The expiry is given in seconds and turned into milliseconds, e.g. 86400 becomes
            // 86,400,000. The cleanup runs on a new thread because clearExpiredContacts uses the
            // blocking contact query.
            if ((StatisticsHelper.userConfig.getData()!!.getImSessionExpiresIn()) > 0) {
                val imSessionExpiresIn = StatisticsHelper.userConfig.getData()!!
                    .getImSessionExpiresIn() * 1000L
                Thread { clearExpiredContacts(imSessionExpiresIn) }.start()
            }

            // If the prompt flag is set, the check-in prompt is scheduled for 3 minutes (180,000
            // ms) later. Otherwise the check-in config is fetched, but only if no check-in has
            // been recorded; its result reaches recoderObserver.
            if ((StatisticsHelper.userConfig.getData()!!
                    .getCanPayCheckIn())
            ) {
                val hasReminded = SPUtils
                    .getInstance(SpConfig.spName())
                    .getBoolean("recharge_check_in_prompt", false)
                if (hasReminded) {
                    mViewBinding.root.postDelayed(checkRechargeSignInRunnable, 3 * 60 * 1000L)
                } else {
                    val hasSignedIn = SPUtils
                        .getInstance(SpConfig.spName())
                        .getBoolean("recharge_check_in", false)
                    if (!hasSignedIn) {
                        rechargeSignInVm.fetchConfig()
                    }
                }
            }
        }
    }

    /**
     * Swallows any exception, so a delayed retry can't crash the app.
     */
    private fun retryFetchConfig() {
        try {
            mPresenter?.getUserConfig()
        } catch (e: Exception) {
        }
    }

    /**
     * Inflates the binding that every other member depends on.
     */
    override fun createView(): View {
        mViewBinding = ActivityMainBinding.inflate(
            layoutInflater
        )
        return mViewBinding.root
    }

    /**
     * The two delayed requests stagger startup network work behind the NIM setup. Because the
     * update observer is sticky, it also receives an update posted before this activity
     * subscribed.
     */
    override fun initData(savedInstanceState: Bundle?) {
        registerNimObservers(true)
        dispatchPendingCall()
        mViewBinding.root.postDelayed({ fetchUserConfig() }, 3000)
        mViewBinding.root.postDelayed({ requestStartupData() }, 5000)
        LiveDataBus.with("update_app", UpdateBean.DataBean::class.java)
            .observeSticky(this) { dataBean ->
                val spUtils = SPUtils
                    .getInstance(SpConfig.spName())
                // SPUtils returns -1 when no time is stored, and isToday(-1) is false, so the
                // first optional update is always shown.
                val lastShowTime = spUtils
                    .getLong("today_show_app_update")
                // at most once a day, and only for optional updates
                if (!dataBean.getLatest() && !dataBean.getForceUpdate() && !TimeUtils.isToday(
                        lastShowTime
                    )
                ) {
                    // The timestamp is written before the dialog is shown, so another delivery on
                    // the same day is skipped.
                    SPUtils
                        .getInstance(SpConfig.spName())
                        .put("today_show_app_update", System.currentTimeMillis())

                    UpdateDialog.show(this@MainActivity.supportFragmentManager, dataBean)
                }
            }
    }

    /**
     * Draws under the system bars with light status-bar icons and dark navigation-bar icons;
     * keyboardEnable makes the layout adjust for the soft keyboard.
     */
    override fun initImmersionBar() {
        immersionBar = ImmersionBar.with(activity)
        immersionBar.fitsSystemWindows(false).navigationBarColor(R.color.x0).statusBarDarkFont(false)
            .navigationBarDarkIcon(true).keyboardEnable(true).init()
    }

    /**
     * The five buttons map to pages 0 to 4. Tapping the page already shown does nothing. The old
     * index is passed so that its icon reverts to unselected.
     */
    override fun initListener() {
        mViewBinding.navHome.setOnClickListener {

            val current = mViewBinding.viewPage.getCurrentItem()
            if (current != 0) selectTab(
                0,
                current
            )
        }
        mViewBinding.navMatch.setOnClickListener {
            val current = mViewBinding.viewPage.getCurrentItem()
            if (current != 1) selectTab(
                1,
                current
            )
        }

        mViewBinding.navDynamic.setOnClickListener {

            val current = mViewBinding.viewPage.getCurrentItem()
            if (current != 2) selectTab(
                2,
                current
            )
        }
        mViewBinding.navMessage.setOnClickListener {

            val current = mViewBinding.viewPage.getCurrentItem()
            if (current != 3) selectTab(
                3,
                current
            )
        }
        mViewBinding.navMy.setOnClickListener {

            val current = mViewBinding.viewPage.getCurrentItem()
            if (current != 4) selectTab(
                4,
                current
            )
        }
    }

    /**
     * Sets the analytics user id, notifies the application, initialises ActivityStack and starts
     * the billing connection before any UI is built.
     */
    override fun initView(savedInstanceState: Bundle?) {
        UserIdTracker.setUserId(MyApplication.getCurrentUser().getId().toString())
        MyApplication.getInstance().onMainCreated()
        ActivityStack.init()
        GooglePayRepository.getInstance().startConnection()

        val pagerAdapter = MainPagerAdapter(
            this, mutableListOf<Fragment>(
                FateFragment(),
                MatchFm(),
                DynamicFragment(),
                MessageFm(),
                MyFragment()
            )
        )
        // Swiping is off, so pages change only through the nav. An offscreen limit equal to the
        // page count (5) keeps every fragment alive across tab switches.
        mViewBinding.viewPage.setAdapter(pagerAdapter)
        mViewBinding.viewPage.setUserInputEnabled(false)
        mViewBinding.viewPage.setOffscreenPageLimit(pagerAdapter.getItemCount())

        // A last index of -1 matches no branch in resetNavIcon, so on first selection only the
        // home icon changes.
        selectTab(
            0,
            -1
        )
        // The launcher is used only on API 33 and above, and only when notifications are currently
        // disabled.
        if (!NotificationUtils.areNotificationsEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        // The floating game button can be dragged. It is held within x from 0 to screenWidth minus
        // its width, and y from the status-bar height to screenHeight minus navBarHeight minus its
        // height.
        val ivGame: AppCompatImageView = mViewBinding.ivGame
        val width = ScreenUtils.getScreenWidth()
        val maxY = ScreenUtils.getScreenHeight() - BarUtils.getNavBarHeight()
        val statusBarHeight = BarUtils.getStatusBarHeight()

        val detector: GestureDetector = GestureDetector(
            getContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true from onDown is what lets the detector go on to report scroll and
                // tap events for this gesture.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                // 移动
                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    // x轴方向
                    if (e2.getX() > 0) {
                        // Event coordinates are local to the button, so the drag delta is added to
                        // its current left edge. Example: with the button at x=100, a press at
                        // local 20 and a move to local 50 give 130, which is applied if it stays
                        // within bounds.
                        val x1 = (e2.getX() - e1!!.getX() + ivGame.getX())
                        if (x1 < 0) {
                            ivGame.setX(0F)
                        } else if (x1 + ivGame.getWidth() > width) {
                            ivGame.setX((width - ivGame.getWidth()).toFloat())
                        } else {
                            ivGame.setX(x1 + ivGame.getX() - ivGame.getX())
                        }
                    } else {
                        // When the finger is at or left of the button's left edge, the local x
                        // plus the button's x is used directly as the new left edge.
                        val x2 = (e2.getX() + ivGame.getX())
                        if (x2 < 0) {
                            ivGame.setX(0F)
                        } else if (x2 + ivGame.getWidth() > width) {
                            ivGame.setX((width - ivGame.getWidth()).toFloat())
                        } else {
                            ivGame.setX(e2.getX() + ivGame.getX())
                        }
                    }
                    // y轴方向
                    if (e2.getY() > 0) {
                        // The vertical axis follows the same rule as x, but it is clamped between
                        // the status-bar height and maxY rather than between 0 and the width.
                        val y1 = (e2.getY() - e1!!.getY() + ivGame.getY())
                        if (y1 < statusBarHeight) {
                            ivGame.setY((statusBarHeight * 1.0f))
                        } else if (y1 + ivGame.getHeight() > maxY) {
                            ivGame.setY((maxY - ivGame.getHeight()).toFloat())
                        } else {
                            ivGame.setY(y1 + ivGame.getY() - ivGame.getY())
                        }
                    } else {
                        val y2 = (e2.getY() + ivGame.getY())
                        if (y2 < statusBarHeight) {
                            ivGame.setY((statusBarHeight * 1.0f))
                        } else if (y2 + ivGame.getHeight() > maxY) {
                            ivGame.setY((maxY - ivGame.getHeight()).toFloat())
                        } else {
                            ivGame.setY(e2.getY() + ivGame.getY())
                        }
                    }
                    // Returning false does not stop the button from moving, because the position
                    // has already been set above.
                    return false
                }

                // A tap opens the current game in WebActivity with its url, title and token;
                // nothing opens until game data with a non-empty url has arrived.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    val gameEntity: GameEntity? =
                        mainVm.gameData().getValue()
                    if (gameEntity != null && !gameEntity.getUrl().isNullOrEmpty()) {
                        val bundle = Bundle()
                        bundle.putString("url", gameEntity.getUrl())
                        bundle.putString("title", gameEntity.getName())
                        bundle.putString("token", gameEntity.getToken())
                        launchActivity(WebActivity::class.java, bundle)
                    }
                    return false
                }
            })
        // Every touch on the button goes through the detector, and its result decides whether the
        // event is consumed.
        mViewBinding.ivGame.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                return detector.onTouchEvent(event)
            }
        })
        AppUtils.registerAppStatusChangedListener(statusChangedListener)
        // Turns off the NIM SDK's own notification toggle; incoming messages are shown through the
        // in-app banner built in showIncomingMessageBanner.
        NIMClient.toggleNotification(false)

        // The game button stays hidden until game data with a url arrives, and this observer never
        // hides it again.
        val matchRecommendObserver = Observer<GameEntity> { gameEntity ->

            if (!gameEntity.getUrl().isNullOrEmpty()) {
                ImageLoader.loadImage(this, gameEntity.getIcon(), mViewBinding.ivGame)
                mViewBinding.ivGame.setVisibility(View.VISIBLE)
            }
        }
        mainVm.gameData()
            .observe(this, matchRecommendObserver)

        // The badge caps at "99+", e.g. 120 shows "99+" and 5 shows "5". A count of 0 or less
        // hides it.
        val countMessageObserver = Observer<Int> { count ->
            if (count > 0) {
                if (count > 99) {
                    mViewBinding.tvMessageTips.setText("99+")
                } else {
                    mViewBinding.tvMessageTips.setText(count.toString())
                }
                mViewBinding.tvMessageTips.setVisibility(View.VISIBLE)
            } else {
                mViewBinding.tvMessageTips.setVisibility(View.GONE)
            }
        }
        mainVm.unreadCount()
            .observe(this, countMessageObserver)

        // Only a true value triggers the system unread refresh.
        val allWatcherObserver = Observer<Boolean?> { aBoolean ->
            if (aBoolean!!) {
                mainVm.refreshSystemUnread()
            }
        }
        LiveDataBus.with("update_system_unread", Boolean::class.java)
            .observe(this, allWatcherObserver)

        // Any post to refresh_conversation, including the one from clearExpiredContacts, recounts
        // conversation unread messages whatever its value.
        val resultObserver = Observer<Any?> { o -> mainVm.refreshConversationUnread() }
        LiveDataBus.with("refresh_conversation")
            .observe(this, resultObserver)
        LiveDataBus.with("ws/vip/bonus/gold")
            .observeForever(bonusGoldObserver)

        // If check-in is allowed overall and allowed today, it runs at once. If it is allowed but
        // not today, nothing happens. If it is not allowed at all, the plain sign-in dialog is
        // shown instead.
        val recoderObserver = Observer<RechargeSignInConfigEntity> { configEntity ->
            if (configEntity.getCanCheckIn()) {
                if (configEntity.getTodayCanCheckIn()) {
                    rechargeSignInVm.checkIn()
                }
            } else {
                SignInDialog().show(supportFragmentManager)
            }
        }
        rechargeSignInVm.configData().observe(this, recoderObserver)
        // A server start event skips the config step and checks in directly.
        val startRecodeObserver = Observer<Any?> { o -> rechargeSignInVm.checkIn() }
        LiveDataBus.with("ws/checkIn/payUser/start")
            .observe(this, startRecodeObserver)

        // Recording the check-in stops both the delayed prompt in showRechargeSignInIfNeeded and
        // the config fetch in onUserConfig from running again. The observer then shows the result
        // and starts the buy-VIP timer.
        val signInObserver = Observer<RechargeSignInEntity> { entity ->
            SPUtils
                .getInstance(SpConfig.spName())
                .put("recharge_check_in", true)
            RechargeSignInDialog()
                .setEntity(entity)
                .show(supportFragmentManager)
            LiveDataBus.with("start_buy_vip_timer").postValue(true)
        }
        rechargeSignInVm.checkInData()
            .observe(this, signInObserver)

        // The buy-VIP prompt fires 2 minutes (120,000 ms) later. VIP status is checked both here
        // and again when the prompt is shown, because the user may buy in between.
        val buyVipTimerObserver = Observer<Boolean?> { mo ->
            if (mo!! && !MyApplication.getCurrentUser().isVip()) {
                mViewBinding.root.postDelayed(showBuyVipRunnable, 2 * 60 * 1000L)
            }
        }
        LiveDataBus.with("start_buy_vip_timer", Boolean::class.java)
            .observe(this, buyVipTimerObserver)

        // The value is only asserted to be non-null; false shows the dialog just as true does.
        val buyVipDialogObserver = Observer<Boolean?> { show ->
            show!!
            if (!MyApplication.getCurrentUser().isVip()) {
                BuyVipDialog()
                    .show(supportFragmentManager)
            }
        }
        LiveDataBus.with("show_buy_vip_dialog", Boolean::class.java)
            .observe(this, buyVipDialogObserver)

        // Receives the event posted by showRechargeSignInIfNeeded.
        val showSignObserver = Observer<Any?> { o -> SignInDialog().show(supportFragmentManager) }
        LiveDataBus.with("show_recharge_sign_in_dialog")
            .observe(this, showSignObserver)

        // Initial loads; the game result feeds matchRecommendObserver above.
        walletVm.getWallet()
        mainVm.fetchGame()
    }

    /**
     * Runs on a worker thread, because queryRecentContactsBlock blocks. Each contact whose last
     * message is at least eliminateTime old is deleted locally and remotely, and its chat history
     * is cleared. Example: with an eliminateTime of 86,400,000 ms, a contact last active two days
     * ago is removed.
     */
    private fun clearExpiredContacts(eliminateTime: Long) {
        val currentTime = System.currentTimeMillis()
        var batch: Boolean = false
        val msgService = NIMClient.getService(MsgService::class.java)
        for (r in msgService.queryRecentContactsBlock()) {
            if ((currentTime - r.getTime()) >= eliminateTime) {
                batch = true
                msgService.deleteRecentContact(
                    r.getContactId(),
                    r.getSessionType(),
                    DeleteTypeEnum.LOCAL_AND_REMOTE,
                    true
                )
                msgService.clearChattingHistory(
                    r.getContactId(),
                    r.getSessionType()
                )
            }
        }
        // postValue rather than setValue, since this runs off the main thread; the refresh is
        // posted only if at least one contact was deleted.
        if (batch) {
            LiveDataBus.with("refresh_conversation")
                .postValue(true)
        }
    }

    /**
     * Reverts the previous tab's icon, then highlights the new one and jumps straight to its page
     * without animation. An index outside 0 to 4 changes no icon.
     */
    private fun selectTab(index: Int, lastIndex: Int) {
        resetNavIcon(lastIndex)
        when (index) {
            0 -> mViewBinding.ivNavHome.setImageResource(R.mipmap.f2)
            1 -> mViewBinding.ivNavMatch.setImageResource(R.mipmap.f4)
            2 -> mViewBinding.ivNavDynamic.setImageResource(R.mipmap.f0)
            3 -> mViewBinding.ivNavMessage.setImageResource(R.mipmap.f6)
            4 -> mViewBinding.ivNavMy.setImageResource(R.mipmap.f8)
        }
        mViewBinding.viewPage.setCurrentItem(
            index,
            false
        )
    }


    /**
     * Sets the unselected icon for the given tab; -1 and other out-of-range values do nothing.
     */
    private fun resetNavIcon(lastIndex: Int) {
        when (lastIndex) {
            0 -> mViewBinding.ivNavHome.setImageResource(R.mipmap.f1)
            1 -> mViewBinding.ivNavMatch.setImageResource(R.mipmap.f3)
            2 -> mViewBinding.ivNavDynamic.setImageResource(R.mipmap.ez)
            3 -> mViewBinding.ivNavMessage.setImageResource(R.mipmap.f5)
            4 -> mViewBinding.ivNavMy.setImageResource(R.mipmap.f7)
        }
    }

    /**
     * Called through postDelayed from initData; any exception is swallowed.
     */
    private fun fetchUserConfig() {
        try {
            mPresenter?.getUserConfig()
        } catch (e: Exception) {
        }
    }

    /**
     * Called through postDelayed from initData; any exception is swallowed like the config fetch.
     */
    private fun requestStartupData() {
        try {
            mPresenter?.loadStartupData()
        } catch (e: Exception) {
        }
    }

    /**
     * One function covers both directions: true registers and false unregisters, always with the
     * same two observer fields.
     */
    private fun registerNimObservers(isRegister: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(
            incomingMessageObserver,
            isRegister
        )
        NIMClient.getService(AuthServiceObserver::class.java)
            .observeOnlineStatus(onlineStatusObserver, isRegister)
    }

    /**
     * Hides the banner, then detaches it from the view it was added to.
     */
    private fun removeNotificationView(view: View) {
        view.setVisibility(View.GONE)
        (view.getParent() as ViewGroup).removeView(view)
    }

    /**
     * A banner is not shown for the user's own messages, for messages from the account open in
     * IMActivity, or when message notification is off. Each message that passes vibrates for 100
     * ms and adds its own banner to the top activity.
     */
    private fun showIncomingMessageBanner(messages: List<IMMessage>) {
        val currentActivity = ActivityStack.currentActivity()
        if (currentActivity == null || currentActivity.isDestroyed()) return
        for (message in messages) {
            if (message.getFromAccount() == MyApplication.getCurrentUser().getImUsername()) continue
            if (currentActivity is IMActivity && currentActivity.currentAccount() == message.getFromAccount()) continue
            if (!MyApplication.getInstance()
                    .isMessageNotify
            ) continue
            VibrateUtil.vibrate(activity, 100L)
            val current = mViewBinding.viewPage.getCurrentItem()
            // Except on the message page (3), the sender's avatar is shown on the message tab icon,
            // fetched from the server when not cached; only a code of 200 with a non-empty result
            // applies it.
            if (current != 3) {
                // The avatar is taken from the local cache first. If it isn't cached, it is
                // fetched, and the result is applied only on code 200 with a non-empty list.
                val info = NIMClient.getService(UserService::class.java)
                    .getUserInfo(message.getFromAccount())
                if (info != null) {
                    ImageLoader.load(
                        getContext(),
                        mViewBinding.ivNavMessage,
                        info.getAvatar()
                    )
                } else {
                    NIMClient.getService(UserService::class.java)
                        .fetchUserInfo(listOf(message.getFromAccount()))
                        .setCallback(object :
                            RequestCallbackWrapper<MutableList<NimUserInfo?>?>() {
                            override fun onResult(
                                code: Int,
                                result: MutableList<NimUserInfo?>?,
                                exception: Throwable?
                            ) {
                                if (code == 200 && result?.isEmpty() == false) {
                                    ImageLoader.load(
                                        getContext(),
                                        mViewBinding.ivNavMessage,
                                        result.get(0)?.getAvatar()
                                    )
                                }
                            }
                        })
                }
            }
            // Inflated with a null root, so the layout's own root parameters are dropped and
            // notiParams supplies size, gravity and margins.
            val notiView: View = LayoutInflater.from(currentActivity).inflate(R.layout.v0, null)
            val notiParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val horizontalMargin = SizeUtils.dp2px(14f)
            notiParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            notiParams.leftMargin = horizontalMargin
            notiParams.rightMargin = horizontalMargin
            // The banner sits directly below the status bar when the bar is visible, and at the
            // very top otherwise.
            notiParams.topMargin =
                if (!BarUtils.isStatusBarVisible(currentActivity)) 0 else BarUtils.getStatusBarHeight()
            val tvName: TextView = notiView.findViewById<TextView>(R.id.a8m)
            tvName.text = message.fromNick
            val tvContent: TextView = notiView.findViewById<TextView>(R.id.a8l)
            val ivHead: HeadCivImageView = notiView.findViewById<HeadCivImageView>(R.id.q9)
            val ivRegion: CircleImageView = notiView.findViewById<CircleImageView>(R.id.gp)
            ivHead.setAccount(message.fromAccount)
            val info: NimUserInfo? = NIMClient.getService(UserService::class.java)
                .getUserInfo(message.fromAccount)
            // A cached user's name replaces fromNick. When the cached extension is present, it is
            // parsed to pick the region icon.
            if (info != null) {
                tvName.text = info.getName()
                if (InfoListUtils.isNotEmpty(info.getExtension())) {
                    val extendBean =
                        JsonUtil.fromJson(
                            info.getExtension(),
                            NimUserInfoExtend::class.java
                        )
                    ivRegion.setImageResource(extendBean.getRegionIv(currentActivity))
                }
            }
            // Custom messages are treated as GiftAttachment. The type-2 skip happens after the
            // vibration and the tab-icon update, so those have already taken effect. Custom
            // messages with no attachment, or with other types, keep the layout's default text.
            when (message.msgType) {
                MsgTypeEnum.custom -> {
                    if (message.attachment != null) {
                        val attachment = message.attachment as GiftAttachment
                        if (attachment.getType() == 1) {
                            tvContent.text = "[礼物]"
                        } else if (attachment.getType() == 2) {
                            // no banner for this gift type
                            continue
                        }
                    }
                }
                MsgTypeEnum.image -> {
                    tvContent.text = "[图片]"
                }
                MsgTypeEnum.audio -> {
                    tvContent.text = "[语音]"
                }
                else -> {
                    tvContent.text = message.content
                }
            }
            // the banner removes itself after five seconds
            val ref = arrayOfNulls<Disposable>(1)
            ref[0] = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ removeNotificationView(notiView) }, { removeNotificationView(notiView) })
            // The timer is added to the top activity's composite disposable, tying it to that
            // activity rather than to this one.
            if (currentActivity is BaseActivity<*>) {
                if (currentActivity.getCompositeDisposable() != null) {
                    currentActivity.getCompositeDisposable().add(ref[0]!!)
                }
            }
            // Touches on the banner go to IncomingMessageGestureListener, which receives the host
            // activity, the message, this activity, the banner and the disposable holder.
            val detector: GestureDetector = GestureDetector(
                this,
                IncomingMessageGestureListener(currentActivity, message, this, notiView, ref)
            )
            notiView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    return detector.onTouchEvent(event)
                }
            })
            // Banners are added on top of the activity's content; several messages at once stack
            // several banners.
            currentActivity.addContentView(notiView, notiParams)
        }
    }

    /**
     * Both rating callbacks lead to the same review request.
     */
    private fun onRatingLaterClick(view: View?) {
        requestAppReview()
    }

    private fun onRatingConfirmClick(v: View?) {
        requestAppReview()
    }

    /**
     * Requests the in-app review flow and launches it when available.
     */
    private fun requestAppReview() {
        // The request is asynchronous, and the flow is launched only from its completion callback.
        val manager = ReviewManagerFactory.create(
            activity
        )
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            launchReviewFlow(manager, this, task)
        }
    }

    /**
     * A failed request is ignored. When a flow is launched, the Play review API does not report
     * whether a review was actually shown or left.
     */
    private fun launchReviewFlow(
        manager: ReviewManager,
        activity: MainActivity,
        task: Task<ReviewInfo>
    ) {
        if (task.isSuccessful()) {
            // We got the ReviewInfo object
            val reviewInfo = task.getResult()
            val flow = manager.launchReviewFlow(activity.getActivity(), reviewInfo)
            flow.addOnCompleteListener { task2 -> onReviewFlowComplete(task2) }
        }
    }

    private fun onReviewFlowComplete(task2: Task<Void?>) {
        task2.isSuccessful()
    }

    /**
     * Any existing call screen is finished before the new one starts, so the calls don't stack. A
     * null dialBean still finishes the old screen but starts nothing.
     */
    private fun startVideoCall(dialBean: CallDialBean?) {
        if (ActivityStack.isActivityExist(VideoCallActivity::class.java)) {
            ActivityStack.finishActivity(
                ActivityStack.getActivity(
                    VideoCallActivity::class.java
                )
            )
        }
        if (dialBean != null) {
            VideoCallActivity.startCall(
                activity,
                dialBean
            )
        }
    }

    /**
     * Runs 3 minutes after a successful config. It does nothing once a check-in is recorded;
     * otherwise it posts the event that shows SignInDialog.
     */
    private fun showRechargeSignInIfNeeded() {
        val spUtils = SPUtils
            .getInstance(SpConfig.spName())
        val payCheckIn = spUtils
            .getBoolean("recharge_check_in", false)
        if (payCheckIn) {
            return
        }
        LiveDataBus.with("show_recharge_sign_in_dialog")
            .postValue(true)
    }

    /**
     * Runs 2 minutes after a successful check-in; the dialog observer checks VIP status again
     * before showing.
     */
    private fun postShowBuyVipDialog() {
        LiveDataBus.with("show_buy_vip_dialog")
            .postValue(true)
    }

    /**
     * Triggered by the presenter; the dialog's action opens sign-in through Navigator.
     */
    private fun showSignDialog() {
        VipSignDialog
            .show(supportFragmentManager) { Navigator.openSignIn(this@MainActivity) }
    }

    companion object {
        /**
         * Static, so it outlives any single MainActivity. It is set by receiverEvent and cleared
         * by dispatchPendingCall, which also runs in initData so a call stored before the activity
         * was recreated is still handled.
         */
        var pendingCallData: JSONObject? = null
    }
}
