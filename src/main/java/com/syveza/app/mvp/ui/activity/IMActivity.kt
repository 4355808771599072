/*
 * Runs a one-to-one chat screen on the NIM SDK. It pages history through IMPresenter 50 messages
 * at a time, appends live messages pushed by SDK observers, and sends text, image, voice and gift
 * messages. Each sent message gets its status from the server's callback extension. IMPresenter
 * answers through the ChatView methods, which fill the adapter and the fields otherUser, priceBean
 * and intimacy that later clicks read. Observers, send callbacks and click handlers all find
 * messages by index in adapter.data, and add headerLayoutCount whenever they address a row.
 * Message, status and revoke observers live from initView to onDestroy, while the receipt observer
 * follows onResume and onStop.
 */
package com.syveza.app.mvp.ui.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.cylatix.call.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.util.Navigator
import app.cylatix.syveza.util.SpecialOfferHelper
import callback.SimpleRequestCallback
import com.base.common.base.BaseActivity
import com.base.common.util.event.Event
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.im.push.ImWebsocketEventHandler
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.GiftListBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.syveza.app.mvp.bean.ImagesBean
import com.syveza.app.mvp.bean.IntimacyBean
import com.syveza.app.mvp.bean.IntimacyUpdateBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.OtherUserBean
import com.syveza.app.mvp.bean.PriceBean
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.presenter.IMPresenter
import com.syveza.app.mvp.ui.adapter.IMAdapter
import com.syveza.app.mvp.ui.fragment.MyFragment
import com.syveza.app.mvp.view.dialog.ReasonDialog
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.session.IMMessageImpl
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import config.SpConfig
import contract.ChatView
import app.ui.binding.ImChatBinding
import x5.PhotoNavigator
import clickutil.ViewClickUtil
import helper.CacheKeys
import helper.DiamondIncomeTip
import helper.PushPayloadUtil
import svga.SvgaGiftPlayer
import tools.VibrateUtil
import image.ImageLoader
import input.InputLayoutHelper
import utils.ActivityStack
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import org.json.JSONObject
import util.AccountUtil
import util.SpUtils
import util.InfoListUtils
import util.JsonUtil
import util.LogUtils
import util.ResUtil
import app.toast.ToastManager
import utils.ViewTouchUtil

/**
 * One object is the presenter's ChatView and also the editor, recording and click listener, so
 * every UI callback lands here and is routed by view id or callback name.
 */
class IMActivity : BaseActivity<IMPresenter>(), ChatView,
    TextView.OnEditorActionListener,
    RecordButton.OnFinishedRecordListener,
    View.OnClickListener {

    /**
     * Assigned in createView. Every view access goes through it, and reading it before createView
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ImChatBinding

    /**
     * At most one ReasonDialog is tracked: each new dialog first dismisses the previous one, and
     * onDestroy dismisses whatever is left.
     */
    private var dialog: ReasonDialog? = null

    /**
     * Filled by onOtherUserResult. Recharge paths dereference it with !!, while the call and
     * details clicks check it for null first and do nothing or re-request it.
     */
    private var otherUser: OtherUserBean? = null
    /**
     * Permission and price data from onChatPriceResult. sendMessage reads pm.allowed and the video
     * call clicks read videoCall.allowed; while it is still null, neither check blocks anything.
     */
    private var priceBean : PriceBean? = null

    /**
     * Album shown on the user card; onOtherUserResult keeps at most its first four images.
     */
    private var albumBean: AlbumBean? = null

    /**
     * Set in onStop and cleared in onResume. While it is true, incoming messages are still shown
     * but no read receipt is sent for them.
     */
    private var isStopped: Boolean = false
    private var inputLayoutHelper: InputLayoutHelper? = null

    /**
     * Player for the clip currently playing. startAudioPlayback replaces it for every new clip,
     * and onStop stops it.
     */
    private var audioPlayer: AudioPlayer? = null
    /**
     * Attachment of the last clip that reached onPrepared. Tapping the same attachment while it
     * plays stops it, and preparing it again resumes from playPosition.
     */
    private var playingAttachment: AudioAttachment? = null
    /**
     * Last offset reported by onPlaying. It is reset to 0 on completion or error but kept on
     * interrupt, so a stopped clip resumes where it stopped.
     */
    private var playPosition: Long = 0

    /**
     * Peer's IM account from the "imUsername" extra. Server requests use only its digits, via
     * AccountUtil.getOnlyNumberToString.
     */
    private var sessionAccount: String = ""
    /**
     * Size of each history query. A page shorter than this is taken to mean the oldest message was
     * reached, which adds the user card.
     */
    private val pageSize = 50
    private val adapter = IMAdapter()
    private val sessionType = SessionTypeEnum.P2P
    /**
     * Each history page is read backwards in time from the anchor message.
     */
    private val queryDirection = QueryDirectionEnum.QUERY_OLD
    /**
     * Loaded by onIntimacyResult and kept current by "ws/im/intimacy" events; those events are
     * ignored until a first value has arrived.
     */
    private var intimacy: IntimacyBean? = null

    private var animator: ObjectAnimator? = null
    private var svgaGiftPlayer: SvgaGiftPlayer? = null

    /**
     * ImDetailsActivity is opened with this request code and may answer with resultClear, which
     * empties the list, or resultDelete, which reloads the chat price.
     */
    private val requestCodeDetails = 5001
    private val resultClear = 5002
    private val resultDelete = 5003

    /**
     * A single observer instance is kept so registerObservers can pass the same object when
     * registering and when unregistering.
     */
    private val messageObserver = Observer<List<IMMessage>> { list ->
            onMessagesReceived(list)
        }

    /**
     * Keeps only messages for this session and appends each one. A gift animation is played when
     * the gift attachment has type 1, animateType 1 and a non-empty animateResource. Each kept
     * message scrolls the list and, unless stopped, acknowledges the last row, which after the
     * append is the message just added.
     */
    private fun onMessagesReceived(list: List<IMMessage>) {
        for (message in list) {
            if (message.sessionId == sessionAccount) {
                adapter.addData(message)
                if (message.msgType == MsgTypeEnum.custom && message.attachment != null) {
                    // Every custom message with an attachment is read as a GiftAttachment; the
                    // cast has no fallback here.
                    val attachment = message.attachment as GiftAttachment
                    val gift = attachment.data?.gift
                    if (attachment.type == 1 && gift != null
                        && gift.animateType == 1
                        && InfoListUtils.isNotEmpty(gift.animateResource)
                    ) {
                        // The player is created in initView before registerObservers(true), so it
                        // exists by the time any message can arrive.
                        svgaGiftPlayer!!.play(gift.animateResource)
                    }
                }
                scrollToBottom()
                if (!isStopped) {
                    NIMClient.getService(MsgService::class.java)
                        .sendMessageReceipt(sessionAccount, adapter.data[adapter.data.size - 1])
                }
            }
        }
    }

    private val statusObserver =
        Observer<IMMessage> { message -> onMessageStatusChanged(message) }

    /**
     * Reacts only when the message is already a row and carries a callback extension. The
     * extension is parsed as BaseBean. Any code other than 200 opens recharge (no-gold codes) or a
     * ReasonDialog with the server text, marks the message failed, stores that status and vibrates
     * for 100 ms. Code 200 only scrolls down. Both outcomes redraw the row.
     */
    private fun onMessageStatusChanged(message: IMMessage) {
        if (message.sessionId == sessionAccount && adapter.data.contains(message)
            && InfoListUtils.isNotEmpty(message.callbackExtension)
        ) {
            // The contains check above guarantees this index is at least 0.
            val indexOf = adapter.data.indexOf(message)
            try {
                val bean = JsonUtil.fromJson(message.callbackExtension, BaseBean::class.java)
                if (bean.code != 200) {
                    if (BaseBean.isNoGold(bean.code)) {
                        if (MyApplication.getCurrentUser().vipLevel > 0) {
                            Navigator.openRechargeDialog(
                                this,
                                1,
                                ("from=im&toUserId="
                                        + otherUser!!.data!!.user!!.id
                                        + "&position=videoCallButton")
                            )
                        } else {
                            Navigator.openRechargeDialog(
                                this,
                                1,
                                ("from=im&toUserId="
                                        + otherUser!!.data!!.user!!.id
                                        + "&position=videoCallButton")
                            )
                        }
                    } else {
                        if (dialog != null) {
                            dialog!!.dismiss()
                        }
                        dialog = ReasonDialog(context, -1, bean.msg)
                        dialog!!.show()
                    }
                    // The failed status is set on the row object and then written through
                    // updateIMMessageStatus, so it persists beyond this screen.
                    adapter.data.get(indexOf).status =
                        MsgStatusEnum.fail
                    NIMClient.getService(MsgService::class.java).updateIMMessageStatus(adapter.data[indexOf])
                    VibrateUtil.vibrate(getActivity(), 100L)
                } else {
                    scrollToBottom()
                }
                // Rows sit after the header views: data index 3 with one header is adapter
                // position 4.
                adapter.notifyItemChanged(indexOf + adapter.headerLayoutCount)
            } catch (e: Exception) {
                // A parse error or a null in the otherUser chain ends here and is only logged; the
                // row is then not redrawn.
                Log.e("IMActivity", "registerObserver", e)
            }
        }
    }

    private val revokeObserver =
        Observer<RevokeMsgNotification> { notification -> onMessageRevoked(notification) }


    /**
     * Scans for the row whose uuid equals the revoked message's uuid and removes the first match.
     * The loop breaks right after removing, so the size cached before the loop is never used
     * against the shorter list.
     */
    private fun onMessageRevoked(notification: RevokeMsgNotification?) {
        var i = 0
        val size = adapter.data.size
        while (i < size) {
            if (notification?.message?.uuid == adapter.data[i].uuid) {
                adapter.remove(i)
                break
            }
            ++i
        }
    }

    private val receiptObserver =
        Observer<List<MessageReceipt>> { list -> onReceiptChanged(list) }

    /**
     * Any receipt redraws the whole list, because read marks can change on several rows at once.
     */
    private fun onReceiptChanged(list: List<MessageReceipt>) {
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs after layout, when the last row has a measured height. An offset of list height minus
     * row height puts the row's bottom edge at the list's bottom: a 1200 px list and a 300 px row
     * give an offset of 900. Nothing happens if the row is not laid out.
     */
    private fun scrollToOffsetLater(
        layoutManager: LinearLayoutManager,
        lastItemIndex: Int
    ) {
        val itemView = layoutManager.findViewByPosition(lastItemIndex)
        if (itemView != null) {
            val offset = binding.rvIM.measuredHeight - itemView.measuredHeight
            layoutManager.scrollToPositionWithOffset(lastItemIndex, offset)
        }
    }

    /**
     * Inserts a local custom message of type -2 at index 0. It carries the peer's user and album
     * and appears as incoming from the peer. If the first row already is a type -2 card, the
     * method returns, so repeated calls leave only one card.
     */
    private fun addUserCardMessage(otherUserBean: OtherUserBean) {
        if (adapter.data.size > 0
            && adapter.data.firstOrNull()?.attachment is GiftAttachment
        ) {
            val attachment: GiftAttachment
                    = adapter.data.firstOrNull()?.attachment as GiftAttachment
            if (attachment.type == -2){
                return
            }
        }
        val attachment =
            GiftAttachment()
        attachment.data = GiftAttachment.Data()
        attachment.data.user = otherUserBean.data?.user
        albumBean?.let {
            attachment.data.albumBean = it
        }
        attachment.type = -2
        // The message is only built, never handed to MsgService, so it exists only in the adapter.
        val message = MessageBuilder.createCustomMessage(
            sessionAccount, sessionType,
            attachment
        )
        // The sender is set to the peer's IM username and the direction to In, so the card is
        // drawn on the peer's side.
        message.fromAccount = otherUserBean.data?.user?.imUsername
        message.direct = MsgDirectionEnum.In
        adapter.data.add(0, message)
        adapter.notifyDataSetChanged()
        scrollToBottom()
    }

    /**
     * Jumps straight to the last adapter position (itemCount includes headers), then posts a
     * second pass that corrects the offset once the row has been measured.
     */
    private fun scrollToBottom() {
        val manager = binding.rvIM.layoutManager as LinearLayoutManager
        val bottomIndex = adapter.itemCount - 1
        manager.scrollToPositionWithOffset(bottomIndex, 0)
        binding.rvIM.post { scrollToOffsetLater(manager, bottomIndex) }
    }


    /**
     * On success, stores the translation in localExtension under "TRANSLATE" plus the app locale's
     * language code (for English the key is "TRANSLATEen"), redraws the row and persists it with
     * updateIMMessage. Blank text returns without any change. On failure, re-enables the row's py
     * button and sets its image to mipmap ed.
     */
    override fun onTranslateResult(success: Boolean, response: String, position: Int) {
        if (success) {
            val bean = JsonUtil.fromJson(response, TranslateBean::class.java)
            if (!InfoListUtils.isNotEmpty(bean?.data?.text)) return
            val message: IMMessage? = adapter.data.get(position)
            // An existing localExtension map is reused so other keys on the message are kept next
            // to the new translation.
            val localExtension: MutableMap<String, Any?> =
                message?.localExtension ?: HashMap()
            localExtension.put(
                "TRANSLATE" + MyApplication.appLocale.language,
                bean?.data?.text,
            )
            adapter.data.get(position).localExtension = localExtension
            val itemPosition = adapter.headerLayoutCount + position
            adapter.notifyItemChanged(itemPosition)
            scrollToBottom()
            NIMClient.getService(MsgService::class.java).updateIMMessage(adapter.data[position])
        } else {
            val v = adapter.getViewByPosition(
                position + adapter.headerLayoutCount,
                R.id.py,
            )
            if (v != null) {
                val tv = v as ImageView
                tv.isEnabled = true
                // The Int tag records the image last set, so an image already showing mipmap ed is
                // not set again.
                if (tv.tag != null) {
                    if (tv.tag is Int) {
                        val vg = tv.tag as Int
                        if (R.mipmap.ed == vg) {
                            return
                        }
                    }
                }
                tv.setImageResource(R.mipmap.ed)
                tv.tag = R.mipmap.ed
            }
        }
    }

    /**
     * The recording overlay stays visible from onRecordStart until the recording is either
     * cancelled or finished.
     */
    override fun onRecordCancel() {
        binding.vImRecordBg.visibility = View.GONE
    }

    override fun onFinishedRecord(audioFile: File, duration: Float) {
        // The Float duration is truncated by toLong, so 3.9 becomes 3.
        val message = MessageBuilder.createAudioMessage(sessionAccount, sessionType, audioFile, duration.toLong())
        sendMessage(message, false)
        binding.vImRecordBg.visibility = View.GONE
    }

    override fun onRecordStart() {
        binding.vImRecordBg.visibility = View.VISIBLE
    }

    /**
     * On ACTION_DOWN outside the edit box, the send button, the gift button and the bottom panel,
     * closes the bottom panel and tells InputLayoutHelper. If the focused view was also missed,
     * the keyboard is hidden. The event is still dispatched normally. Other actions go to the
     * window first and fall back to onTouchEvent.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (ViewTouchUtil.isOutsideView(binding.editIMSend, ev)) {
                if (isTouchOutside(binding.iBtnSendMessage, ev)
                    && isTouchOutside(binding.btnIMGift, ev)
                    && isTouchOutside(binding.rlIMBottomLayout, ev)
                ) {
                    val v = getCurrentFocus()
                    if (binding.rlIMBottomLayout.visibility == View.VISIBLE) {
                        binding.rlIMBottomLayout.visibility = View.GONE
                        inputLayoutHelper?.onBottomLayoutHidden()
                    }
                    if (v != null && ViewTouchUtil.isOutsideView(v, ev)) {
                        hideKeyboard()

                    }
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        val window = getWindow()
        return if (window != null && window.superDispatchTouchEvent(ev)) {
            true
        } else this.onTouchEvent(ev)
    }
    /**
     * Compares the event's x and y with the view's on-screen rectangle; points exactly on an edge
     * count as inside.
     */
    private fun isTouchOutside(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        return event.x < left || event.x > left + view.width ||
                event.y < top || event.y > top + view.height
    }

    /**
     * A failed lookup keeps the previous priceBean rather than clearing it.
     */
    override fun onChatPriceResult(isSuccess: Boolean, response: String, isRefresh: Boolean) {
        if (isSuccess) priceBean = JsonUtil.fromJson(response, PriceBean::class.java)
    }

    override fun onIntimacyResult(response: String) {
        intimacy = JsonUtil.fromJson(response, IntimacyBean::class.java)
    }

    /**
     * Parses the peer and optional album, cutting an album of 7 images down to its first 4. The
     * tip animation is on only when active is 1. The status badge shows a6h/u9 when inCall is 1,
     * otherwise a6j/to when active is 1, otherwise a6i/tw. With no user in the response, the badge
     * is hidden and no avatar is loaded.
     */
    override fun onOtherUserResult(response: String, album: String?, addCard: Boolean) {
        otherUser = JsonUtil.fromJson(response, OtherUserBean::class.java)
        if (!album.isNullOrBlank()) {
            val albumBean: AlbumBean? = JsonUtil.fromJson(album, AlbumBean::class.java)
            this.albumBean = albumBean
            val images = albumBean?.data?.images
            if (images != null && images.size > 4) {
                this.albumBean?.data?.images = ArrayList(images.subList(0, 4))
            }
        }
        adapter.setTipAnimationEnabled(otherUser?.data?.user?.active == 1)
        binding.tvTitle.text = otherUser?.data?.user?.nickname
        if (addCard) {
            // When addCard is set, the card is added using the user just parsed;
            // addUserCardMessage still skips it if a card is already at the top.
            addUserCardMessage(otherUser!!)
        }
        val user = otherUser?.data?.user
        if (user != null) {
            if (user.inCall == 1) {
                binding.tvCallStatus.setText(R.string.a6h)
                binding.llPersonOnLineStatus.setBackgroundResource(R.drawable.u9)
                binding.llPersonOnLineStatus.visibility = View.VISIBLE
            } else {
                if (user.active == 1) {
                    binding.tvCallStatus.setText(R.string.a6j)
                    binding.llPersonOnLineStatus.setBackgroundResource(R.drawable.to)
                    binding.llPersonOnLineStatus.visibility = View.VISIBLE
                } else {
                    binding.llPersonOnLineStatus.visibility = View.VISIBLE
                    binding.llPersonOnLineStatus.setBackgroundResource(R.drawable.tw)
                    binding.tvCallStatus.setText(R.string.a6i)
                }
            }
            ImageLoader.loadImage(this, user.avatar,
                binding.ivAvatar, R.mipmap.ag)
            // Returning here is what keeps hideOtherUserOnlineStatus from running when a user is
            // present.
            return
        }
        hideOtherUserOnlineStatus()
    }

    private fun hideOtherUserOnlineStatus() {
        binding.llPersonOnLineStatus.visibility = View.GONE
    }
    override fun createPresenter(): IMPresenter {
        return IMPresenter(this)
    }

    private fun downloadAttachment(message: IMMessage) {
        NIMClient.getService(MsgService::class.java).downloadAttachment(message, false)
    }

    /**
     * The first page replaces the empty list and acknowledges its newest message. Later pages are
     * put in front of the current rows. finishRefresh gets whether a full page of 50 came back. A
     * short page, for example 12 messages, adds the user card, or first requests the peer with
     * addCard true if the peer is not known yet.
     */
    override fun onHistoryMessages(messageList: List<IMMessage>) {
        if (messageList.isNotEmpty()) {
            if (adapter.data.size == 0) {
                adapter.setNewData(messageList.toMutableList())
                if (adapter.data.isNotEmpty()) {
                    scrollToBottom()
                    NIMClient.getService(MsgService::class.java).sendMessageReceipt(sessionAccount, adapter.data[adapter.data.size - 1])
                }
            } else {
                adapter.addData(0, messageList)
            }
            binding.srlIM.finishRefresh(messageList.size >= pageSize)
        } else {
            binding.srlIM.finishRefresh(false)
        }
        if (messageList.size < pageSize) {
            otherUser?.let {
                addUserCardMessage(it)
            }?:run {
                presenter.getOtherUser(AccountUtil.getOnlyNumberToString(sessionAccount), true)
            }
        }
    }

    /**
     * Another IMActivity's initData calls this to find a screen already open for the same account.
     */
    fun currentAccount(): String {
        return sessionAccount
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view holds focus.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val v = getWindow().peekDecorView()
        v?.let {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * Shows the gift list cached by onGiftListResult right away; the fresh server list replaces it
     * when it arrives.
     */
    private fun loadGiftList() {
        val cache: String? = SpUtils.getString(CacheKeys.getInstance().giftListKey)
        if (InfoListUtils.isNotEmpty(cache)) {
            val bean: GiftListBean =
                JsonUtil.fromJson(cache, GiftListBean::class.java)
            binding.llGiftLayout.gvIM.setGiftList(
                false,
                false,
                bean.data?.list
            )
        }
    }

    /**
     * Answers only requests made with requestCodeDetails. resultClear empties the adapter, and
     * resultDelete reloads the chat price without refreshing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeDetails) {
            if (resultCode == resultClear) {
                adapter.setNewData(null)
            } else if (resultCode == resultDelete) {
                presenter.loadChatPrice(AccountUtil.getOnlyNumberToString(sessionAccount), false)
            }
        }
    }

    /**
     * Back first closes an open bottom panel and tells InputLayoutHelper; only when no panel is
     * shown does it leave the screen.
     */
    override fun onBackPressed() {
        if (binding.rlIMBottomLayout.isShown) {
            binding.rlIMBottomLayout.visibility = View.GONE
            inputLayoutHelper?.onBottomLayoutHidden()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Routes clicks by view id. m2 finishes the screen. dn opens PhotoNavigator's gallery (9,
     * false, 2) with a 500 compress engine. ep opens the camera. n3 sends the typed text. eu sends
     * the selected gift. t0 opens recharge. m1 opens details. tb starts a video call. Sending and
     * picking media require isAccountValid.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.m2 -> finish()
            R.id.dn -> {
                if (isAccountValid()) {
                    PhotoNavigator
                        .openGallery(this@IMActivity,9,false,2)
                        .setCompressEngine(PhotoNavigator.compressEngine(500))
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                sendSelectedImages(result)
                            }

                            override fun onCancel() {}
                        })
                }
            }
            R.id.ep -> {
                if (isAccountValid()) {
                    PictureSelector.create(this@IMActivity)
                        .openCamera(SelectMimeType.ofImage())
                        .setCompressEngine(PhotoNavigator.defaultCompressEngine())
                        .setLanguage(2)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                result?.let { it ->
                                    sendSelectedImages(it)
                                }
                            }

                            override fun onCancel() {}
                        })
                }
            }
            R.id.n3 -> {
                val text = binding.editIMSend.text.toString()
                if (InfoListUtils.isNotEmpty(text)) {
                    if (isAccountValid()) {
                        val message = MessageBuilder.createTextMessage(sessionAccount, sessionType, text)
                        // The input is cleared before sending, so a send blocked by pm.allowed
                        // still loses the typed text.
                        binding.editIMSend.setText("")
                        sendMessage(message, false)
                    }
                }
            }
            // A selectGiftId of -1 means no gift is picked, which shows toast a7i. The count comes
            // from the checked radio button (1, 11, 33 or 77) and defaults to 1 when none is
            // checked.
            R.id.eu -> if (isAccountValid()) {
                if (binding.llGiftLayout.gvIM.selectGiftId != -1) {
                    var number = 1
                    if (binding.llGiftLayout.rbtnGift1.isChecked) {
                        number = 1
                    } else if (binding.llGiftLayout.rbtnGift11.isChecked) {
                        number = 11
                    } else if (binding.llGiftLayout.rbtnGift33.isChecked) {
                        number = 33
                    } else if (binding.llGiftLayout.rbtnGift77.isChecked) {
                        number = 77
                    }
                    presenter.sendGift(
                        getActivity(),
                        AccountUtil.getOnlyNumberToString(sessionAccount),
                        binding.llGiftLayout.gvIM.selectGiftId,
                        number
                    )
                } else {
                    ToastManager.show(context, R.string.a7i)
                }
            }
            R.id.t0 -> if (otherUser != null) {
                Navigator.openRechargeDialog(
                    this, 0,
                    "from=im&toUserId=${otherUser!!.data!!.user!!.id}&position=giftDialog"
                )
            }
            R.id.m1 -> {
                // The same "eve" substring check as isAccountValid. If the peer is not loaded yet,
                // it is only requested (addCard false), and details open on a later tap.
                if (!sessionAccount.contains("eve")) {
                    return
                }
                if (otherUser != null) {
                    val intent = Intent(getActivity(), ImDetailsActivity::class.java)
                    intent.putExtra("otherUserBean", otherUser?.data?.user)
                    startActivityForResult(intent, requestCodeDetails)
                } else {
                    presenter.getOtherUser(AccountUtil.getOnlyNumberToString(sessionAccount), false)
                }
            }
            R.id.tb -> if (otherUser != null) {
                val user: UserBean = otherUser?.data?.user ?: return
                VideoCallActivity.startCall(
                    getActivity(), otherUser?.data?.user?.id ?: 0, user, 1
                )
            }
            else -> {
            }
        }
    }

    /**
     * Unregisters the message, status and revoke observers added in initView. If the gift player
     * was never created, the SVGA view is stopped directly instead.
     */
    override fun onDestroy() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
        registerObservers(false)
        if (animator != null) {
            animator!!.cancel()
        }
        svgaGiftPlayer?.release() ?: run {
            binding.svgaIM.stopAnimation()
            binding.svgaIM.clearAnimation()
        }
        super.onDestroy()
    }

    /**
     * Empty text returns false so the default editor action still runs. Otherwise the action is
     * consumed even if isAccountValid fails and nothing is sent.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val text = v!!.text.toString()
        if (InfoListUtils.isEmpty(text)) {
            return false
        }
        if (isAccountValid()) {
            val message = MessageBuilder.createTextMessage(sessionAccount, sessionType, v.text.toString())
            binding.editIMSend.setText("")
            sendMessage(message, false)
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        binding.llIMVoice.pauseAnimation()
    }

    /**
     * Tells ImWebsocketEventHandler that this session is the open chat, starts observing receipts,
     * and acknowledges the newest row if there is one.
     */
    override fun onResume() {
        super.onResume()
        binding.llIMVoice.startAnimation()
        isStopped = false
        ImWebsocketEventHandler.setChattingAccount(sessionAccount, sessionType)
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeMessageReceipt(receiptObserver, true)
        if (adapter.data.size != 0) {
            NIMClient.getService(MsgService::class.java).sendMessageReceipt(sessionAccount, adapter.data[adapter.data.size - 1])
        }
    }

    /**
     * Undoes onResume by clearing the chatting account and removing the receipt observer. Any
     * voice clip still playing is stopped, and playPosition keeps its offset.
     */
    override fun onStop() {
        super.onStop()
        isStopped = true
        ImWebsocketEventHandler.setChattingAccount(
            MsgService.MSG_CHATTING_ACCOUNT_NONE,
            sessionType
        )
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeMessageReceipt(receiptObserver, false)
        if (audioPlayer != null) {
            if (audioPlayer!!.isPlaying) {
                audioPlayer!!.stop()
            }
        }
    }

    /**
     * Sending, media picking and gifting require the session account to contain "eve".
     */
    private fun isAccountValid(): Boolean {
        return sessionAccount.contains("eve")
    }

    /**
     * Marks the gift list as loaded for InputLayoutHelper and caches the raw response, which
     * loadGiftList reads on later visits.
     */
    override fun onGiftListResult(response: String) {
        inputLayoutHelper?.giftListLoaded = true
        SpUtils.putString(CacheKeys.getInstance().giftListKey, response)
        val bean =
            JsonUtil.fromJson(response, GiftListBean::class.java)
        binding.llGiftLayout.gvIM.setGiftList(false,
            false, bean.data?.list)
    }

    /**
     * Handles bus events by key. Wallet keys refresh or request the balance. "get_gift_list" shows
     * the cache and then refetches. Intimacy updates for this peer reload the chat price when the
     * value crosses from below 1.0 to at least 1.0: 0.8 to 1.2 reloads, 1.2 to 1.5 does not.
     * Diamond income shows a tip only for type "im".
     */
    override fun receiverEvent(event: Event<*>) {
        event.key?.let { code ->
            when (code) {
                "update_wallet" -> {
                    val user: MyWalletBean = event.data as MyWalletBean
                    binding.llGiftLayout.tvYueXiaBalance.text = user.data?.wallet?.gold.toString()
                }
                "get_im_wallet" -> {
                    presenter.getWallet()
                }
                "get_gift_list" -> {
                    loadGiftList()
                    presenter.getGiftList()
                    presenter.getWallet()
                }
                "ws/im/intimacy" -> {
                    val update: IntimacyUpdateBean
                                = JsonUtil.fromJson(
                        event.data as String, IntimacyUpdateBean::class.java
                    )
                    // The peer's numeric account is compared against both ends of the update, so
                    // events in either direction count.
                    val accId = AccountUtil.getOnlyNumberToString(sessionAccount).toInt()
                    if (update.data?.fromUserId == accId.toLong()
                        || update.data?.toUserId == accId.toLong()
                    ) {
                        if (intimacy != null) {
                            if ((intimacy?.data?.intimacy ?: 0.0) < 1.0
                                && update.data.value >= 1.0
                            ) {
                                presenter.loadChatPrice(
                                    AccountUtil.getOnlyNumberToString(sessionAccount),
                                    false
                                )
                            }
                            intimacy?.data?.intimacy = update.data.value
                        }
                    }
                }
                "ws/diamond/income" -> {
                    val jsonObject = JSONObject(event.data as String)
                    val jsonData: JSONObject = jsonObject.getJSONObject("data")
                    if (jsonData.getString("type") == "im") {
                        DiamondIncomeTip.show(
                            context, jsonData.getDouble("amount")
                        )
                    }
                }
                else -> {}
            }
        }
    }
    override fun createView(): View {
        binding = ImChatBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Tapping the clip that is playing stops it. Otherwise any current player is stopped and a new
     * one plays attachment.path on STREAM_MUSIC. When prepared, the same attachment seeks to
     * playPosition and a different one becomes playingAttachment. Completion resets the offset,
     * shows the idle state and chains to the next unread incoming clip.
     */
    private fun startAudioPlayback(
        attachment: AudioAttachment,
        position: Int,
        ivHolder: ImageView?,
        svgaHolder: SVGAImageView?,
        tvDuration: TextView?
    ) {
        if (playingAttachment != null
            && playingAttachment == attachment
            && audioPlayer != null
            && audioPlayer!!.isPlaying
        ) {
            audioPlayer!!.stop()
            return
        }

        val listener: OnPlayListener = object : OnPlayListener {
            override fun onPrepared() {
                showVoicePlayingState(position, ivHolder, svgaHolder, tvDuration)
                if (playingAttachment == attachment) {
                    audioPlayer!!.seekTo(playPosition.toInt())
                } else {
                    playingAttachment = attachment
                }
            }

            override fun onCompletion() {
                playPosition = 0
                showVoiceIdleState(position, ivHolder, svgaHolder, tvDuration)
                playNextUnreadAudio(position + 1)
            }

            override fun onInterrupt() {
                showVoiceIdleState(position, ivHolder, svgaHolder, tvDuration)
            }

            override fun onError(error: String?) {
                playPosition = 0
                ToastManager.show(getContext(), error)
                showVoiceIdleState(position, ivHolder, svgaHolder, tvDuration)
            }

            override fun onPlaying(curPosition: Long) {
                playPosition = curPosition
            }
        }

        audioPlayer?.stop()
        audioPlayer = AudioPlayer(context, attachment.path, listener)
        audioPlayer!!.start(AudioManager.STREAM_MUSIC)
    }

    /**
     * Shows the playing icon and decodes im_voice.svga again on every call. The animation starts
     * only after decoding completes, while the SVGA view is made visible and the duration hidden
     * right away.
     */
    private fun showVoicePlayingState(
        position: Int,
        ivHolder: ImageView?,
        svgaHolder: SVGAImageView?,
        tvDuration: TextView?
    ) {
        ivHolder?.setImageResource(R.mipmap.im)
        val parse = SVGAParser(this)
        parse.decodeFromAssets("im_voice.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaHolder?.setImageDrawable(SVGADrawable(videoItem))
                svgaHolder?.startAnimation()
            }

            override fun onError() {}
        })
        svgaHolder?.visibility = View.VISIBLE
        tvDuration?.visibility = View.GONE
    }

    /**
     * Restores the idle icon, stops and clears the animation, and shows the duration again; null
     * views are skipped.
     */
    private fun showVoiceIdleState(
        position: Int,
        ivHolder: ImageView?,
        svgaHolder: SVGAImageView?,
        tvDuration: TextView?
    ) {
        ivHolder?.setImageResource(R.mipmap.iq)
        svgaHolder?.stopAnimation(true)
        svgaHolder?.visibility = View.GONE
        tvDuration?.visibility = View.VISIBLE
    }

    /**
     * From startPos, finds the first voice message. An outgoing one restarts the search at the
     * next index, a read one ends the chain, and an unread incoming one is played. Example: 5
     * outgoing voice, 6 text, 7 unread incoming voice; the search from 5 recurses from 6, passes
     * the text and plays 7.
     */
    private fun playNextUnreadAudio(startPos: Int) {
        for (i in startPos until adapter.data.size) {
            val msg =
                adapter.data[i]
            if (msg != null && msg.attachment != null && msg.attachment is AudioAttachment) {
                if (msg.direct == MsgDirectionEnum.Out) {
                    playNextUnreadAudio(i + 1)
                    break
                }
                if (msg.status == MsgStatusEnum.read) {
                    break
                }
                playAudioAt(i)
                break
            }
        }
    }

    /**
     * Takes a data index. A voice message with no local path is only downloaded, and a later tap
     * plays it. Otherwise it is marked read, saved, and its aps view hidden. The row's player view
     * is looked up as te for incoming and th for outgoing. th uses children pu, pt and a7p; any
     * other view uses po, pn and a7l.
     */
    private fun playAudioAt(itemPosition: Int) {
        val msg = adapter.getItem(itemPosition)
        if (msg == null || msg.attachment == null || msg.attachment !is AudioAttachment) {
            ToastManager.show(context, R.string.a4d)
            return
        }
        val attachment = msg.attachment as AudioAttachment
        if (!InfoListUtils.isNotEmpty(attachment.path)) {
            downloadAttachment(adapter.data[itemPosition])
            return
        }
        if (msg.status != MsgStatusEnum.read) {
            msg.status = MsgStatusEnum.read
            NIMClient.getService(MsgService::class.java).updateIMMessageStatus(msg)
            val read = adapter.getViewByPosition(
                itemPosition + adapter.headerLayoutCount, R.id.aps
            )
            read?.visibility = View.GONE
        }
        val playerItemView: View?
        playerItemView = if (msg.direct == MsgDirectionEnum.In) {
            adapter.getViewByPosition(itemPosition + adapter.headerLayoutCount, R.id.te)
        } else {
            adapter.getViewByPosition(itemPosition + adapter.headerLayoutCount, R.id.th)
        }
        // An off-screen row returns null views, so playback still starts but the playing and idle
        // states change no UI.
        val isRightItem = (playerItemView != null
                && playerItemView.id == R.id.th)
        startAudioPlayback(
            attachment,
            itemPosition,
            if (isRightItem) playerItemView!!.findViewById<ImageView>(R.id.pu) else playerItemView?.findViewById<ImageView>(R.id.po),
            if (isRightItem) playerItemView!!.findViewById<SVGAImageView>(R.id.pt) else playerItemView?.findViewById<SVGAImageView>(R.id.pn),
            if (playerItemView != null && playerItemView.id == R.id.th) playerItemView.findViewById<TextView>(R.id.a7p) else playerItemView?.findViewById<TextView>(R.id.a7l),
        )
    }

    /**
     * Reads the required imUsername extra (a missing extra throws) and sends the history, peer,
     * price and intimacy requests. If ActivityStack holds another IMActivity for the same account,
     * that older screen is finished and the method returns before the im_call.svga animation is
     * set up.
     */
    override fun initData(bundle: Bundle?) {
        sessionAccount = intent.getStringExtra("imUsername")!!
        presenter.queryHistory(
            anchorMessage(),
            queryDirection,
            pageSize,
            true
        )
        presenter.getOtherUser(
            AccountUtil.getOnlyNumberToString(sessionAccount),
            false
        )
        presenter.loadChatPrice(
            AccountUtil.getOnlyNumberToString(sessionAccount),
            false
        )
        presenter.getIntimacy(AccountUtil.getOnlyNumberToString(sessionAccount))
        if (ActivityStack.isActivityExist(IMActivity::class.java)) {
            val iterator = ActivityStack.getActivities().entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.key == IMActivity::class.java && entry.value != this) {
                    if ((entry.value as IMActivity).currentAccount() == sessionAccount) {
                        ActivityStack.finishActivity(entry.value as Activity)
                        return
                    }
                }
            }
        }
        val parse = SVGAParser(this)
        parse.decodeFromAssets("im_call.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                binding.llIMVoice.setImageDrawable(drawable)
                binding.llIMVoice.startAnimation()
            }

            override fun onError() {}
        })
    }

    // The oldest loaded message, skipping the user card that sits at the top of the list
    private fun anchorMessage(): IMMessage {
        // With no rows, the anchor is a blank message for this session built with time 0. A card
        // that is the only row is returned itself, because there is no second row to use.
        val anchor: IMMessage
        if (adapter.data.size == 0) {
            anchor = MessageBuilder.createEmptyMessage(sessionAccount, sessionType, 0)
        } else {
            if (adapter.data.size > 0
                && adapter.data.firstOrNull()?.attachment is GiftAttachment
            ) {
                val attachment: GiftAttachment =
                    (adapter.data.firstOrNull()?.attachment as GiftAttachment)
                if (attachment.type == -2) {
                    if (adapter.data.size > 1) {
                        anchor = adapter.data[1]
                    } else {
                        anchor = adapter.data[0]
                    }
                } else {
                    anchor = adapter.data[0]
                }
            } else {
                anchor = adapter.data[0]
            }
        }
        return anchor
    }

    /**
     * Uses the same observer instances for register and unregister; the SDK matches them by
     * reference.
     */
    private fun registerObservers(register: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(messageObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java).observeMsgStatus(statusObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeRevokeMessage(revokeObserver, register)
    }

    /**
     * White status bar with dark text; keyboardEnable lets the bar helper adjust the layout when
     * the keyboard opens.
     */
    override fun initImmersionBar() {
        ImmersionBar
            .with(getActivity())
            .fitsSystemWindows(true)
            .fullScreen(false)
            .statusBarColor(android.R.color.white)
            .navigationBarColor(R.color.x0)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    /**
     * Shows toast a7o, sets the gift panel's balance from the gold in the response, and flags
     * MyFragment to refresh its wallet.
     */
    override fun onGiftSent(response: String, index: Int) {
        ToastManager.show(context, R.string.a7o)
        val bean =
            JsonUtil.fromJson(response, GiftSendBackBean::class.java)
        binding.llGiftLayout.tvYueXiaBalance.text = bean.data?.gold.toString()
        MyFragment.setWalletChanged(true)
    }

    override fun initListener() {
        binding.flTitleBack.setOnClickListener(this)
        binding.editIMSend.setOnEditorActionListener(this)
        binding.flMore.setOnClickListener(this)
        binding.llIMVoice.setOnClickListener(this)
        binding.btnPicture.setOnClickListener(this)
        binding.btnAlbum.setOnClickListener(this)
        binding.llGiftLayout.btnSendGift.setOnClickListener(this)
        binding.llGiftLayout.llGiftRecharge.setOnClickListener(this)
        binding.iBtnSendMessage.setOnClickListener(this)
        // Listens to layout changes of the refresh container, which change size when the keyboard
        // or bottom panel opens.
        binding.srlIM.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onListLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
        binding.rbtnImVoice.setOnFinishedRecordListener(this)
    }

    private fun onListLayoutChanged(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // When the container's bottom moves up (for example from 1800 to 1100 when the keyboard
        // opens) and rows exist, scrolls to the newest message again.
        if (bottom < oldBottom) {
            if (adapter.data.size != 0) {
                scrollToBottom()
            }
        }
    }

    /**
     * When more than 3 activities exist and more than 2 are IMActivity, finishes every IMActivity
     * except the first and last in ActivityUtils' list; with 4 chat screens, indexes 1 and 2 are
     * finished. Any exception during this is ignored.
     */
    override fun initView(bundle: Bundle?) {
        try {
            val activityList: List<Activity> = ActivityUtils.getActivityList()
            if (activityList.size > 3) {
                val imActivityList: ArrayList<Activity> = ArrayList()
                for (activity in activityList) {
                    if (activity is IMActivity) {
                        imActivityList.add(activity)
                    }
                }
                if (imActivityList.size > 2) {
                    for (i in 1 until imActivityList.size - 1) {
                        imActivityList[i].finish()
                    }
                }
            }
        } catch (e: Exception) {
        }
        // Binds the input pieces to one helper, which switches between keyboard, voice and the 321
        // dp gift panel.
        inputLayoutHelper = InputLayoutHelper.with(this)
        inputLayoutHelper!!.bindEditText(binding.editIMSend).bindBottomLayout(binding.rlIMBottomLayout)
            .bindSendLayout(binding.llIMSend).bindVoiceSwitch(binding.btnImVoiceSwitch)
            .bindRecordButton(binding.rbtnImVoice)
            .bindGiftLayout(
                binding.llGiftLayout.root, SizeUtils.dp2px(321f)
            ).bindGiftButton(binding.btnIMGift)
        binding.rvIM.layoutManager = LinearLayoutManager(context)
        binding.rvIM.adapter = adapter
        // Only pull-to-refresh loads more, and it fetches older pages; nothing is loaded at the
        // bottom.
        binding.srlIM.setEnableLoadMore(false)
        (binding.rvIM.itemAnimator
                as SimpleItemAnimator).supportsChangeAnimations = false
        binding.srlIM.setOnRefreshListener {
            onRefreshLoad()
        }
        adapter.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        })
        registerEventBus(true)
        svgaGiftPlayer = SvgaGiftPlayer(this.getContext(), binding.svgaIM)
        svgaGiftPlayer!!.setLoop(false)
        // Registered after svgaGiftPlayer exists, because onMessagesReceived dereferences that
        // player with !!.
        registerObservers(true)
        binding.editIMSend.setHint(R.string.a43)
        // VIP users see the top tip until they close it; closing stores show_im_top_tip as false
        // under SpConfig.spName().
        if (MyApplication.getCurrentUser().isVip) {
            if (SPUtils.getInstance(SpConfig.spName()).getBoolean(
                    "show_im_top_tip",
                    true
                )
            ) {
                ViewClickUtil.setSingleClickListener(binding.ivTipClose, { v ->
                    onTipCloseClick(v)
                })
                binding.tipView.visibility = View.VISIBLE
            } else {
                binding.tipView.visibility = View.GONE
            }
        }

        // Bound to this activity's lifecycle; each recharge result may lead SpecialOfferHelper to
        // show an offer.
        LiveDataBus.with(
            "recharge_dialog_result",
            RechargeDialogResultEntity::class.java
        )
            .observe(this) {
                SpecialOfferHelper.showOfferAfterRecharge(it, supportFragmentManager)
            }
    }

    /**
     * Pull-to-refresh asks for the page older than anchorMessage, so the user card is never used
     * as the anchor while a real message follows it.
     */
    private fun onRefreshLoad() {
        presenter.queryHistory(
            anchorMessage(),
            queryDirection,
            pageSize,
            true
        )
    }

    /**
     * The incoming position is an adapter position; subtracting the header count gives the data
     * index, and indexes beyond the data are ignored. zs and gm open the peer's profile. pk and pq
     * preview images. pv resends. te and th play voice. py translates. t_ and ta start a video
     * call after the price checks. btnCall calls without them.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        var position = position
        position -= this@IMActivity.adapter.headerLayoutCount
        if (position >= this@IMActivity.adapter.data.size) return
        when (view.id) {
            R.id.zs -> {
                Navigator.openPersonalInfo(this, AccountUtil.getOnlyNumberToString(sessionAccount))
            }
            R.id.btnCall -> {
                if (otherUser == null) {
                    return
                }
                val user: UserBean = otherUser?.data?.user ?: return
                VideoCallActivity.startCall(
                    this, user.id, user, 1
                )
            }
            R.id.gm -> Navigator.openPersonalInfo(this, AccountUtil.getOnlyNumberToString(sessionAccount))
            R.id.pk, R.id.pq -> {
                // Collects every image message in list order and prefers the local path over the
                // URL. Each image is keyed by its time converted to Int, and the tapped row is
                // found by the same key; with no match, the preview opens at index 0.
                val imgMsgs = ArrayList<ImagesBean>()
                for (msg in this@IMActivity.adapter.data) {
                    if (msg.msgType == MsgTypeEnum.image) {
                        val imageSingleBean = ImagesBean()
                        imageSingleBean.id = msg.time.toInt()
                        if (InfoListUtils.isNotEmpty((msg.attachment as ImageAttachment).path)) {
                            imageSingleBean.image = (msg.attachment as ImageAttachment).path
                        } else {
                            imageSingleBean.image = (msg.attachment as ImageAttachment).url
                        }
                        imgMsgs.add(imageSingleBean)
                    }
                }
                val msg: IMMessage = this@IMActivity.adapter.data[position]
                val cId = msg.time.toInt()
                var cPos = 0
                for (i in imgMsgs.indices) {
                    if (imgMsgs[i].id == cId) {
                        cPos = i
                        break
                    }
                }
                val selectList = ArrayList<LocalMedia>()
                for (i in imgMsgs.indices) {
                    val media = LocalMedia()
                    media.path = imgMsgs[i].image
                    selectList.add(media)
                }
                PhotoNavigator
                    .openPreview(this@IMActivity, selectList, 2, cPos)
            }
            // Taps less than 500 ms after the previous one are dropped. sendMessage appends this
            // same message object at the bottom before the remove below, so removing the old index
            // leaves one copy at the end.
            R.id.pv -> {
                val current: Long = System.currentTimeMillis()
                if (current - lastClickTime < 500) {
                    return
                }
                lastClickTime = current

                sendMessage(
                    this@IMActivity.adapter.data[position],
                    true
                )
                this@IMActivity.adapter.remove(position)
            }
            R.id.te, R.id.th -> playAudioAt(position)
            // Disables the py button and shows mipmap ee until onTranslateResult answers for the
            // same data index.
            R.id.py -> {
                val v =
                    adapter.getViewByPosition(position + this@IMActivity.adapter.headerLayoutCount, R.id.py)
                if (v != null) {
                    val tv = v as ImageView
                    tv.isEnabled = false
                    val tag = tv.tag
                    if (!(tag is Int && R.mipmap.ee == tag)) {
                        tv.setImageResource(R.mipmap.ee)
                        tv.tag = R.mipmap.ee
                    }
                }
                presenter.translate(
                    this@IMActivity.adapter.data[position].content,
                    position
                )
            }
            R.id.t_, R.id.ta -> {
                if (otherUser == null) {
                    return
                }
                // A null priceBean does not block. When videoCall.allowed is false, a no-gold code
                // opens recharge and any other code shows the server reason in a ReasonDialog.
                if (priceBean != null && (priceBean?.data?.videoCall?.allowed == false)) {
                    if (BaseBean.isNoGold(priceBean?.data?.videoCall?.code ?: 0)) {
                        Navigator.openRechargeDialog(
                            this,
                            1,
                            ("from=im&toUserId="
                                    + otherUser!!.data!!.user!!.id
                                    + "&position=videoCallButton")
                        )
                        return
                    } else {
                        if (dialog != null) {
                            dialog!!.dismiss()
                        }
                        dialog = ReasonDialog(context, -1,
                            priceBean?.data?.videoCall?.reason)
                        dialog?.show()
                        return
                    }
                }
                val user: UserBean = otherUser?.data?.user ?: return
                VideoCallActivity.startCall(
                    getActivity(), otherUser?.data?.user?.id ?: 0, user, 1
                )
            }
            else -> {
            }
        }
    }

    /**
     * Timestamp of the last accepted pv tap, used only to drop repeats.
     */
    private var lastClickTime: Long = 0
    /**
     * Hides the tip and stores the choice, so initView keeps it hidden later.
     */
    private fun onTipCloseClick(it: View?) {
        SPUtils.getInstance(SpConfig.spName())
            .put("show_im_top_tip", false)
        binding.tipView.visibility = View.GONE
    }

    /**
     * Sends one image message for each picked item, using the compressed file when the picker
     * compressed it and realPath otherwise.
     */
    private fun sendSelectedImages(result: List<LocalMedia>) {
        for (media in result) {
            val file: File = if (media.isCompressed) {
                File(media.compressPath)
            } else {
                File(media.realPath)
            }
            val message = MessageBuilder.createImageMessage(
                sessionAccount, sessionType, file, file.name
            )
            sendMessage(message, false)
        }
    }


    /**
     * Refuses when pm.allowed is false and shows the server reason or string a4_. Otherwise clears
     * the callback extension, attaches the push payload, appends the row and sends with env
     * "callp2p". The result comes from the server's extension: empty or code 200 means success,
     * and any other code or a parse error means failure. A resend moves the message to the bottom;
     * a normal send redraws its row.
     */
    private fun sendMessage(message: IMMessage, resend: Boolean) {
        if (priceBean?.data?.pm?.allowed == false) {
            if (dialog != null) {
                dialog!!.dismiss()
            }
            dialog = ReasonDialog(
                context, -1,
                priceBean?.data?.pm?.reason
                    ?: ResUtil.getString(getContext(), R.string.a4_)
            )
            dialog?.show()
            return
        }
        // Clearing the extension first means a resent message is judged only by the server's new
        // answer, not an earlier failure.
        if (message is IMMessageImpl){
            message.setCallbackExtension("")
        }
        // Push data: channel id "high_system", the sound im_message.wav under apsField, the
        // sender's avatar, and notify_effect 1 under extra.
        val payload: MutableMap<String, Any?> = HashMap(5)
        payload["channel_id"] = "high_system"
        val apsField = java.util.Collections.singletonMap<String, Any>(
            "sound",
            "im_message.wav"
        )
        payload["apsField"] = apsField
        PushPayloadUtil.putAvatar(
            payload,
            MyApplication.getCurrentUser().getAvatar()
        )
        val extra: Map<String, Any> = Collections.singletonMap<String, Any>(
            "notify_effect", 1
        )
        payload["extra"] = extra
        message.setPushPayload(payload)
        adapter.addData(message)
        scrollToBottom()
        message.setEnv("callp2p")
        NIMClient.getService(MsgService::class.java).sendMessage(message, resend)
            .setCallback(object : SimpleRequestCallback<Void?>{
                override fun onSuccess(param: Void?) {
                    val indexOf: Int = adapter.data.indexOf(message)
                    LogUtils.d("发送成功" + message.content)
                    if (resend) {
                        if (InfoListUtils.isEmpty(message.getCallbackExtension())) {
                            message.status = MsgStatusEnum.success
                        } else {
                            try {
                                val bean: BaseBean? = JsonUtil.fromJson(
                                    message.getCallbackExtension(),
                                    BaseBean::class.java
                                )
                                if (bean?.code == 200) {
                                    message.status = MsgStatusEnum.success
                                } else {
                                    message.status = MsgStatusEnum.fail
                                }
                            } catch (e: java.lang.Exception) {
                                message.status = MsgStatusEnum.fail
                            }
                        }
                        // indexOf finds the first matching row, which is then moved to the end so
                        // its status row is redrawn at the bottom.
                        adapter.remove(indexOf)
                        adapter.addData(message)
                        scrollToBottom()
                    } else {
                        if (InfoListUtils.isEmpty(message.getCallbackExtension())) {
                            message.status = MsgStatusEnum.success
                        } else {
                            try {
                                val bean: BaseBean? = JsonUtil.fromJson(
                                    message.getCallbackExtension(),
                                    BaseBean::class.java
                                )
                                if (bean?.code == 200) {
                                    message.status = MsgStatusEnum.success
                                } else {
                                    message.status = MsgStatusEnum.fail
                                }
                            } catch (e: java.lang.Exception) {
                                message.status = MsgStatusEnum.fail
                            }
                        }
                        adapter.notifyItemChanged(indexOf + adapter.headerLayoutCount)
                    }
                }

                // Failures only change rows still in the list; a row removed or cleared meanwhile
                // (index -1) is skipped.
                override fun onFailed(code: Int) {
                    LogUtils.d("发送失败" + message.content + code)
                    val indexOf: Int = adapter.data.indexOf(message)
                    if (indexOf < 0) {
                        return
                    }
                    adapter.data.get(indexOf).status =
                        MsgStatusEnum.fail
                    adapter.notifyItemChanged(indexOf + adapter.headerLayoutCount)
                }

                override fun onException(exception: Throwable?) {
                    LogUtils.d(
                        "发送失败" + message.content + JsonUtil.toJson(
                            exception
                        )
                    )
                    val indexOf: Int = adapter.data.indexOf(message)
                    if (indexOf < 0) {
                        return
                    }
                    adapter.data.get(indexOf).status =
                        MsgStatusEnum.fail
                    adapter.notifyItemChanged(indexOf + adapter.headerLayoutCount)
                }

            })
    }

    /**
     * Shows the wallet's gold in the gift panel; a missing wallet shows the text "null".
     */
    override fun onWalletResult(response: String) {
        val bean =
            JsonUtil.fromJson(response, MyWalletBean::class.java)
        binding.llGiftLayout.tvYueXiaBalance.text = bean.data?.wallet?.gold.toString()
    }

    companion object {
        /**
         * A null or empty id opens nothing. Otherwise the id travels as "imUsername", which
         * initData requires.
         */
        fun start(context: Context, id: String?) {
            if (id.isNullOrEmpty()) {
                return
            }
            val intent = Intent(context, IMActivity::class.java)
            intent.putExtra("imUsername", id)
            context.startActivity(intent)
        }
    }
}
