/*
 * Plays one live stream and runs its chat room inside a fragment. The streamer comes from the
 * arguments or from a watch-stream result. That result joins the IM chat room and starts an
 * ExoPlayer, and incoming chat-room messages reach the message list, the gift banner queue or a
 * room-closed dialog through a LiveData. Entering is driven by the pendingEnterRoom flag: onResume
 * consumes it, and every path that leaves the room sets it again, so the next resume joins again.
 * Outgoing chat is checked by the view model before it is sent, gifts go through CommonVM and then
 * refresh the wallet, and starting a call leaves the room first.
 */
package app.cylatix.syveza.fm

import adapter.GiftRecommendAdapter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.call.R
import app.cylatix.syveza.adapter.livestream.VideoStreamMessageAdapter
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.TitleConfirmDialog
import app.cylatix.syveza.dialog.MessageDialog
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.VideoStreamAnnouncementMsg
import app.cylatix.syveza.entity.VideoStreamLikeMsg
import app.cylatix.syveza.entity.VideoStreamMsgEntity
import app.cylatix.syveza.entity.VideoStreamNoticeBean
import app.cylatix.syveza.entity.VideoStreamNoticeMsgEntity
import app.cylatix.syveza.entity.VideoStreamTextMsgEntity
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.mvvm.vm.CommonVM
import app.cylatix.syveza.mvvm.vm.LiveStreamVM
import app.cylatix.syveza.mvvm.vm.NChatroom
import app.cylatix.syveza.mvvm.vm.PersonalInfoVM
import app.cylatix.syveza.mvvm.vm.VideoStreamDetailsVM
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.util.FloatKeyboard
import app.cylatix.syveza.util.Navigator
import base.TabFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syveza.app.im.custom.VideoStreamGiftAttachment
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.GiftListBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.bean.VideoStreamBlockBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.ui.fragment.MyFragment
import com.syveza.app.mvp.view.dialog.GiftDialog
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import config.StatisticsHelper
import databinding.GiftBannerBinding
import app.ui.binding.GiftItemBinding
import app.ui.binding.VideoCallBinding2
import helper.RxSchedulers
import image.ImageLoader
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import adapterbase.BaseRecyclerAdapter
import svga.SvgaGiftPlayer
import util.JsonUtil
import util.LogUtils
import util.ResUtil
import utils.SimpleObserver
import util.InfoListUtils
import app.toast.ToastManager
import utils.ViewTouchUtil
import widget.SpaceItemDecorationFactory
import ext.setOnSingleClickListener

class VideoStreamDetailsFm : TabFragment<VideoCallBinding2>(), View.OnClickListener {

    private val logTag = "VideoStreamDetailsFm"
    /**
     * The streamer being watched. It is read from the arguments in initView, or built from the
     * watch result when no argument was given; most room, chat and follow actions read their ids
     * from it.
     */
    private var liveStreamUser: LiveStreamUserEntity? = null

    // VM
    private val commonVM by viewModels<CommonVM>()
    private val walletVM by viewModels<WalletVM>()
    private val liveStreamVM by viewModels<LiveStreamVM>()
    private val videoStreamDetailsVM by viewModels<VideoStreamDetailsVM>()
    private val personalInfoVM by viewModels<PersonalInfoVM>()

    // variable
    private var avatar: String? = null
    private var nickname: String? = null
    private var cover: String? = null
    /**
     * Holds the same object as liveStreamUser, assigned in initView, so a LiveStreamUserEntity is
     * usable as a UserBean. exitRoom, leaveRoom and startCall read the id from here.
     */
    private var user: UserBean? = null
    private var streamUrl: String? = null
    /**
     * Created once, on the first gift click after both giftList and walletData have loaded, and
     * then reused. The wallet observer keeps its gold figure current.
     */
    private var giftDialog: GiftDialog? = null
    private var streamId: String? = null

    private var walletData: MyWalletBean.DataBean? = null
    /**
     * A GiftListBean rebuilt from each gift-list emission, because GiftDialog takes that wrapper
     * type rather than the list itself.
     */
    private var giftList: GiftListBean? = null
    /**
     * Built on the first room-closed message and kept, so repeated close messages show the same
     * dialog instead of stacking new ones.
     */
    private var closeRoomDialog: TitleConfirmDialog? = null

    private val giftAdapter = GiftRecommendAdapter()


    // chat
    private lateinit var adapter: VideoStreamMessageAdapter

    // keyboard
    private var keyboard: FloatKeyboard? = null

    private var svgaGiftPlayer: SvgaGiftPlayer? = null
    /**
     * Gift attachments waiting for the banner. New gifts are appended while a banner is on screen
     * or its timer is running, and showNextGift takes them from the front in arrival order.
     */
    private val giftQueue = ArrayList<VideoStreamGiftAttachment>()
    /**
     * Subscription of the three-second banner timer. A live, undisposed value means a banner is
     * still being shown; disposeGiftTimer clears it before a new banner starts and when the
     * fragment is destroyed.
     */
    private var disposable: Disposable? = null

    /**
     * Replaced by a new instance on every initPlayerView call, in initView and again for each
     * successful watch result; releasePlayer acts on whichever instance is current.
     */
    private lateinit var exoPlayer: ExoPlayer
    /**
     * Starts true so the first onResume enters the room. resumePendingEnter resets it to false,
     * and exitRoom callers, startCall and a detached enterRoom set it back to true so the next
     * resume re-enters.
     */
    private var pendingEnterRoom = true

    /**
     * Gift list and wallet are requested up front so the gift dialog can open without waiting.
     * Their results arrive through the observers registered in initObservers.
     */
    override fun initData(view: View) {
        super.initData(view)
        commonVM.loadGiftList()
        walletVM.getWallet()
    }

    // receive
    private val chatMessages = MutableLiveData<List<ChatRoomMessage>>()

    override fun initView(view: View) {
        super.initView(view)
        // On API 33 and later the typed getSerializable overload is used. Older versions use the
        // untyped call with a safe cast, so a missing or wrong-typed extra yields null rather than
        // an exception.
        liveStreamUser = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("liveStreamUserEntity", LiveStreamUserEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("liveStreamUserEntity") as? LiveStreamUserEntity
        }

        // The cached copies are set only when the argument exists. Otherwise they stay null until
        // onViewStateRestored or a watch result supplies the streamer.
        liveStreamUser?.let {
            avatar = it.avatar
            nickname = it.nickname
            cover = it.portrait
            user = it
            streamUrl = it.url
            streamId = it.liveStreamId
        }

        adapter = VideoStreamMessageAdapter()
        mViewBinding.rvMessage.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mViewBinding.rvMessage.adapter = adapter
        // Item clicks are routed to onQuickItemClick, which only reacts to the follow hint row.
        adapter.setOnItemClickListener { adapter, view, position ->
            onQuickItemClick(adapter, view, position)
        }

        initPlayerView()

        svgaGiftPlayer = SvgaGiftPlayer(context, mViewBinding.svgaGift)
        svgaGiftPlayer?.setLoop(false)

        mViewBinding.tvFollow.setOnSingleClickListener(this)
        mViewBinding.ivBack.setOnSingleClickListener(this)
        mViewBinding.btnCall.setOnSingleClickListener(this)
        mViewBinding.ivGift.setOnSingleClickListener(this)
        mViewBinding.tvMsg.setOnSingleClickListener(this)
        // Enables the send button only while the input holds text. The same check runs again in
        // onSendMessageClick, this time on trimmed text.
        mViewBinding.editVideoCallMsg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                mViewBinding.iBtnVideoCallMsgSend.isEnabled = InfoListUtils.isNotEmpty(editable?.toString())
            }
        })
        ViewTouchUtil.bindEditText(mViewBinding.editVideoCallMsg)
        // Returning false for empty text leaves the editor action to its default handling. For
        // non-empty text the field is cleared and the action is consumed; only the send button
        // goes through the IM check.
        mViewBinding.editVideoCallMsg.setOnEditorActionListener { v, actionId, event ->
            val content = v?.text.toString()
            if (InfoListUtils.isEmpty(content)) {
                return@setOnEditorActionListener false
            }

            mViewBinding.editVideoCallMsg.setText("")
            return@setOnEditorActionListener true
        }
        ImageLoader.load(requireContext(), liveStreamUser?.avatar, mViewBinding.ivAvatar, R.mipmap.ag)
        mViewBinding.tvNick.text = liveStreamUser?.nickname
        mViewBinding.tvAge.text = liveStreamUser?.age?.toString() ?: ""
        // With no streamer or no region icon the resource id falls back to 0, and
        // setImageResource(0) leaves the image view empty.
        mViewBinding.ivRegion.setImageResource(liveStreamUser?.getRegionIv(requireContext()) ?: 0)

        mViewBinding.rvGift.adapter = giftAdapter
        mViewBinding.rvGift.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        mViewBinding.rvGift.addItemDecoration(SpaceItemDecorationFactory().create(12f))
        // Tapping a recommended gift sends one of it straight away, without opening the gift
        // dialog.
        giftAdapter.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<GiftItemBinding, GiftBean> {
            override fun onItemClick(view: View, data: GiftBean, position: Int, binding: GiftItemBinding) {
                sendGift(data.id)
            }
        })

        // The follow button and the follow hint from addFollowHint appear only when liked is
        // exactly 0. A missing streamer gives null, which also hides the button.
        mViewBinding.tvFollow.visibility = if (liveStreamUser?.liked == 0) View.VISIBLE else View.GONE
        mViewBinding.iBtnVideoCallMsgSend.setOnClickListener { onSendMessageClick(it) }

        // Chat entry is hidden unless the user config explicitly allows it; a missing config
        // counts as false.
        val liveCanSendMsg = StatisticsHelper.userConfig?.data?.liveCanSendMsg ?: false
        mViewBinding.tvMsg.visibility = if (liveCanSendMsg) View.VISIBLE else View.GONE

        addFollowHint()
    }

    /**
     * Puts a follow prompt row at the top of the chat when the streamer is not yet followed.
     * Tapping that row follows the streamer and removes it again through onQuickItemClick.
     */
    private fun addFollowHint() {
        if (liveStreamUser?.liked == 0) {
            val videoStreamLikeMsg = VideoStreamLikeMsg()
            videoStreamLikeMsg.setMsg(getString(R.string.u9))
            appendMessage(videoStreamLikeMsg)
        }
    }

    override fun initObservers(view: View) {
        super.initObservers(view)

        // Block events arrive as raw JSON strings. The dialog is shown only when the block comes
        // from the streamer on screen, and confirming it closes the whole activity.
        LiveDataBus.with("ws/live/blockUser", String::class.java).observe(this) {
            val data = JsonUtil.fromJson(it, VideoStreamBlockBean::class.java)?.data
            if (data != null && liveStreamUser?.id == data.fromUserId) {
                TitleConfirmDialog.Builder()
                    .setTitle(getString(R.string.a85))
                    .setContent(data.message)
                    .setConfirm(getString(R.string.v)) {
                        requireActivity().finish()
                    }
                    .build()
                    .show(childFragmentManager)
            }
        }

        // On a dial event the stream and chat room are left, and the flag is set so the room is
        // entered again on the next onResume.
        LiveDataBus.with("ws/call/dial").observe(this) {
            pendingEnterRoom = true
            exitRoom()
        }

        // Any loading state other than 1 hides the loading view, so 0 and unknown values behave
        // the same.
        videoStreamDetailsVM.loadingState.observe(this) {
            if (it == 1) {
                showLoading()
                return@observe
            }
            hideLoading()
        }

        chatMessages.observe(this) { messages ->
            handleMessages(messages)
        }

        // Answer to the pre-send check from onSendMessageClick. Null shows a generic toast,
        // success sends and shows the message, a reached limit offers a call instead, and any
        // other answer shows the server message.
        videoStreamDetailsVM.checkImResult.observe(this) { response ->
            when {
                response == null -> {
                    ToastManager.show(requireContext(), getString(R.string.a8x))
                }

                response.isSuccess -> {
                    val videoStreamMsgEntity = VideoStreamAnnouncementMsg()
                    // The message text is read again from the input at this point, untrimmed,
                    // rather than from the trimmed text that was checked. The input is cleared
                    // only after sending.
                    videoStreamMsgEntity.setMsg(mViewBinding.editVideoCallMsg.text.toString())
                    videoStreamMsgEntity.setFromUser(MyApplication.getCurrentUser())
                    val chatroom = NChatroom.getInstance()
                    chatroom.sendTextMessage(videoStreamMsgEntity.getMsg(), liveStreamUser?.imRoomId!!)
                    appendMessage(videoStreamMsgEntity)
                    keyboard?.releaseActivity()
                    mViewBinding.editVideoCallMsg.setText("")
                }

                // The right button dismisses the dialog and starts a call, which also leaves the
                // live room through startCall.
                response.isReachLimit -> {
                    MessageDialog.Builder()
                        .setTitle(getString(R.string.a8z))
                        .setContent(response.msg ?: "")
                        .setLeftButton(getString(R.string.a24))
                        .setRightButton(getString(R.string.e)) {
                            it.dismiss()
                            startCall()
                        }
                        .build()
                        .show(childFragmentManager)
                }

                else -> {
                    ToastManager.show(requireContext(), response.msg)
                }
            }
        }

        commonVM.sendGiftLiveData().observe(this) {
            // Code 4003 opens the recharge dialog and stops there. On success the wallet is marked
            // as changed for the profile screen and fetched again, and the wallet observer then
            // updates the gold shown in the gift dialog.
            if (it.code == 4003) {
                Navigator.openRechargeDialog(requireActivity(), 1, "from=sendGift&position=${requireActivity().javaClass.simpleName}&")
                return@observe
            }

            if (it.isSuccess) {
                ToastManager.show(context, R.string.a7o)
                MyFragment.setWalletChanged(true)
                walletVM.getWallet()
            }
        }

        personalInfoVM.followResult.observe(this) { response ->
            ToastManager.show(requireContext(), response.msg)
        }

        // The full list is kept for the gift dialog. The recommended strip is replaced only by a
        // non-empty list, so an empty recommendation list leaves the previous items in place.
        commonVM.giftListLiveData().observe(this) {
            // 礼物列表
            giftList = GiftListBean()
            giftList!!.data = GiftListBean.DataBean()
            giftList!!.data?.list = it.list
            if (it.recommendList.isNotEmpty()) {
                giftAdapter.setData(it.recommendList)
            }
        }
        // 钱包
        walletVM.walletLiveData.observe(this) {
            walletData = it
            giftDialog?.updateGold(it.wallet?.gold ?: 0L)
        }

        LogUtils.d(logTag, "init enterLiveStreamLiveData ${liveStreamUser?.id}")
        // Result of watchLiveStream from enterRoom. Only a successful answer with all five room
        // and token fields non-empty goes on to join the chat room and start playback; anything
        // else shows the same failure toast.
        videoStreamDetailsVM.watchLiveResult.observe(this) { response ->
            if (!response.isSuccess) {
                ToastManager.show(requireContext(), getString(R.string.a_b))
                return@observe
            }

            val watchLiveEntity = response.data
            if (TextUtils.isEmpty(watchLiveEntity?.imRoomId)
                || TextUtils.isEmpty(watchLiveEntity?.imRoomToken)
                || TextUtils.isEmpty(watchLiveEntity?.streamId)
                || TextUtils.isEmpty(watchLiveEntity?.roomId)
                || TextUtils.isEmpty(watchLiveEntity?.token)
            ) {
                ToastManager.show(requireContext(), getString(R.string.a_b))
                return@observe
            }

            // When the fragment was opened without a streamer argument, the streamer is built from
            // the watch result so that later chat and exit calls have room ids.
            if (liveStreamUser == null) {
                liveStreamUser = LiveStreamUserEntity(
                    watchLiveEntity?.url!!,
                    watchLiveEntity.streamId!!,
                    watchLiveEntity.roomId!!,
                    watchLiveEntity.token,
                    watchLiveEntity.imRoomId,
                    watchLiveEntity.imRoomToken,
                )
            }

            val chatroom = NChatroom.getInstance()
            chatroom.enterChatroom(watchLiveEntity?.imRoomId!!, watchLiveEntity.imRoomToken!!)
            LogUtils.d(logTag, "joinRoomChatroom ${watchLiveEntity.imRoomId}")
            // A fresh player is created for each successful watch result. The player listener
            // starts playback and hides the cover and loading view once the stream reports
            // STATE_READY.
            initPlayerView()
            exoPlayer.run {
                setMediaItem(MediaItem.fromUri(watchLiveEntity.url!!))
                prepare()
                mViewBinding.loadview.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Handles each batch in order. Text becomes a chat row, notification id 301 becomes an entry
     * notice, and custom type 102 with a gift feeds the gift banner. Custom type 103 shows the
     * room-closed dialog, and all other kinds are ignored.
     */
    private fun handleMessages(messages: List<ChatRoomMessage>?) {
        if (messages.isNullOrEmpty()) {
            return
        }

        for (message in messages) {
            when (message.msgType) {
                MsgTypeEnum.text -> {
                    if (!TextUtils.isEmpty(message.content)) {
                        val videoStreamTextMsgEntity = VideoStreamTextMsgEntity()
                        videoStreamTextMsgEntity.setMsg(message.content)
                        val userBean = UserBean()
                        try {
                            // Removes every occurrence of the fixed text from the sender account
                            // and parses the rest as a Long. If parsing fails, the id keeps the
                            // UserBean default and the message is still shown.
                            userBean.id = message.fromAccount.replace("eve", "").toLong()
                        } catch (e: Exception) {
                        }
                        userBean.nickname = message.chatRoomMessageExtension.senderNick
                        videoStreamTextMsgEntity.setFromUser(userBean)
                        appendMessage(videoStreamTextMsgEntity)
                    }
                }

                MsgTypeEnum.notification -> {
                    val videoStreamNoticeBean = JsonUtil.fromJson(message.attachStr, VideoStreamNoticeBean::class.java)
                    if (videoStreamNoticeBean?.id == 301L) {
                        insertUserEnterRoom(videoStreamNoticeBean, message)
                    }
                }

                MsgTypeEnum.custom -> {
                    val bean = JsonUtil.fromJson(message.attachStr, VideoStreamGiftAttachment::class.java)
                    if (bean?.type == 102) {
                        if (bean.data?.gift != null) {
                            onGiftReceived(bean)
                        }
                    } else if (bean?.type == 103) {
                        if (closeRoomDialog == null) {
                            closeRoomDialog = TitleConfirmDialog.Builder()
                                .setTitle(getString(R.string.a85))
                                .setContent(getString(R.string.a_b))
                                .setConfirm(getString(R.string.v)) {
                                    // Confirming reports the watch session time for the streamer
                                    // before closing the activity.
                                    liveStreamVM.postSessionTime(liveStreamUser!!.id)
                                    it.dismissAllowingStateLoss()
                                    requireActivity().finish()
                                }
                                .build()
                        }
                        closeRoomDialog?.show(childFragmentManager)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Entry notices from the streamer's own IM account are skipped, so only viewers produce an
     * entry row.
     */
    private fun insertUserEnterRoom(bean: VideoStreamNoticeBean, message: ChatRoomMessage) {
        if (message.fromAccount != liveStreamUser?.imUsername) {
            val noticeMsg = VideoStreamNoticeMsgEntity()
            noticeMsg.setMsg(String.format(getString(R.string.a8v), bean.data?.opeNick))
            appendMessage(noticeMsg)
            LogUtils.d(logTag, "insertUserEnterRoom" + bean.data?.opeNick)
        }
    }

    /**
     * This hides the follow button and drops every item of type 1001, the follow hint added by
     * addFollowHint.
     */
    private fun removeFollowMessage() {
        mViewBinding.tvFollow.visibility = View.GONE
        // The matching rows are collected into a separate list first and then removed one by one,
        // so the adapter's data is not changed while it is being filtered.
        adapter.data.filter { it.itemType == VideoStreamMsgEntity.TYPE_LIKE }.forEach { adapter.remove(it) }
    }

    /**
     * Every chat row goes through here. Rows arriving after the fragment is detached or removed
     * are dropped, and each accepted row scrolls the list to the bottom.
     */
    private fun appendMessage(videoStreamMsgEntity: VideoStreamMsgEntity) {
        if (isDetached || isRemoving) {
            return
        }
        adapter.addData(videoStreamMsgEntity)
        LogUtils.d("onMessage", videoStreamMsgEntity.getMsg())
        scrollToLatest()
    }

    private fun scrollToLatest() {
        if (isDetached || isRemoving || !isAdded) {
            return
        }
        // Scrolls to the last index. For example, with 5 rows the list moves to position 4; an
        // empty list is left alone.
        val count = adapter.itemCount
        if (count <= 0) {
            return
        }
        mViewBinding.rvMessage.scrollToPosition(count - 1)
    }

    private fun onQuickItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast holds because this adapter only holds VideoStreamMsgEntity rows. Only the
        // follow hint row reacts to a click.
        val data = adapter.getItem(position) as VideoStreamMsgEntity
        when (data.itemType) {
            VideoStreamMsgEntity.TYPE_LIKE -> {
                personalInfoVM.follow(true, liveStreamUser?.id?.toString() ?: "null")
                removeFollowMessage()
            }
        }
    }

    /**
     * Needs both a live stream id and non-blank text. The outcome is handled by the checkImResult
     * observer, not here.
     */
    private fun onSendMessageClick(view: View?) {
        val text = mViewBinding.editVideoCallMsg.text.toString().trim()
        val liveStreamId = liveStreamUser?.liveStreamId
        if (TextUtils.isEmpty(liveStreamId) || TextUtils.isEmpty(text)) {
            return
        }
        videoStreamDetailsVM.checkPreVideoStreamIm(liveStreamId!!, text)
    }

    private fun sendGift(giftId: Int?) {
        // Null, -1 and 0 are all rejected as no gift selected. A valid id sends a quantity of 1 to
        // the current live stream, and nothing is sent when the streamer is unknown.
        if (giftId == null || giftId == -1 || giftId == 0) {
            ToastManager.show(context, R.string.a7i)
            return
        }
        liveStreamUser?.let {
            commonVM.sendGift(it.liveStreamId.toString(), giftId.toString(), 1)
        }
    }

    /**
     * Builds the player and binds it to the view. Playback starts only from the STATE_READY
     * callback, after a watch result has set the media item and called prepare.
     */
    private fun initPlayerView() {
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_READY) {
                    exoPlayer.play()
                    mViewBinding.ivCover.visibility = View.GONE
                    mViewBinding.loadview.visibility = View.GONE
                }
            }
        })
        mViewBinding.playerView.player = exoPlayer
    }

    /**
     * Leaves the room and sets the flag first, so returning from the call screen enters the stream
     * again on resume. The call screen opens only when a streamer is known.
     */
    private fun startCall() {
        pendingEnterRoom = true
        exitRoom()
        if (user != null) {
            VideoCallActivity.start(requireActivity(), user!!.id,
                user!!, 1)
        }
    }

    /**
     * Three steps: tell the server the viewer left, when a streamer and URL are known; release the
     * player; exit the IM chat room and detach messageObserver. The server call's exceptions are
     * swallowed so the later steps still run.
     */
    private fun exitRoom() {
        if (user != null && !TextUtils.isEmpty(streamUrl)) {
            try {
                videoStreamDetailsVM.quitLiveStream(user!!.id.toInt(), streamId!!)
            } catch (e: Exception) {
            }
        }
        releasePlayer()

        if (!TextUtils.isEmpty(liveStreamUser?.imRoomId)) {
            val chatroom = NChatroom.getInstance()
            chatroom.exitChatroom(liveStreamUser?.imRoomId!!)
            NChatroom.getInstance().removeMessageObserver(messageObserver)
        }
    }

    /**
     * Public entry point for callers outside the fragment. Like the other exit paths, it sets the
     * flag so the next onResume re-enters.
     */
    fun exitLiveRoom() {
        pendingEnterRoom = true
        exitRoom()
    }

    /**
     * The view is unbound from the player before it is stopped and released. Exceptions are
     * swallowed, so releasing twice, from exitRoom and again from onDestroyView, does not throw.
     */
    private fun releasePlayer() {
        try {
            mViewBinding.playerView.player = null
            exoPlayer.stop()
            exoPlayer.release()
        } catch (e: Exception) {
        }
    }

    private fun hideKeyboard() {
        keyboard?.showKeyboard()
    }

    /**
     * Called by the gift dialog's send listener. -1 means nothing was chosen; other ids go through
     * sendGift's own checks. The category and gold values are not used here.
     */
    private fun onGiftDialogResult(categoryId: Int, giftId: Int, gold: Int) {
        if (giftId != -1) {
            sendGift(giftId)
        } else {
            ToastManager.show(context, R.string.a7i)
        }
    }

    /**
     * The full-screen SVGA animation plays for every gift whose animate type is not 0, even while
     * gifts are queued. The banner is shown at once only when the queue is empty and no banner
     * timer is still running; otherwise the gift waits in the queue.
     */
    private fun onGiftReceived(attachment: VideoStreamGiftAttachment) {
        attachment.data?.fromUser?.id
        MyApplication.getCurrentUser().id
        if (attachment.data?.gift?.animateType != 0) {
            svgaGiftPlayer?.play(attachment.data?.gift?.animateResource)
        }
        if (giftQueue.size == 0) {
            if (disposable != null && disposable?.isDisposed == false) {
                giftQueue.add(attachment)
                return
            }
            showGiftAnimation(attachment)
        } else {
            giftQueue.add(attachment)
        }
    }

    /**
     * Replaces any banner still on screen, cancels the previous timer, then inflates a banner with
     * the sender, gift name, icon and a count of 1 and adds it with the entry animation.
     */
    private fun showGiftAnimation(targetAttachment: VideoStreamGiftAttachment) {
        if (mViewBinding.vfConversationGift.childCount != 0) {
            val childAt = mViewBinding.vfConversationGift.getChildAt(0)
            childAt.animation = AnimationUtils.loadAnimation(activity, R.anim.p)
            mViewBinding.vfConversationGift.removeView(childAt)
        }
        disposeGiftTimer()
        val giftBinding = GiftBannerBinding.inflate(layoutInflater)
        ImageLoader.load(context, giftBinding.civGiftAvatar, targetAttachment.data?.fromUser?.avatar)
        giftBinding.tvGiftNickName.text = targetAttachment.data?.fromUser?.nickname
        giftBinding.tvGiftName.text =
            InfoListUtils.format(ResUtil.getString(context, R.string.a1r), targetAttachment.data?.gift?.name)
        ImageLoader.load(context, giftBinding.ivGift, targetAttachment.data?.gift?.icon)
        giftBinding.tvGiftCount.text = InfoListUtils.format("\u00d7%d", 1)
        val animation: Animation = AnimationUtils.loadAnimation(activity, R.anim.o)
        giftBinding.root.animation = animation
        mViewBinding.vfConversationGift.addView(giftBinding.root)
        // the banner stays for three seconds, then the next queued gift is shown
        Observable.interval(1, TimeUnit.SECONDS).take(3).compose(RxSchedulers.ioToMain())
            .subscribe(object : SimpleObserver<Long>() {
                override fun onComplete() {
                    if (mViewBinding.vfConversationGift.childCount != 0) {
                        val childAt = mViewBinding.vfConversationGift
                            .getChildAt(mViewBinding.vfConversationGift.childCount - 1)
                        childAt.animation = AnimationUtils.loadAnimation(activity, R.anim.p)
                        mViewBinding.vfConversationGift.removeView(childAt)
                        childAt.animation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {}

                            override fun onAnimationEnd(animation: Animation?) {
                                showNextGift()
                            }

                            override fun onAnimationRepeat(animation: Animation?) {}
                        })
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }
            })
    }

    /**
     * Registered with the chat room in enterRoom and removed in exitRoom. It only forwards batches
     * to chatMessages; all handling happens on the main thread.
     */
    private val messageObserver = object : Observer<List<ChatRoomMessage>> {
        override fun onEvent(messageList: List<ChatRoomMessage>) {
            chatMessages.postValue(messageList)
            LogUtils.d(logTag, "insertUserEnterRoom onEvent")
        }
    }

    /**
     * Called on every onResume, so each resume attaches a new FloatKeyboard to the activity. The
     * input row is shown when the keyboard height changes and hidden when it closes.
     */
    private fun setupKeyboard() {
        keyboard = FloatKeyboard().attachActivity(requireActivity())
            .setAdjustView(mViewBinding.llVideoCallInput)
            .setInputField(mViewBinding.editVideoCallMsg)
            .setOnHeightChanged({ height ->
                mViewBinding.llVideoCallInput.visibility = View.VISIBLE
            }).setOnHidden {
                mViewBinding.llVideoCallInput.visibility = View.GONE
            }
    }

    /**
     * Shows the oldest queued gift, then removes that same object from the queue. An empty queue
     * ends the banner chain until onGiftReceived starts it again.
     */
    private fun showNextGift() {
        if (giftQueue.size == 0) {
            return
        }
        val attachment = giftQueue[0]
        showGiftAnimation(attachment)
        giftQueue.remove(attachment)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.aat -> {
                // This branch follows through UserRepository directly in a main-thread coroutine,
                // not through personalInfoVM, so the followResult toast does not fire for it; the
                // follow rows are removed after the call returns.
                CoroutineScope(Dispatchers.Main).launch {
                    UserRepository().follow(true, liveStreamUser?.id?.toString() ?: "null")
                    removeFollowMessage()
                }
            }

            R.id.btnCall -> {
                startCall()
            }

            R.id.pg -> {
                // The first click builds the dialog from the loaded gift list and the wallet gold
                // at that moment. Until both have loaded, a toast is shown and no dialog is
                // created.
                if (giftDialog == null) {
                    if (giftList == null || walletData == null) {
                        ToastManager.show(context, R.string.a3c)
                        return
                    }
                    giftDialog = GiftDialog(context as FragmentActivity, giftList!!, null, walletData?.wallet?.gold.toString())
                    giftDialog?.setOnSendGiftListener { categoryId: Int, giftId: Int, gold: Int -> onGiftDialogResult(categoryId, giftId, gold) }
                    giftDialog?.show()
                } else {
                    giftDialog?.show()
                }
            }

            R.id.a8h -> {
                hideKeyboard()
            }

            R.id.ov -> {
                requireActivity().finish()
            }
        }
    }

    /**
     * Only the server-side quit from exitRoom. The chat room and player are handled separately, in
     * onDestroyView and releasePlayer.
     */
    private fun leaveRoom() {
        if (user != null && !TextUtils.isEmpty(streamUrl)) {
            videoStreamDetailsVM.quitLiveStream(user!!.id.toInt(), streamId!!)
        }
    }

    private fun disposeGiftTimer() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * Enters at most once per flag raise. The flag is reset before enterRoom, which raises it
     * again if the fragment is not attached.
     */
    private fun resumePendingEnter() {
        if (pendingEnterRoom) {
            pendingEnterRoom = false
            enterRoom()
        }
    }

    /**
     * Message listening starts before the watch request, so chat that arrives while joining is not
     * lost. The watch request goes out only when the streamer has an id.
     */
    private fun enterRoom() {
        if (!isAdded || isDetached) {
            pendingEnterRoom = true
            return
        }

        if (!TextUtils.isEmpty(liveStreamUser?.liveStreamId)) {
            NChatroom.getInstance().addMessageObserver(messageObserver)
            LogUtils.d(logTag, "addMessageListener")
        }

        liveStreamUser?.id?.let {
            videoStreamDetailsVM.watchLiveStream(it.toInt())
        }
    }

    /**
     * The banner timer is disposed here so its completion cannot touch the views after
     * destruction.
     */
    override fun onDestroy() {
        disposeGiftTimer()
        super.onDestroy()
    }

    /**
     * Stops playback, tells the server the viewer left, and closes both dialogs and the soft
     * keyboard. The room-closed dialog is dismissed allowing state loss because this can run after
     * state is saved.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
        leaveRoom()
        giftDialog?.dismiss()
        closeRoomDialog?.dismissAllowingStateLoss()
        ViewTouchUtil.hideSoftInput(activity)
    }

    /**
     * The call button animation is stopped while paused; onResume decodes the asset again and
     * restarts it.
     */
    override fun onPause() {
        super.onPause()
        mViewBinding.btnCallSvga.stopAnimation(true)
    }

    override fun onResume() {
        super.onResume()
        resumePendingEnter()
        setupKeyboard()

        // Decodes the call button animation from assets on every resume. A decode error leaves the
        // button without an animation.
        SVGAParser(requireContext()).decodeFromAssets("call.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                mViewBinding.btnCallSvga.setImageDrawable(SVGADrawable(videoItem))
                mViewBinding.btnCallSvga.startAnimation()
            }

            override fun onError() {}
        })
    }

    /**
     * Only the cached display and stream fields are saved. liveStreamUser itself is not in the
     * bundle, so after recreation it comes only from the arguments or from a watch result.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        avatar?.let { outState.putString("avatar", it) }
        nickname?.let { outState.putString("nickname", it) }
        cover?.let { outState.putString("cover", it) }
        user?.let { outState.putSerializable("user", it) }
        streamUrl?.let { outState.putString("streamUrl", it) }
        streamId?.let { outState.putString("streamId", it) }
    }

    /**
     * Restored values overwrite the cached fields when a saved state exists; keys missing from the
     * bundle come back as null.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            avatar = it.getString("avatar")
            nickname = it.getString("nickname")
            cover = it.getString("cover")
            streamUrl = it.getString("streamUrl")
            streamId = it.getString("streamId")
            user = it.getSerializable("user") as UserBean?
        }
    }
}
