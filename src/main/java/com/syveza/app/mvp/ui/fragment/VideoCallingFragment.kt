/*
 * Runs one side of a one-to-one video call on the Zego Express SDK. It logs into the call's room
 * and publishes the local stream once the room connects. It plays the peer's stream when it
 * appears and posts "conversation_type" events on the EventBus to end or close the call. A
 * per-second timer continues the call's duration, and a countdown hides the clarity tip when the
 * free time runs out. Gifts arrive through a recommended strip, an ask-for card fed by LiveDataBus
 * and a dialog built from presenter data; incoming gift banners are queued and shown one at a
 * time. callPickUpBean is lateinit and set in initView, so every method and Zego callback that
 * reads it relies on initView having run first.
 */
package com.syveza.app.mvp.ui.fragment

import adapter.GiftRecommendAdapter
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.KeyEvent
import android.view.TextureView
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiPaths
import app.cylatix.call.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.MessageDialog
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.mvvm.vm.CallVM
import app.cylatix.syveza.mvvm.vm.CommonVM
import app.cylatix.syveza.util.Navigator
import app.cylatix.syveza.util.SpecialOfferHelper
import com.base.common.util.event.Event
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallBaseBean
import com.syveza.app.mvp.bean.CallGiftBean
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.GiftListBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.WsGiftBean
import com.syveza.app.mvp.bean.ZegoCustomCommandBean
import com.syveza.app.mvp.presenter.VideoCallingPresenter
import com.syveza.app.mvp.ui.adapter.ZegoCustomCommandAdapter
import com.syveza.app.mvp.view.dialog.CallBottomDialog
import com.syveza.app.mvp.view.dialog.GiftDialog
import com.syveza.app.zego.ZegoEffectsUtils
import com.syveza.app.zego.ZegoEngineUtils
import com.syveza.app.zego.ZegoRoomCallback
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import base.BaseMvpFragment
import common.RxUtils
import contract.VideoCallingView
import databinding.GiftBannerBinding
import app.ui.binding.GiftItemBinding
import app.ui.binding.VideoCallBinding
import eventbus.EventBus
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import image.ImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.TimeUnit
import media.DecoderConfigurator
import svga.SvgaGiftPlayer
import tools.TimeUtil
import org.json.JSONObject
import adapterbase.BaseRecyclerAdapter
import util.InfoListUtils
import util.JsonUtil
import util.LogUtils
import util.ResUtil
import util.SimpleObserver
import util.SoftInputUtils
import app.toast.ToastManager
import widget.SpaceItemDecorationFactory
import ext.setOnSingleClickListener

/**
 * Handles its own clicks and receives the presenter's results through VideoCallingView
 * (onMapLoaded, onWalletLoaded, onGiftSent).
 */
class VideoCallingFragment : BaseMvpFragment<VideoCallingPresenter>(), View.OnClickListener,
    VideoCallingView {

    // ViewBinding
    private lateinit var binding: VideoCallBinding

    // Zego SDK
    private var engine: ZegoExpressEngine? = null
    /**
     * Flipped by the camera-switch click and passed straight to useFrontCamera; starts on the
     * front camera.
     */
    private var frontCamera = true
    /**
     * Shared by the preview and the playback canvases, so both views scale video the same way.
     */
    private val viewMode = ZegoViewMode.ASPECT_FILL
    /**
     * Seeded from the engine at the end of loginRoom and flipped by the mic click before it is
     * sent to muteMicrophone.
     */
    private var micMuted = false
    /**
     * Read by updateCameraView, by startPreview (which enables the camera only when this is false)
     * and by the swap click.
     */
    private var cameraOff = false
    /**
     * With videoSwapped true, the peer's video is in tvPlayView, so onRemoteCameraStateUpdate
     * toggles that view instead of fullVideo.
     */
    private var videoSwapped = false //是否交换画面：为true时大屏显示自己画面，小屏显示对方画面，默认false
    private var roomState: ZegoRoomState? = null

    // 定时器相关
    private var duration: Long = 0L
    /**
     * Holds the running call-duration timer so disposeTimer can stop it before a restart or on
     * destroy.
     */
    private var recordTimeDisposable: Disposable? = null
    /**
     * The peer's stream ID, set only when that stream is added to the room. While it is empty, the
     * swap click does nothing.
     */
    private var streamId: String? = null


    /**
     * The call data read from the fragment arguments. It supplies the room, token, user IDs,
     * durations and call id used throughout.
     */
    private lateinit var callPickUpBean: CallPickUpBean

    // ViewModel
    private val callViewModel: CallVM by activityViewModels()

    // 礼物队列与适配器
    private val giftQueue = ArrayList<CallGiftBean>()
    /**
     * Non-null and not disposed while a gift banner's 3-second display is running.
     * playGiftAnimation uses this to queue a gift instead of showing it at once.
     */
    private var giftDisposable: Disposable? = null
    /**
     * Built in initListeners with looping off, so each SVGA gift animation plays once.
     */
    private var svgaGiftPlayer: SvgaGiftPlayer? = null
    private val giftAdapter: GiftRecommendAdapter = GiftRecommendAdapter()

    private var bottomDialog: CallBottomDialog? = null
    private var popupWindow: PopupWindow? = null
    /**
     * First posted 4 s after initView. It hides the tip and starts the repeating hide/show cycle.
     */
    private val showTipTask = Runnable {
        binding.tvTip.visibility = View.GONE
        scheduleTips()
    }
    /**
     * Shows the tip again and re-arms the cycle. The tip is therefore visible for about 4 s out of
     * every 120 s.
     */
    private val redisplayTipTask = Runnable {
        binding.tvTip.visibility = View.VISIBLE
        scheduleTips()
    }
    private val hideTipOnlyTask = Runnable { binding.tvTip.visibility = View.GONE }

    private val commonViewModel: CommonVM by activityViewModels()
    /**
     * Set from each "ws/gift/askFor" message; the ask-for card's click sends it once and clears
     * it.
     */
    private var askForGift: GiftBean? = null  // 对方索要的礼物

    /**
     * Remembers the small view's visibility chosen while in picture-in-picture, when the view
     * itself is kept hidden. It is restored on leaving that mode.
     */
    private var playViewVisibility = View.VISIBLE
    private var inPictureInPicture = false



    /**
     * Stays null until the first successful onMapLoaded. The gift button shows it if present and
     * otherwise asks the presenter for its data.
     */
    private var giftDialog: GiftDialog? = null

    override fun createPresenter(): VideoCallingPresenter = VideoCallingPresenter(this)

    override fun createView(): View {
        binding = VideoCallBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Throws when the arguments lack a CallPickUpBean under the key "CallPickUpBean", so the call
     * screen cannot start without it.
     */
    override fun initView(view: View?) {
        callPickUpBean =
            arguments?.getSerializable("CallPickUpBean") as? CallPickUpBean
                ?: throw NullPointerException()


        // 加提示语
        val temp = "@" + getString(R.string.uh)

        // The leading "@" is only a placeholder: the ImageSpan over index 0..1 draws a 15 dp
        // square icon in its place, before the tip text.
        val ss = SpannableString(temp).apply {
            val d = requireContext().getDrawable(R.mipmap.ih)!!.also {
                val size = SizeUtils.dp2px(15f)
                it.bounds = Rect(0, 0, size, size)
            }
            setSpan(ImageSpan(d), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.tvTip.text = ss
        // After 4 s showTipTask hides the tip and schedules the next cycle. For example, the tip
        // hides at 4 s and shows again at 124 s.
        binding.tvTip.postDelayed(showTipTask, 4_000)

        // 关注对方
        binding.btnFollow.setOnSingleClickListener(View.OnClickListener {
            val data = callPickUpBean.data
            // The peer is toUser when the current user started the call, otherwise fromUser. With
            // no peer the click is ignored.
            val otherUser = if (data?.fromUser?.id == MyApplication.getCurrentUser().id) {
                callPickUpBean.data?.toUser
            } else {
                callPickUpBean.data?.fromUser
            }
            if (otherUser == null) return@OnClickListener
            getCallVm().follow(otherUser.id.toString())
        })

        // The follow button is hidden only on success; the server message is shown as a toast
        // either way.
        getCallVm().mFollowLiveData.observe(this) {
            if (it.isSuccess) {
                binding.btnFollow.visibility = View.GONE
            }
            ToastUtils.showShort(it.msg)
        }

        // An empty recommend list leaves whatever the adapter already holds.
        getCommonVm().giftListLiveData().observe(this) {
            if (it.recommendList.isNotEmpty()) {
                giftAdapter.setData(it.recommendList)
            }
        }

        binding.tvSend.setOnSingleClickListener(this)

        // After a recharge dialog returns its result, the special-offer helper may show an offer
        // in this fragment's child manager.
        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java)
            .observe(this) { result ->
                SpecialOfferHelper.showOfferAfterRecharge(result, childFragmentManager)
            }

        // Each ask-for message is parsed into a WsGiftBean. Its gift fills the card with name,
        // "<value> coins" and icon, and makes the card visible.
        LiveDataBus.with("ws/gift/askFor", String::class.java).observe(this) { json ->
            val bean = JsonUtil.fromJson(json, WsGiftBean::class.java)
            askForGift = bean?.data
            if (askForGift != null) {
                // 设置礼物信息
                binding.clAskForGift.visibility = View.VISIBLE
                binding.tvGiftName.text = askForGift!!.name
                binding.tvGiftPrice.text = "${askForGift!!.value} coins"
                ImageLoader.loadImage(
                    requireContext(),
                    askForGift!!.icon,
                    binding.ivGift
                )
            }
        }
    }

    /**
     * Call info runs first because it seeds duration, which the CONNECTED room callback later
     * passes to startRecordTime. Logging in then triggers those callbacks.
     */
    override fun initData() {
        initDataCallInfo()
        loginRoom()
        getCommonVm().loadGiftList()
    }


    override fun initListeners(view: View?) {

        // Bound to the svgaGift view; playGiftAnimation feeds it the gift's animation resource.
        svgaGiftPlayer = SvgaGiftPlayer(context, binding.svgaGift).apply { setLoop(false) }

        // 绑定按钮点击事件
        binding.btnStop.setOnClickListener(this)
        binding.btnGift.setOnClickListener(this)
        binding.tvPlayView.setOnClickListener(this)
        binding.btnChat.setOnClickListener(this)
        binding.flMessage.setOnClickListener(this)
        binding.btnCamera.setOnClickListener(this)
        binding.btnCameraSwitch.setOnClickListener(this)
        binding.iBtnVideoCallMsgSend.setOnClickListener(this)
        binding.iBtnVideoCallAutoTran.setOnClickListener(this)


        binding.editVideoCallMsg.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            // The send button is enabled only while the input holds non-empty text.
            override fun afterTextChanged(charSequence: Editable?) {
                binding.iBtnVideoCallMsgSend.isEnabled = InfoListUtils.isNotEmpty(charSequence?.toString())
            }
        })
        SoftInputUtils.configureInput(binding.editVideoCallMsg)
        // Empty text returns false so the editor action is not consumed. Otherwise the text is
        // sent as a Zego custom command and the field is cleared at once.
        binding.editVideoCallMsg.setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                if (InfoListUtils.isEmpty(v?.text.toString())) {
                    return false
                }

                sendCustomCommand(v?.text.toString())
                binding.editVideoCallMsg.setText("")
                return true
            }

        })


        // 初始化礼物列表
        binding.rvGift.adapter = giftAdapter
        binding.rvGift.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvGift.addItemDecoration(SpaceItemDecorationFactory().create(12f))
        // Tapping a recommended gift sends one of it through sendGift, which validates the id
        // first.
        giftAdapter.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<GiftItemBinding, GiftBean> {
            override fun onItemClick(view: View, item: GiftBean, pos: Int, binding: GiftItemBinding) {
                sendGift(item)
            }
        })

        // 初始化沉浸栏
        initImmersionBar()
    }

    fun getCallVm(): CallVM = callViewModel
    fun getCommonVm(): CommonVM = commonViewModel

    fun isInPictureInPicture(): Boolean = inPictureInPicture

    fun onCallBaseReceived(callDataBean: CallBaseBean) {

    }

    /**
     * Full-screen with bars hidden. The keyboard listener swaps the bottom button group for the
     * input bar while the keyboard is up and restores it, closing the input bar, when it goes
     * down.
     */
    fun initImmersionBar() {
        ImmersionBar.with(context as FragmentActivity).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR)
            .keyboardEnable(true).setOnKeyboardListener { isPopup, _ ->
                // 键盘收起时恢复底部按钮，弹出时隐藏
                if (!isPopup) {
                    binding.llVideoCallInput.visibility = View.GONE
                    binding.bottomGroup.visibility = View.VISIBLE
                    binding.ivMessage.setImageResource(R.mipmap.aw)
                } else {
                    binding.bottomGroup.visibility = View.GONE
                    binding.ivMessage.setImageResource(R.mipmap.ax)
                }
            }.init()
    }

    /**
     * Shows one gift banner for about 3 s. Any banner still present gets the exit animation and is
     * removed, its timer is cancelled, and a new banner is built from the sender's avatar and
     * nickname, the gift name and icon, and the count.
     */
    private fun onGiftSentDisplay(entity: CallGiftBean) {
        if (binding.vfConversationGift.childCount != 0) {
            val giftView = binding.vfConversationGift.getChildAt(0)
            giftView.animation = AnimationUtils.loadAnimation(activity, R.anim.p)
            //释放索引0的view
            binding.vfConversationGift.removeView(giftView)
        }
        // Cancelling the old timer keeps its onComplete from removing the banner added below.
        disposeGiftTimer()
        val giftBanner = GiftBannerBinding.inflate(layoutInflater)
        ImageLoader.load(
            context,
            giftBanner.civGiftAvatar,
            entity.data?.fromUser?.avatar
        )
        giftBanner.tvGiftNickName.text = entity.data?.fromUser?.nickname
        giftBanner.tvGiftName.text =
            InfoListUtils.format(ResUtil.getString(context, R.string.a1r), entity.data?.gift?.name)
        ImageLoader.load(context, giftBanner.ivGift, entity.data?.gift?.icon)
        // The count shows as "×" plus the number, e.g. "×3".
        giftBanner.tvGiftCount.text = InfoListUtils.format("×%d", entity.data?.number)
        val animation = AnimationUtils.loadAnimation(activity, R.anim.o)
        giftBanner.root.animation = animation
        binding.vfConversationGift.addView(giftBanner.root)
        // Three one-second ticks, then onComplete removes the newest banner; when its exit
        // animation ends, the next queued gift is shown.
        Observable.interval(1L, TimeUnit.SECONDS)
            .take(3L) //设置播放3s动画
            .compose(RxUtils.applySchedulers())
            .subscribe(object : SimpleObserver<Long>() {
                override fun onComplete() {
                    if (binding.vfConversationGift.childCount != 0) {
                        val giftView =
                            binding.vfConversationGift.getChildAt(binding.vfConversationGift.childCount - 1)
                        giftView.animation =
                            AnimationUtils.loadAnimation(activity, R.anim.p)
                        binding.vfConversationGift.removeView(giftView)
                        giftView.animation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                            }

                            // 动画结束后展示队列中的下一个礼物
                            override fun onAnimationEnd(animation: Animation?) {
                                showNextGift()
                            }

                            override fun onAnimationRepeat(animation: Animation?) {
                            }
                        })
                    }
                }

                // Keeping the disposable lets playGiftAnimation see that a banner is on screen and
                // lets disposeGiftTimer cancel it.
                override fun onSubscribe(d: Disposable) {
                    giftDisposable = d
                }
            })
    }
    /**
     * The first message sets up the layout manager and the adapter with a one-item list. Later
     * messages keep at most five entries: with five shown, the oldest is removed before the new
     * one is appended.
     */
    private fun appendCommandMessage(bean: ZegoCustomCommandBean) {
        if (binding.msgRecyclerView.layoutManager == null) {
            binding.msgRecyclerView.layoutManager = LinearLayoutManager(this@VideoCallingFragment.context)
        }
        if (binding.msgRecyclerView.adapter == null) {
            binding.msgRecyclerView.adapter = commandAdapter
            val list = ArrayList<ZegoCustomCommandBean>()
            list.add(bean)
            commandAdapter.setNewData(list)
        } else {
            if (commandAdapter.data.size >= 5) {
                commandAdapter.remove(0)
            }
            commandAdapter.addData(bean)
        }
    }
    /**
     * Created on first use, so the message list's adapter exists only after the first message
     * arrives.
     */
    private val commandAdapter: ZegoCustomCommandAdapter by lazy {
        ZegoCustomCommandAdapter()
    }
    /**
     * Zego callbacks for this call. The room, command, stream and user callbacks ignore events for
     * any room other than the call's roomId.
     */
    val eventHandler = object: IZegoEventHandler() {
        override fun onRoomStateUpdate(
            roomID: String?,
            state: ZegoRoomState?,
            p2: Int,
            p3: JSONObject?
        ) {

            if (roomID != callPickUpBean.data?.call?.roomId) return
            roomState = state
            when (state!!) {
                // While connecting, the loading view shows and the local preview and camera are
                // set up by updateCameraView.
                ZegoRoomState.CONNECTING -> {
                    binding.loading.visibility = View.VISIBLE
                    updateCameraView(ZegoEffectsUtils.getEngine())
                }
                // Once connected, the local stream is published and the duration timer restarts
                // from the stored duration. A NullPointerException there is printed, and loading
                // is hidden in both paths.
                ZegoRoomState.CONNECTED -> {
                    try {
                        callPickUpBean.data?.call?.roomId?.let {
                            startPublishing(ZegoEffectsUtils.getEngine(), it)
                        }
                        startRecordTime(duration)
                        binding.loading.visibility = View.GONE
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        binding.loading.visibility = View.GONE
                    }
                }
                // A lost room connection ends the call through the EventBus with the reason
                // "ZegoRoomState.DISCONNECTED".
                ZegoRoomState.DISCONNECTED -> {
                    EventBus.post(
                        Event("conversation_type", "end", mapOf("reason" to "ZegoRoomState.DISCONNECTED"))
                    )
                }
                else -> {}
            }
        }

        override fun onIMRecvCustomCommand(
            roomID: String?,
            fromUser: ZegoUser?,
            command: String?
        ) {
            if (roomID != callPickUpBean.data?.call?.roomId) return
            // Non-empty commands from the room are shown as incoming messages.
            if (InfoListUtils.isNotEmpty(command)) {
                appendCommandMessage(ZegoCustomCommandBean(command ?: "", null, MsgDirectionEnum.In))
            }
        }

        override fun onRoomStreamUpdate(
            roomID: String?,
            updateType: ZegoUpdateType?,
            streamList: ArrayList<ZegoStream>?,
            extendedData: JSONObject?
        ) {
            if (roomID != callPickUpBean.data?.call?.roomId) return
            // For added streams, the peer is identified by the user ID "eve" followed by the other
            // party's numeric id. For example, if user 12 called user 34, user 12 plays the stream
            // whose user is "eve34" into fullVideo. A missing id becomes 0.
            if (updateType == ZegoUpdateType.ADD && streamList != null && streamList.size > 0) {
                for (zegoStream in streamList) {
                    LogUtils.d(
                        "onRoomStreamUpdate",
                        "streamID" + zegoStream.streamID + " userID=" + zegoStream.user.userID
                    )
                    val isCaller = callPickUpBean.data?.call?.fromUserId == MyApplication.getCurrentUser().id
                    val toUserId = if (isCaller) {
                        callPickUpBean.data?.call?.toUserId ?: 0L
                    } else {
                        callPickUpBean.data?.call?.fromUserId ?: 0L
                    }
                    if (zegoStream.user.userID == "eve" + toUserId) {
                        streamId = zegoStream.streamID
                        // Plays through the engine field, which startPreview stores.
                        startPlayer(streamId, engine, binding.fullVideo)
                    }
                }
            }
        }

        override fun onRoomUserUpdate(roomID: String?, updateType: ZegoUpdateType?, userList: ArrayList<ZegoUser>?) {
            // When the peer's "eve"-prefixed user ID leaves this room, the call ends with the
            // reason "onRoomUserUpdate".
            if (updateType == ZegoUpdateType.DELETE && userList != null && roomID == callPickUpBean.data?.call?.roomId) {
                val isCaller = callPickUpBean.data?.call?.fromUserId == MyApplication.getCurrentUser().id
                val toUserId = if (isCaller) callPickUpBean.data?.call?.toUserId ?: 0L else callPickUpBean.data?.call?.fromUserId ?: 0L
                for (user in userList) {
                    // 用户退出房间，结束通话
                    if (user.userID == "eve$toUserId") {
                        EventBus.post(
                            Event("conversation_type", "end", mapOf("reason" to "onRoomUserUpdate"))
                        )
                    }
                }
            }
        }

        // OPEN shows the view holding the peer's video and any other state hides it, keeping its
        // layout space. In picture-in-picture with the views swapped, only playViewVisibility is
        // updated.
        override fun onRemoteCameraStateUpdate(streamID: String, state: ZegoRemoteDeviceState) {
            // 处理对端摄像头状态变化，画中画模式下只记录小窗可见性
            if (state == ZegoRemoteDeviceState.OPEN) {
                if (videoSwapped) {
                    if (isInPictureInPicture()) {
                        playViewVisibility = View.VISIBLE
                    } else {
                        binding.tvPlayView.visibility = View.VISIBLE
                    }
                } else {
                    binding.fullVideo.visibility = View.VISIBLE
                }
            } else {
                if (videoSwapped) {
                    if (isInPictureInPicture()) {
                        playViewVisibility = View.INVISIBLE
                    } else {
                        binding.tvPlayView.visibility = View.INVISIBLE
                    }
                } else {
                    binding.fullVideo.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Fills the peer's avatar, nickname and region icon. It seeds duration from the call so far,
     * shows it, and hides the follow button when liked is 1.
     */
    fun initDataCallInfo() {
        // 显示对方的资料
        val data = callPickUpBean.data
        val toUser = if (data?.fromUser?.id == MyApplication.getCurrentUser().id) {
            callPickUpBean.data.toUser
        } else {
            callPickUpBean.data?.fromUser
        }
        ImageLoader.loadWithPlaceholder(requireContext(), toUser?.avatar, binding.ivAvatar, R.mipmap.ag)
        binding.tvNickname.text = toUser?.nickname
        if (toUser != null) {
            val regionIv = toUser.getRegionIv(context as FragmentActivity)
            binding.ivRegion.setImageResource(regionIv)
        }
        duration = callPickUpBean.data?.call?.duration ?: 0L
        binding.btnFollow.visibility = if (toUser?.liked == 1) View.GONE else View.VISIBLE
        binding.tvDuration.text = TimeUtil.formatDuration(duration)
    }

    /** ----------------- Zego 相关方法 ----------------- */
    fun loginRoom() {
        // Logs into the call room with the call token and registers eventHandler. A
        // NullPointerException is rethrown as a RuntimeException carrying the call data as JSON
        // plus the stack trace text.
        val engine = ZegoEffectsUtils.getEngine()
        try {
            ZegoEngineUtils.loginRoom(
                context,
                engine,
                callPickUpBean.data?.call?.roomId,
                callPickUpBean.data?.token,
                true,
                eventHandler
            )
        } catch (e: NullPointerException) {
            val aWriter = StringWriter()
            e.printStackTrace(PrintWriter(aWriter))
            throw RuntimeException(JsonUtil.toJson(callPickUpBean) + " " + aWriter)
        }
        // With free time left, the clarity tip shows and a 1 s interval limited to that many ticks
        // counts it down. For example, 30 free seconds hide the tip after about 30 s. The
        // disposable goes to the presenter.
        var freeDuration = callPickUpBean.data?.call?.freeDuration ?: 0L
        if (freeDuration > 0L) {
            binding.tvVideoCallClarityTips.visibility = View.VISIBLE

            // 免费时长倒计时，结束后隐藏清晰度提示
            val freeDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .take(freeDuration)
                .compose(RxUtils.applySchedulers())
                .doOnSubscribe { }
                .subscribe(
                    { freeDuration = freeDuration.minus(1) },
                    { it.printStackTrace() },
                    { binding.tvVideoCallClarityTips.visibility = View.GONE }
                )
            presenter.addDisposable(freeDisposable)
        }
        // Syncs the mic flag with the engine so the first mic click flips the real state.
        micMuted = engine.isMicrophoneMuted()
    }

    /**
     * With the camera off, only the view holding the peer's video stays visible, and preview and
     * camera stop. With it on, both views show and the preview goes to fullVideo when swapped,
     * otherwise to tvPlayView.
     */
    private fun updateCameraView(engine: ZegoExpressEngine) {
        if (cameraOff) {
            // 摄像头关闭时只显示对方画面所在的视图
            if (videoSwapped) {
                binding.fullVideo?.visibility = View.INVISIBLE
                binding.tvPlayView?.visibility = View.VISIBLE
            }else {
                binding.fullVideo?.visibility = View.VISIBLE
                binding.tvPlayView?.visibility = View.INVISIBLE
            }
            // 停止预览并关闭摄像头
            ZegoEffectsUtils.getEngine().stopPreview()
            ZegoEffectsUtils.getEngine().enableCamera(false)
        } else {
            binding.fullVideo?.visibility = View.VISIBLE
            binding.tvPlayView?.visibility = View.VISIBLE

            if (videoSwapped) {
                startPreview(engine, binding.fullVideo)
            }else {
                startPreview(engine, binding.tvPlayView)
            }
            // 恢复预览和摄像头功能
            ZegoEffectsUtils.getEngine().enableCamera(true)
        }
    }

    /**
     * Also stores the engine in the field that onRoomStreamUpdate uses for playback. The camera is
     * enabled only if cameraOff is false, so previewing never turns the camera back on by itself.
     */
    private fun startPreview(engine: ZegoExpressEngine, previewView: TextureView?) {
        this.engine = engine
        previewView?.visibility = View.VISIBLE
        val previewCanvas = ZegoCanvas(previewView).apply {
            viewMode = this@VideoCallingFragment.viewMode
            backgroundColor = Color.parseColor("#80FF9BAC")
        }
        engine.startPreview(previewCanvas)
        engine.enableCamera(!cameraOff)
    }

    /**
     * The published stream ID is the room ID, "_", then the current user id; room "r1" and user 12
     * give "r1_12". The decoder from rtcConfig is set before publishing, and the mic is unmuted.
     */
    fun startPublishing(engine: ZegoExpressEngine, roomId: String) {
        val streamId = roomId + "_" + MyApplication.getCurrentUser().id
        DecoderConfigurator.setVideoDecoder(callPickUpBean.data?.rtcConfig?.videoDecoder)
        engine.startPublishingStream(streamId)
        engine.muteMicrophone(false)
    }

    /**
     * Plays over RTC only. With a null engine nothing is started.
     */
    fun startPlayer(streamId: String?, engine: ZegoExpressEngine?, playView: TextureView?) {
        val playCanvas = ZegoCanvas(playView).apply {
            viewMode = this@VideoCallingFragment.viewMode
            backgroundColor = Color.parseColor("#80FF9BAC")
        }
        val config = ZegoPlayerConfig().apply {
            resourceMode = ZegoStreamResourceMode.ONLY_RTC
        }
        engine?.startPlayingStream(streamId, playCanvas, config)
    }

    // 通话计时，每秒刷新时长
    private fun startRecordTime(duration: Long) {
        // One timer at a time (a reconnect starts it again); each second adds one to the field, which
        // starts from the call's duration so far.
        disposeTimer()
        // The first tick arrives after 1 s and increments the field, not the parameter. For
        // example, a call resumed at 65 s shows 66 s on the first tick, formatted by TimeUtil.
        recordTimeDisposable = Observable.interval(1L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                this.duration++
                binding.tvDuration.text = TimeUtil.formatDuration(this.duration)
            }
    }

    private fun sendCustomCommand(command: String) {
        // Only error code 0 counts as sent: the message is appended as outgoing, the input cleared
        // and the keyboard hidden. Any other code shows an error toast and leaves the text.
        ZegoEffectsUtils.getEngine().sendCustomCommand(callPickUpBean.data?.call?.roomId, command, null) { errorCode ->
            if (0 == errorCode) {
                appendCommandMessage(
                    ZegoCustomCommandBean(
                        command,
                        null,
                        MsgDirectionEnum.Out
                    )
                )
                binding.editVideoCallMsg.setText("")
                SoftInputUtils.hideSoftInput(activity)
            } else {
                ToastManager.show(context, R.string.a32)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Asks for confirmation first; only the right button posts a "close" event with the
            // reason "btn_stop".
            R.id.btn_stop -> {
                val bottomDialog =
                    MessageDialog.Builder()
                        .setTitle(getString(R.string.a1o))
                        .setLeftButton(getString(R.string.a24))
                        .setRightButton(getString(R.string.q)
                        ) { EventBus.post(Event("conversation_type", "close", mapOf("reason" to "btn_stop"))) }.build()
                bottomDialog.show(childFragmentManager)
            }

            R.id.n5 -> {
                // The adapter receives the opposite of the button's new selected state, and the
                // toast is chosen from that state.
                binding.iBtnVideoCallAutoTran.isSelected = !binding.iBtnVideoCallAutoTran.isSelected
                commandAdapter.updateTranslateState(!binding.iBtnVideoCallAutoTran.isSelected)
                if (!binding.iBtnVideoCallAutoTran.isSelected) {
                    ToastManager.show(context, R.string.a1y)
                } else {
                    ToastManager.show(context, R.string.a1x)
                }
            }

            R.id.n6 -> {
                // Sends the input text only when it is not empty.
                binding.editVideoCallMsg.text.toString().let {
                    if (InfoListUtils.isNotEmpty(it)) {
                        sendCustomCommand(it)
                    }
                }
            }

            // Shows the input bar and opens the keyboard on the message field, the same as the f5
            // click.
            R.id.ly -> {
                binding.llVideoCallInput.visibility = View.VISIBLE
                SoftInputUtils.showSoftInput(activity, binding.editVideoCallMsg)
            }

            R.id.a8s -> {
                // 交换大小画面
                if (InfoListUtils.isEmpty(streamId)) {
                    return
                }
                videoSwapped = !videoSwapped
                if (videoSwapped) {
                    if (binding.fullVideo.visibility == View.VISIBLE) {
                        binding.tvPlayView.visibility = View.VISIBLE
                        startPlayer(streamId, ZegoEffectsUtils.getEngine(), binding.tvPlayView)
                    } else {
                        binding.tvPlayView.visibility = View.GONE
                    }
                    startPreview(ZegoEffectsUtils.getEngine(), binding.fullVideo)
                } else {
                    if (!cameraOff) {
                        startPreview(ZegoEffectsUtils.getEngine(), binding.tvPlayView)
                    } else {
                        binding.tvPlayView.visibility = View.INVISIBLE
                        binding.fullVideo.visibility = View.VISIBLE
                    }
                    startPlayer(streamId, ZegoEffectsUtils.getEngine(), binding.fullVideo)
                }
            }

            R.id.a9j -> {
                // Sends one of the asked-for gift, then hides the card and forgets the request.
                sendGift(askForGift)
                binding.clAskForGift.visibility = View.GONE
                askForGift = null
            }
            R.id.f5 -> {
                binding.llVideoCallInput.visibility = View.VISIBLE
                SoftInputUtils.showSoftInput(activity, binding.editVideoCallMsg)
            }
            R.id.fc -> {
                // Flips the local flag and applies it to the engine's microphone.
                micMuted = !micMuted
                ZegoEffectsUtils.getEngine().muteMicrophone(micMuted)
            }

            R.id.f2 -> {
                // The icon is chosen from the state before the flip below.
                if (cameraOff) {
                    binding.ivCamera.setImageResource(R.mipmap.ia)
                } else {
                    binding.ivCamera.setImageResource(R.mipmap.i_)
                }
                cameraOff = !cameraOff
                updateCameraView(ZegoEffectsUtils.getEngine())
            }
            R.id.f3 -> {
                frontCamera = !frontCamera
                ZegoEffectsUtils.getEngine().useFrontCamera(frontCamera)
            }
            R.id.f6 -> {
                // Opens recharge with the other party's id in the query: toUserId when the current
                // user started the call, otherwise fromUserId.
                val toUserId = if (callPickUpBean.data?.call?.fromUserId == MyApplication.getCurrentUser().id) {
                    callPickUpBean.data?.call?.toUserId
                } else {
                    callPickUpBean.data?.call?.fromUserId
                }
                Navigator.openRechargeDialog(requireContext(), 0, "from=videoCall&toUserId=${toUserId}&position=recharge")
            }
            R.id.btn_gift -> {
                // 显示礼物面板，未创建时先请求数据
                giftDialog?.show() ?: run {
                    presenter.loadGiftData()
                }

            }
        }
    }

    /**
     * Shows or hides the gift button, the gift banner area and the SVGA view together;
     * picture-in-picture changes use it.
     */
    fun setBottomVisibility(visibility: Int) {
        binding.btnGift.visibility = visibility
        binding.vfConversationGift.visibility = visibility
        binding.svgaGift.visibility = visibility
    }

    /**
     * Cancels the banner timer and clears the reference, so giftDisposable is null whenever no
     * banner timer is active.
     */
    private fun disposeGiftTimer() {
        giftDisposable?.let {
            it.dispose()
            giftDisposable = null
        }
    }

    /**
     * Takes the oldest queued gift, showing gifts in arrival order; an empty queue ends the chain.
     */
    private fun showNextGift() {
        if (giftQueue.size == 0) return
        val temp: CallGiftBean = giftQueue[0]
        showGiftAnimation(temp)
        giftQueue.remove(temp)
    }

    fun playGiftAnimation(callGiftBean: CallGiftBean) {
        // Only the paying user's dialog gets its gold updated from the payer wallet in the event.
        if ((callGiftBean.data?.call?.payUserId ?: 0L) == MyApplication.getCurrentUser().id) {
            giftDialog?.updateGold(callGiftBean.data?.payUserWallet?.gold ?: 0L)
        }
        // animateType 0 skips the full-screen SVGA animation; every gift still goes through the
        // banner path.
        if (callGiftBean.data?.gift?.animateType != 0) {
            svgaGiftPlayer?.play(callGiftBean.data?.gift?.animateResource)
        }
        // A gift is shown at once only when nothing is queued and no banner timer is running;
        // otherwise it waits. For example, three gifts in one second show the first now and queue
        // the next two.
        if (giftQueue.size == 0) {
            if (giftDisposable != null && !giftDisposable!!.isDisposed) giftQueue.add(callGiftBean) else showGiftAnimation(callGiftBean)
        } else giftQueue.add(callGiftBean)
    }

    /**
     * Needs both the gift list and wallet entries; if either is empty, nothing happens. A failed
     * load shows an error toast.
     */
    override fun onMapLoaded(success: Boolean, map: Map<String, String>) {
        if (success) {
            val giftData = map[ApiPaths.giftListPath]
            val mWalletInfoMap = map[ApiPaths.walletPath]
            if (InfoListUtils.isEmpty(giftData)) return
            if (InfoListUtils.isEmpty(mWalletInfoMap)) return
            val giftList = JsonUtil.fromJson(
                giftData,
                GiftListBean::class.java
            )
            val walletInfo =
                JsonUtil.fromJson(mWalletInfoMap, MyWalletBean::class.java)
            giftDialog = GiftDialog(
                context as FragmentActivity,
                giftList,
                null,
                walletInfo.data?.wallet?.gold.toString()
            ).apply {
                // A giftId of -1 is refused with a toast; otherwise the chosen count and extra go
                // to the presenter with this call's id.
                setOnSendGiftListener { count, giftId, extra ->
                    if (giftId != -1) {
                        presenter.sendGift(activity, giftId, count, callPickUpBean.data?.call?.id ?: 0L, extra)
                    } else {
                        ToastManager.show(context, R.string.a7i)
                    }
                }
            }
            giftDialog?.show()
        } else {
            ToastManager.show(context, R.string.a3c)
        }
    }


    /**
     * Refreshes the dialog's gold, using 0 when the wallet has none; without a dialog nothing
     * changes.
     */
    override fun onWalletLoaded(response: String) {
        val info = JsonUtil.fromJson(
            response,
            MyWalletBean::class.java
        )
        giftDialog?.updateGold(info.data?.wallet?.gold ?: 0L)
    }

    /**
     * After a send, the returned gold balance updates the dialog and a success toast shows.
     */
    override fun onGiftSent(response: String) {
        val info = JsonUtil.fromJson(
            response,
            GiftSendBackBean::class.java
        )
        // 刷新金币
        giftDialog?.updateGold(info.data?.gold ?: 0L)
        ToastManager.show(context, R.string.a7o)
    }
    /**
     * A null, -1 or 0 id is refused with a toast. Otherwise one gift is sent with extra 0 and the
     * call id, or 0 when missing.
     */
    private fun sendGift(gift: GiftBean?) {
        val id = gift?.id
        if (id == null || id == -1 || id == 0) {
            ToastManager.show(context, R.string.a7i)
            return
        }
        presenter.sendGift(activity, id, 1, callPickUpBean.data?.call?.id ?: 0L, 0)
    }

    private fun showGiftAnimation(entity: CallGiftBean) {
        onGiftSentDisplay(entity)
    }

    // 4 秒后隐藏提示，2 分钟后再次显示
    private fun scheduleTips() {
        // Each run hides the tip at +4 s and shows it at +120 s, where redisplayTipTask calls this
        // again.
        binding.tvTip.postDelayed(hideTipOnlyTask, 4_000)
        binding.tvTip.postDelayed(redisplayTipTask, 120_000)
    }

    /** ----------------- 生命周期 ----------------- */
    override fun onDestroy() {
        // Stops the duration and banner timers before the fragment is torn down.
        disposeTimer()
        disposeGiftTimer()
        super.onDestroy()
    }

    /**
     * Removes the pending tip tasks, dismisses the dialogs and keyboard, unregisters the Zego
     * handler and logs out of the room, so the call room is left when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.tvTip.removeCallbacks(showTipTask)
        binding.tvTip.removeCallbacks(redisplayTipTask)
        binding.tvTip.removeCallbacks(hideTipOnlyTask)
        giftDialog?.dismiss()
        bottomDialog?.dismiss()
        popupWindow?.dismiss()
        SoftInputUtils.hideSoftInput(activity)
        ZegoRoomCallback.removeEventHandler(eventHandler)
        ZegoEffectsUtils.getEngine().logoutRoom()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the wallet on each resume, for example after returning from recharge.
        presenter.refreshWallet()
    }

    /**
     * In picture-in-picture, the bottom controls and the small view are hidden. On leaving it,
     * they return and the small view takes the visibility recorded while the mode was on.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        this.inPictureInPicture = isInPictureInPictureMode
        if (isInPictureInPictureMode) {
            setBottomVisibility(View.GONE)
            binding.tvPlayView.visibility = View.INVISIBLE
        } else {
            setBottomVisibility(View.VISIBLE)
            binding.tvPlayView.visibility = playViewVisibility
        }
    }

    /**
     * Safe to call when no timer is running; the reference is cleared so startRecordTime can start
     * a fresh one.
     */
    fun disposeTimer() {
        recordTimeDisposable?.let {
            it.dispose()
            recordTimeDisposable = null
        }
    }
}
