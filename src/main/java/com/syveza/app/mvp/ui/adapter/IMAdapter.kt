/*
 * Binds a conversation's IM messages into RecyclerView rows, picking a row layout for each message
 * from its SDK message type and, for custom messages, from the GiftAttachment type code.
 * getItemViewType turns each message into one of the adapter's view-type codes, and
 * onCreateViewHolder inflates the layout for that code. convert then fills the row in order: time
 * header, incoming or outgoing side, content for the message type, and finally an optional server
 * tip read from the callback extension. Most taps are not handled here; they are forwarded to the
 * base adapter's item-child click listener with the holder's layout position. The blinking call
 * prompt on invite rows depends on tipAnimationEnabled and is stopped when a row is recycled.
 */
package com.syveza.app.mvp.ui.adapter

import adapter.ImagePreviewAdapter
import adapterbase.BaseRecyclerAdapter
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.call.R
import app.cylatix.syveza.util.Navigator
import app.cylatix.syveza.view.DefaultImageView
import app.ui.binding.ImageVideoBinding
import com.base.common.view.CircleImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.ImagesBean
import com.syveza.app.mvp.bean.NimUserInfoExtend
import com.syveza.app.mvp.view.HeadRadiuImageView
import com.syveza.app.mvp.view.bubble.BubbleLinearLayout
import com.syveza.app.mvp.view.bubble.BubbleTextView
import com.luck.picture.lib.entity.LocalMedia
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import image.ImageLoader
import tools.BitmapUtil
import tools.TimeUtil
import x5.PhotoNavigator
import widget.SpaceItemDecorationFactory
import clickutil.ViewClickUtil
import util.AccountUtil
import util.InfoListUtils
import util.JsonUtil
import util.LogUtils
import util.ResUtil

/**
 * The layout given to the base class is the text layout. onCreateViewHolder also uses it for text
 * and unclassified custom rows, and gives every other known view type its own layout.
 */
class IMAdapter : BaseQuickAdapter<IMMessage, BaseViewHolder>(R.layout.sr) {
    /**
     * Declared as a getter, so each click lambda reads the listener set on the adapter at the
     * moment of the tap, not the one present at bind time.
     */
    private val itemChildClickListener get() = getOnItemChildClickListener()
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder. A code added
     * to one must also be added to the other, or the row falls through to the base adapter's
     * holder.
     */
    private val TYPE_TEXT = 1
    private val TYPE_IMAGE = 2
    private val TYPE_VOICE = 3
    private val TYPE_CUSTOM_GIFT = 4
    private val TYPE_CUSTOM_CALL = 5
    private val TYPE_CUSTOM_OTHER = 6
    private val TYPE_CUSTOM_USER_INFO = 7
    private val TYPE_ANCHOR_INVITE = 8
    private val TYPE_TIPS = 10

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Only the anchor-invite layout holds this tip view, so getViewOrNull returns null for
        // other rows and nothing happens. For invite rows, the infinite blink started in convert
        // is cancelled before the holder is reused for another message.
        holder.getViewOrNull<View>(R.id.a_0)?.clearAnimation()
    }

    // 控制动画开关
    private var tipAnimationEnabled: Boolean = true

    /**
     * Only changes the flag that convert reads when binding invite rows. Rows already on screen
     * keep their current blink and call-button state until the adapter rebinds them.
     */
    fun setTipAnimationEnabled(enabled: Boolean) {
        tipAnimationEnabled = enabled
    }

    // 启动闪烁动画
    private fun startBlinkAnimation(view: View) {
        // Fades alpha from 0.2 to 1.0 over 1000 ms and, with REVERSE and INFINITE, back again. One
        // full dim-bright-dim cycle therefore lasts 2 seconds and never ends on its own; it runs
        // until clearAnimation is called here, in the disabled branch of convert, or in
        // onViewRecycled.
        val anim = AlphaAnimation(0.2f, 1.0f)
        anim.duration = 1000
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE
        // Cancels the animation from an earlier bind of the same view, so a rebind restarts a
        // single blink from the beginning.
        view.clearAnimation()
        view.startAnimation(anim)
    }

    /**
     * The incoming position includes header rows, so headerLayoutCount is subtracted before
     * indexing data; with one header, adapter position 3 reads data[2]. Positions outside the data
     * list, such as the header itself, go to the base adapter's view type, and so do null entries.
     * Custom messages are split by their GiftAttachment: a missing attachment or missing data
     * gives TYPE_CUSTOM_OTHER, type -2 the user-info card, 1 the gift card, 2 the call card, 3 the
     * invite card, and any other value TYPE_CUSTOM_OTHER.
     */
    override fun getItemViewType(i: Int): Int {
        val position = i - headerLayoutCount
        if (data.size > position && position >= 0) {
            if (data[position] == null) {
                return super.getItemViewType(position)
            }
        } else {
            return super.getItemViewType(position)
        }
        val messageType = data[position].msgType
        val attachment: GiftAttachment
        when (messageType) {
            MsgTypeEnum.text -> return TYPE_TEXT
            MsgTypeEnum.image -> return TYPE_IMAGE
            MsgTypeEnum.audio -> return TYPE_VOICE
            MsgTypeEnum.custom -> {
                if (data[position].attachment == null) {
                    return TYPE_CUSTOM_OTHER
                }
                // Every non-null custom attachment is expected to be a GiftAttachment; the as cast
                // throws ClassCastException for any other class.
                attachment = data[position].attachment as GiftAttachment
                if (attachment.data == null) {
                    return TYPE_CUSTOM_OTHER
                }
                if (attachment.type == -2) {
                    return TYPE_CUSTOM_USER_INFO
                }
                if (attachment.type == 1) {
                    return TYPE_CUSTOM_GIFT
                }
                if (attachment.type == 2) {
                    return TYPE_CUSTOM_CALL
                }
                if (attachment.type == 3) {
                    return TYPE_ANCHOR_INVITE
                }
                return TYPE_CUSTOM_OTHER
            }
            // Tip messages get their own layout. Every other SDK message type falls through to the
            // base adapter's view type.
            MsgTypeEnum.tip -> return TYPE_TIPS
            else -> return super.getItemViewType(position)
        }
    }

    /**
     * Holders are reused across messages of the same view type. Any view a branch below changes
     * must therefore be set again on the next bind, or it keeps the earlier message's state. All
     * candidate views are looked up first, and each branch then writes only the ones its own
     * layout uses.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: IMMessage
    ) {
        val tvIMTime = helper.getView<TextView>(R.id.a7q)
        val civLeftAvatar = helper.getView<HeadRadiuImageView>(R.id.gm)
        val llIMLeft = helper.getView<LinearLayout>(R.id.t6)
        val tvIMLeft = helper.getView<TextView>(R.id.a7i)
        val ivIMLeft = helper.getView<DefaultImageView>(R.id.pk)
        val llLeftVideo = helper.getView<LinearLayout>(R.id.te)
        val tvLeftVoiceDuration = helper.getView<TextView>(R.id.a7l)
        val tvLeftGiftName = helper.getView<TextView>(R.id.a7k)
        val tvLeftGiftValue = helper.getView<TextView>(R.id.a7j)
        val ivLeftGift = helper.getView<ImageView>(R.id.pm)
        val ivLeftCallType = helper.getView<ImageView>(R.id.pl)
        val tvLeftCallStatus = helper.getView<TextView>(R.id.a6g)
        val llIMVideoLeft = helper.getView<BubbleLinearLayout>(R.id.t_)
        val vUnreadDot = helper.getView<View>(R.id.aps)
        val pbSending = helper.getView<ProgressBar>(R.id.x_)
        val ivIMSend = helper.getView<ImageView>(R.id.pv)
        val civRightAvatar = helper.getView<HeadRadiuImageView>(R.id.gr)
        val rlIMRight = helper.getView<RelativeLayout>(R.id.zh)
        val tvIMRight = helper.getView<BubbleTextView>(R.id.a7m)
        val ivIMRight = helper.getView<ImageView>(R.id.pq)
        val llRightVideo = helper.getView<LinearLayout>(R.id.th)
        val tvRightVoiceDuration = helper.getView<TextView>(R.id.a7p)
        val tvRightGiftName = helper.getView<TextView>(R.id.a7o)
        val tvRightGiftValue = helper.getView<TextView>(R.id.a7n)
        val ivRightGift = helper.getView<ImageView>(R.id.ps)
        val ivRightCallType = helper.getView<ImageView>(R.id.pr)
        val tvRightCallStatus = helper.getView<TextView>(R.id.a6i)
        val llIMVideoRight = helper.getView<BubbleLinearLayout>(R.id.ta)
        val ivReadStatus = helper.getView<ImageView>(R.id.pp)

        val llIncome = helper.getView<LinearLayout>(R.id.t7)
        val tvIncome = helper.getView<TextView>(R.id.a7w)
        val ivIncomeType = helper.getView<ImageView>(R.id.pi)
        val tvServerTip = helper.getView<TextView>(R.id.a7h)
        val tvTranslation = helper.getView<TextView>(R.id.a7x)
        val translationDivider = helper.getView<View>(R.id.apq)
        val ivTranslate = helper.getView<ImageView>(R.id.py)

        // Time header: hidden on the first row. Otherwise it shows only when this message and the
        // one above fall in different whole minutes, since time / 1000 / 60 is minutes since the
        // epoch. For example, 10:15:02 and 10:15:58 share a minute, so the header is hidden.
        // 10:15:59.9 and 10:16:00.1 are only 0.2 s apart but land in different minutes, so it
        // shows.
        val listPosition = helper.layoutPosition
        if (listPosition == 0) {
            tvIMTime.visibility = View.GONE
        } else {
            val lastItem = data[listPosition - 1]
            // The is check guards the cast below, so only custom rows whose attachment is a
            // GiftAttachment can trigger the user-info rule.
            if (lastItem.msgType == MsgTypeEnum.custom && lastItem.attachment is GiftAttachment) {
                val lastAttachment = lastItem.attachment as GiftAttachment
                // A row that follows a user-info card always shows its time, whatever the minute
                // comparison would give.
                if (lastAttachment.type == -2) {
                    tvIMTime.text = TimeUtil.formatMessageTime(item.time)
                    tvIMTime.visibility = View.VISIBLE
                } else if (item.time / 1000 / 60 == lastItem.time / 1000 / 60) {
                    tvIMTime.visibility = View.GONE
                } else {
                    tvIMTime.visibility = View.VISIBLE
                    tvIMTime.text = TimeUtil.formatMessageTime(item.time)
                }
            } else if (item.time / 1000 / 60 == lastItem.time / 1000 / 60) {
                tvIMTime.visibility = View.GONE
            } else {
                tvIMTime.visibility = View.VISIBLE
                tvIMTime.text = TimeUtil.formatMessageTime(item.time)
            }
        }
        // Reset on every bind, so a holder that last showed an untranslated incoming text does not
        // keep its translate icon. Only the incoming text branch turns it back on.
        ivTranslate?.visibility = View.GONE
        // Tip rows only set their content text. The avatar, click, side and server-tip steps all
        // sit in the else branch and are skipped for them.
        if (item.msgType == MsgTypeEnum.tip) {
            val tvIMTips = helper.getView<TextView>(R.id.a7r)
            tvIMTips.text = item.content
        } else {
            // Incoming rows show the left column and hide the right, and outgoing rows below do
            // the opposite, so a reused holder never shows both sides.
            if (item.direct == MsgDirectionEnum.In) {
                // An avatar tap is forwarded with the position read at tap time, not at bind time,
                // so the position stays current after items are inserted above.
                ViewClickUtil.setSingleClickListener(civLeftAvatar, {
                    itemChildClickListener?.onItemChildClick(this, it, helper.layoutPosition)
                })
                if (llIMLeft != null) {
                    llIMLeft.visibility = View.VISIBLE
                }
                if (rlIMRight != null) {
                    rlIMRight.visibility = View.GONE
                }
                civLeftAvatar.setAccount(item.fromAccount)
                when (item.msgType) {
                    MsgTypeEnum.text -> {
                        tvIMLeft.text = item.content
                        // Text becomes selectable only when the signed-in user's cuteId is exactly
                        // 10000L; for every other user this call is skipped.
                        if (MyApplication.getCurrentUser().cuteId == 10000L) {
                            tvIMLeft.setTextIsSelectable(true)
                        }
                        // A translation is cached in the message's local extension under
                        // "TRANSLATE" followed by the app locale's language code, for example
                        // TRANSLATEen for English. A non-empty String there shows the translation
                        // under a divider and hides the translate icon. A missing map, a missing
                        // key, a non-String value or an empty string shows the icon instead, and
                        // taps on the icon go to the item-child listener.
                        var dstLanguageText: Any? = null
                        val localExtension = item.localExtension
                        if (localExtension != null) {
                            dstLanguageText = localExtension["TRANSLATE" + MyApplication.appLocale.language]
                        }
                        if (dstLanguageText is String && dstLanguageText.isNotEmpty()) {
                            tvTranslation?.visibility = View.VISIBLE
                            translationDivider?.visibility = View.VISIBLE
                            ivTranslate?.visibility = View.GONE
                            tvTranslation?.text = dstLanguageText
                        } else {
                            tvTranslation?.visibility = View.GONE
                            translationDivider?.visibility = View.GONE
                            ivTranslate?.visibility = View.VISIBLE
                            // The tag remembers the resource last set on this icon, so the image
                            // is set only when this holder has not already shown it.
                            val tag = ivTranslate?.getTag()
                            if (!(tag is Int && tag == R.mipmap.ed)) {
                                ivTranslate?.setImageResource(R.mipmap.ed)
                                ivTranslate?.tag = R.mipmap.ed
                            }
                            ivTranslate?.let {
                                ViewClickUtil.setSingleClickListener(it, { view ->
                                    itemChildClickListener!!.onItemChildClick(this, view, helper.layoutPosition)
                                })
                            }
                        }
                        llIMVideoLeft.refreshBubble()
                        // Taps on the text bubble itself also go to the item-child listener, just
                        // like avatar taps.
                        ViewClickUtil.setSingleClickListener(helper.getView<View>(R.id.a7i), {
                            itemChildClickListener!!.onItemChildClick(this, it, helper.layoutPosition)
                        })
                    }
                    // The size cap is three fifths of the screen width, e.g. 648 px on a 1080 px
                    // screen. When the local file is rotated 90 or 270 degrees, the stored width
                    // and height are swapped first; remote-only images keep the attachment's
                    // values. An image under the cap on both sides keeps its own size. Otherwise
                    // the width becomes the cap and the height keeps the aspect ratio, limited to
                    // 1000 px. So 2000x3000 becomes 648x972, 1000x4000 becomes 648x1000 instead of
                    // 648x2592, and 500x700 becomes 648x907 because its height passed the cap.
                    MsgTypeEnum.image -> {
                        val attachment = item.attachment as ImageAttachment
                        val maxViewSize = ResUtil.getScreenWidth(context) * 3 / 5
                        var width = attachment.width
                        var height = attachment.height
                        if (InfoListUtils.isNotEmpty(attachment.path)) {
                            val degree = BitmapUtil.readPictureDegree(attachment.path)
                            if (degree == 90 || degree == 270) {
                                width = attachment.height
                                height = attachment.width
                            }
                        }
                        if (width < maxViewSize && height < maxViewSize) {
                            ivIMLeft.layoutParams.width = width
                            ivIMLeft.layoutParams.height = height
                        } else {
                            ivIMLeft.layoutParams.width = maxViewSize
                            // A width of 0 with a height at or above the cap makes the ratio
                            // Infinity, which the 1000 limit turns into 1000. An image with both
                            // sides under the cap never reaches this division.
                            val heightSquare = height.toDouble() / width * maxViewSize
                            ivIMLeft.layoutParams.height = if (heightSquare > 1000.0) 1000 else heightSquare.toInt()
                        }
                        // The local path is preferred over the remote URL; when both are empty, no
                        // load is started.
                        if (InfoListUtils.isNotEmpty(attachment.path)) {
                            ivIMLeft.loadImage(attachment.path, R.mipmap.eg, 8, true)
                        } else if (InfoListUtils.isNotEmpty(attachment.getUrl())) {
                            ivIMLeft.loadImage(attachment.getUrl(), R.mipmap.eg, 8, true)
                        }
                        ViewClickUtil.setSingleClickListener(ivIMLeft, {
                            itemChildClickListener?.onItemChildClick(this, it, helper.layoutPosition)
                        })
                    }
                    // Duration is in milliseconds and integer division truncates, so 4900 ms shows
                    // as 4 followed by a double-quote mark, and anything under one second shows 0.
                    MsgTypeEnum.audio -> {
                        val attachment = item.attachment as AudioAttachment
                        tvLeftVoiceDuration.text =
                            (attachment.duration / 1000).toString() + "\""
                        ViewClickUtil.setSingleClickListener(llLeftVideo, {
                            itemChildClickListener?.onItemChildClick(this, it, helper.layoutPosition)
                        })
                        // The unread dot shows for every status except read and is hidden only
                        // when the SDK marks the message read; each non-read status is also logged
                        // as JSON.
                        if (item.status != MsgStatusEnum.read) {
                            LogUtils.d("item.status=" + JsonUtil.toJson(item.status))
                            vUnreadDot.visibility = View.VISIBLE
                        } else {
                            vUnreadDot.visibility = View.GONE
                        }
                    }
                    // Incoming custom rows set nothing when the attachment is null. When the
                    // attachment is present but its data is null, the text bubble gets the
                    // fallback string. This matches getItemViewType, which sends such messages to
                    // TYPE_CUSTOM_OTHER and so to the text layout.
                    MsgTypeEnum.custom -> {
                        if (item.attachment != null) {
                            val attachment = item.attachment as GiftAttachment
                            if (attachment.data == null) {
                                tvIMLeft.setText(R.string.a3q)
                            } else if (attachment.type == 1) {
                                // Gift card: the name line formats the gift count and gift name
                                // into a string resource, and the value line formats the gift's
                                // value.
                                tvLeftGiftName.text = InfoListUtils.format(
                                    ResUtil.getString(
                                        context,
                                        R.string.a3r
                                    ), attachment.getData().getNumber(), attachment.getData().getGift().getName()
                                )
                                tvLeftGiftValue.text = InfoListUtils.format(
                                    ResUtil.getString(
                                        context,
                                        R.string.a3s
                                    ), attachment.getData().getGift().getValue()
                                )
                                ImageLoader.load(
                                    context,
                                    ivLeftGift,
                                    attachment.getData().getGift().getIcon()
                                )
                                // Incoming gifts always show the income line. The amount is the
                                // per-gift diamond income times the gift count; e.g. 5 per gift
                                // and 3 gifts passes 15 to formatAmount.
                                llIncome.visibility = View.VISIBLE
                                tvIncome.text = InfoListUtils.format(
                                    ResUtil.getString(
                                        context,
                                        R.string.a47
                                    ), AccountUtil.formatAmount(attachment.getData().getDiamondIncome() * attachment.getData().getNumber(), 1)
                                )
                                // Taps anywhere on the gift card container are forwarded to the
                                // item-child listener.
                                ViewClickUtil.setSingleClickListener(helper.getView<View>(R.id.t3), {
                                    itemChildClickListener!!.onItemChildClick(
                                        this,
                                        it,
                                        helper.layoutPosition
                                    )
                                })
                            } else if (attachment.type == 2) {
                                llIMVideoLeft?.refreshBubble()
                                // Taps on the call card bubble are forwarded to the item-child
                                // listener.
                                ViewClickUtil.setSingleClickListener(llIMVideoLeft, {
                                    itemChildClickListener?.onItemChildClick(this, it, helper.layoutPosition)
                                })
                                // The income line shows only when someone other than the current
                                // user paid for the call and its diamond income is above zero. The
                                // income icon then depends on whether the call type is 1. When the
                                // current user paid, or the income is zero or negative, the line
                                // is hidden.
                                if (attachment.getData().getCall().getPayUserId() != MyApplication.getCurrentUser().getId()) {
                                    if (attachment.getData().getCall().getDiamondIncome() <= 0) {
                                        llIncome.visibility = View.GONE
                                    } else {
                                        llIncome.visibility = View.VISIBLE
                                        tvIncome.text = InfoListUtils.format(
                                            ResUtil.getString(
                                                context,
                                                R.string.a47
                                            ), AccountUtil.formatAmount(attachment.getData().getCall().getDiamondIncome(), 1)
                                        )
                                        if (attachment.getData().getCall().getType() == 1) {
                                            ivIncomeType.setImageResource(R.mipmap.e0)
                                        } else {
                                            ivIncomeType.setImageResource(R.mipmap.e1)
                                        }
                                    }
                                } else {
                                    llIncome.visibility = View.GONE
                                }
                                // The call-type icon has one image for type 1 and another for
                                // every other type.
                                if (attachment.getData().getCall().getType() == 1) {
                                    ivLeftCallType.setImageResource(R.mipmap.fd)
                                } else {
                                    ivLeftCallType.setImageResource(R.mipmap.ff)
                                }
                                // A status other than -1 picks its text from statuses 0 to 3, with
                                // 3 filling the formatted call duration into its string; values
                                // outside that range match no branch. Status -1 switches to the
                                // hang-up type instead.
                                if (attachment.getData().getCall().getStatus() != -1) {
                                    when (attachment.getData().getCall().getStatus()) {
                                        0 -> tvLeftCallStatus.setText(R.string.a2n)
                                        1 -> tvLeftCallStatus.setText(R.string.a20)
                                        2 -> tvLeftCallStatus.setText(R.string.a2d)
                                        3 -> {
                                            val text = context.getString(
                                                R.string.a3m,
                                                TimeUtil.formatDuration(attachment.getData().getCall().getDuration())
                                            )
                                            tvLeftCallStatus.text = text
                                        }
                                    }
                                } else {
                                    // Hang-up type -10 has its own string. Types -2 through 4 each
                                    // map to a string, and any other value reuses the string for
                                    // type 1.
                                    val hangUpType =
                                        attachment.getData().getCall().getHangUpType()
                                    if (hangUpType != -10) {
                                        when (hangUpType) {
                                            -2 -> {
                                                tvLeftCallStatus.setText(R.string.a4m)
                                            }
                                            -1 -> {
                                                tvLeftCallStatus.setText(R.string.a39)
                                            }
                                            0 -> {
                                                tvLeftCallStatus.setText(R.string.a3n)
                                            }
                                            1 -> {
                                                tvLeftCallStatus.setText(R.string.a26)
                                            }
                                            2 -> {
                                                tvLeftCallStatus.setText(R.string.a78)
                                            }
                                            3 -> {
                                                tvLeftCallStatus.setText(R.string.a6_)
                                            }
                                            4 -> {
                                                tvLeftCallStatus.setText(R.string.a1b)
                                            }
                                            else -> {
                                                tvLeftCallStatus.setText(R.string.a26)
                                            }
                                        }
                                    } else {
                                        tvLeftCallStatus.setText(R.string.a3u)
                                    }
                                }
                            } else if (attachment.type == -2) {
                                val ivUserAvatar = helper.getView<ImageView>(R.id.pw)
                                val tvUserNickname = helper.getView<TextView>(R.id.a7t)
                                val tvUserIntro = helper.getView<TextView>(R.id.a7z)
                                val llGender = helper.getView<View>(R.id.t9)
                                val ivGender = helper.getView<ImageView>(R.id.pz)
                                val rvPersonMoment =
                                    helper.getView<RecyclerView>(R.id.a03)
                                val civRegion = helper.getView<CircleImageView>(R.id.gq)
                                // The region flag comes from the SDK's cached user info when that
                                // info has a non-empty extension, parsed as JSON into
                                // NimUserInfoExtend. Otherwise the user is fetched and the flag is
                                // set in the callback, which can run after convert has returned.
                                // An empty result list, a failure or an exception hides the flag;
                                // a fetched user whose extension is empty leaves it unchanged.
                                val userInfo = NIMClient.getService(UserService::class.java).getUserInfo(item.fromAccount)
                                if (userInfo == null || !InfoListUtils.isNotEmpty(userInfo.extension)) {
                                    val strings = ArrayList<String>()
                                    strings.add(item.fromAccount)
                                    NIMClient.getService(UserService::class.java).fetchUserInfo(strings).setCallback(object : RequestCallback<List<NimUserInfo>> {
                                        override fun onSuccess(nimUserInfos: List<NimUserInfo>) {
                                            if (!nimUserInfos.isEmpty()) {
                                                if (InfoListUtils.isNotEmpty(nimUserInfos[0].extension)) {
                                                    val userInfoExtend =
                                                        JsonUtil.fromJson(nimUserInfos[0].extension, NimUserInfoExtend::class.java)
                                                    civRegion?.setImageResource(
                                                        userInfoExtend.getRegionIv(
                                                            context
                                                        )
                                                    )
                                                }
                                            } else {
                                                civRegion?.visibility = View.GONE
                                            }
                                        }

                                        override fun onFailed(i: Int) {
                                            civRegion?.visibility = View.GONE
                                        }

                                        override fun onException(throwable: Throwable) {
                                            civRegion?.visibility = View.GONE
                                        }
                                    })
                                } else {
                                    val userInfoExtend = JsonUtil.fromJson(
                                        userInfo.extension,
                                        NimUserInfoExtend::class.java
                                    )
                                    civRegion?.setImageResource(
                                        userInfoExtend.getRegionIv(
                                            context
                                        )
                                    )
                                }
                                // Avatar, intro and nickname come from the user embedded in the
                                // attachment, not from the SDK lookup above, which supplies only
                                // the region flag.
                                ImageLoader.loadAvatar(context, ivUserAvatar, attachment.getData().getUser().getAvatar())
                                tvUserIntro.text = attachment.getData().getUser().getIntro()
                                tvUserNickname.text = attachment.getData().getUser().getNickname()
                                // Both gender views are selected only for the exact value "M"; any
                                // other value, including null, leaves them unselected.
                                llGender.isSelected = attachment.getData().getUser().getGender() == "M"
                                ivGender.isSelected = attachment.getData().getUser().getGender() == "M"
                                // The album strip is hidden when the album, its data or its image
                                // list is null or empty.
                                if (attachment.getData().getAlbumBean()?.getData()?.getImages().isNullOrEmpty()) {
                                    rvPersonMoment.visibility = View.GONE
                                } else {
                                    // A new layout manager and adapter are attached on every bind;
                                    // the spacing decoration only once per RecyclerView.
                                    rvPersonMoment.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                                    val adapter = ImagePreviewAdapter()
                                    adapter.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<ImageVideoBinding, ImagesBean> {
                                        override fun onItemClick(
                                            view: View,
                                            bean: ImagesBean,
                                            position: Int,
                                            binding: ImageVideoBinding
                                        ) {
                                            // Videos open a video preview from their resource
                                            // path. Images open the photo preview over a list
                                            // built only from the album's images.
                                            if (bean.isVideo) {
                                                Navigator.openVideoPreview(
                                                    context,
                                                    bean.getResourcePath()!!
                                                )
                                            } else {
                                                // The preview list drops videos, so the clicked
                                                // position counts only the images before it.
                                                val images = attachment.getData().getAlbumBean()?.getData()?.getImages()!!
                                                val newList = ArrayList<LocalMedia>()
                                                for (imagesBean in images) {
                                                    if (!imagesBean.isVideo) {
                                                        val localMedia = LocalMedia()
                                                        localMedia.path = imagesBean.getImage()
                                                        newList.add(localMedia)
                                                    }
                                                }
                                                // Example: for an album of image, video, image,
                                                // image, tapping position 3 counts two images before
                                                // it. The preview therefore opens at index 2 of its
                                                // three-image list, which is the tapped image.
                                                PhotoNavigator.openPreview(
                                                    context,
                                                    newList,
                                                    2,
                                                    images.take(position).count { !it.isVideo }
                                                )
                                            }
                                        }
                                    })
                                    adapter.selectedPosition = -1
                                    rvPersonMoment.adapter = adapter
                                    adapter.setData(attachment.getData().getAlbumBean()?.data?.images)
                                    if (rvPersonMoment.itemDecorationCount == 0) {
                                        rvPersonMoment.addItemDecoration(
                                            SpaceItemDecorationFactory().create(
                                                6f
                                            )
                                        )
                                    }
                                    rvPersonMoment.visibility = View.VISIBLE
                                }
                                // Taps on the card container are forwarded to the item-child
                                // listener with the row's current position.
                                ViewClickUtil.setSingleClickListener(helper.getView<View>(R.id.zs), {
                                    itemChildClickListener?.onItemChildClick(this, it, helper.layoutPosition)
                                })
                            } else if (attachment.type == 3) {
                                val userBean = attachment.getData().getUser()
                                val pImageViewHeadPortrait = helper.getView<DefaultImageView>(R.id.ni)
                                pImageViewHeadPortrait.loadImageWithRadius(userBean.getPortrait(), R.mipmap.eg, 24)
                                // Clipping the portrait's parent to RoundOutlineProvider rounds
                                // its corners by 8 dp. clipToOutline must be on, or the outline is
                                // not used for clipping.
                                val parent = pImageViewHeadPortrait.parent as View
                                parent.clipToOutline = true
                                parent.outlineProvider = RoundOutlineProvider()
                                val callBtn = helper.getView<ImageView>(R.id.btnCall)
                                val tipView = helper.getView<View>(R.id.a_0)
                                // With the animation enabled, the call button shows one image, the
                                // tip view blinks and taps are forwarded. When disabled, the blink
                                // is stopped, the button shows the other image and its click
                                // listener is removed, so a tap forwards nothing.
                                if (tipAnimationEnabled) {
                                    callBtn.setImageResource(R.mipmap.dx)
                                    startBlinkAnimation(tipView)
                                    ViewClickUtil.setSingleClickListener(callBtn, {view ->
                                        itemChildClickListener?.onItemChildClick(this, view, helper.layoutPosition)
                                    })
                                } else {
                                    tipView.clearAnimation()
                                    callBtn.setImageResource(R.mipmap.dw)
                                    callBtn.setOnClickListener(null)
                                }
                            } else {
                                // Any other custom type writes the fallback string into the text
                                // bubble, as for missing data above.
                                tvIMLeft.setText(R.string.a3q)
                            }
                        }
                    }
                    else -> {}
                }
            } else {
                llIMVideoRight?.refreshBubble()
                ViewClickUtil.setSingleClickListener(civRightAvatar, {
                    itemChildClickListener?.onItemChildClick(this, it, helper.layoutPosition)
                })
                llIMLeft.visibility = View.GONE
                rlIMRight.visibility = View.VISIBLE
                // The send-state views are exclusive. Sending shows the progress bar; fail shows
                // the send icon and forwards taps on it; success shows a read mark chosen by
                // isRemoteRead; any other status hides all three.
                when (item.status) {
                    MsgStatusEnum.sending -> {
                        pbSending.visibility = View.VISIBLE
                        ivIMSend.visibility = View.GONE
                        ivReadStatus.visibility = View.GONE
                    }
                    MsgStatusEnum.fail -> {
                        pbSending.visibility = View.GONE
                        ivIMSend.visibility = View.VISIBLE
                        ivReadStatus.visibility = View.GONE
                        ViewClickUtil.setSingleClickListener(ivIMSend, {
                            itemChildClickListener?.onItemChildClick(this, it, helper.layoutPosition)
                        })
                    }
                    MsgStatusEnum.success -> {
                        pbSending.visibility = View.GONE
                        ivIMSend.visibility = View.GONE
                        ivReadStatus.visibility = View.VISIBLE
                        if (item.isRemoteRead) {
                            ivReadStatus.setImageResource(R.mipmap.ea)
                        } else {
                            ivReadStatus.setImageResource(R.mipmap.e_)
                        }
                    }
                    else -> {
                        pbSending.visibility = View.GONE
                        ivIMSend.visibility = View.GONE
                        ivReadStatus.visibility = View.GONE
                    }
                }
                civRightAvatar.setAccount(item.fromAccount)
                when (item.msgType) {
                    // Outgoing text follows the same selectable rule as incoming but has no
                    // translation step, so the translate icon stays hidden from the reset above.
                    MsgTypeEnum.text -> {
                        tvIMRight.text = item.content
                        if (MyApplication.getCurrentUser().cuteId == 10000L) {
                            tvIMRight.setTextIsSelectable(true)
                        }
                        tvIMRight.let {
                            ViewClickUtil.setSingleClickListener(it, { view ->
                                itemChildClickListener!!.onItemChildClick(this, view, helper.layoutPosition)
                            })
                        }
                    }
                    // Sized the same way as the incoming image, but loaded through
                    // ImageLoader.load instead of the view's own loadImage.
                    MsgTypeEnum.image -> {
                        val attachment = item.attachment as ImageAttachment
                        val maxViewSize = ResUtil.getScreenWidth(context) * 3 / 5
                        var width = attachment.width
                        var height = attachment.height
                        if (InfoListUtils.isNotEmpty(attachment.path)) {
                            val degree = BitmapUtil.readPictureDegree(attachment.path)
                            when (degree) {
                                90, 270 -> {
                                    width = attachment.height
                                    height = attachment.width
                                }
                            }
                        }
                        if (width < maxViewSize && height < maxViewSize) {
                            ivIMRight.layoutParams.width = width
                            ivIMRight.layoutParams.height = height
                        } else {
                            ivIMRight.layoutParams.width = maxViewSize
                            val heightSquare = height.toDouble() / width * maxViewSize
                            ivIMRight.layoutParams.height = if (heightSquare > 1000.0) 1000 else heightSquare.toInt()
                        }
                        if (InfoListUtils.isNotEmpty(attachment.path)) {
                            ImageLoader.load(context, ivIMRight, attachment.path)
                        } else if (InfoListUtils.isNotEmpty(attachment.getUrl())) {
                            ImageLoader.load(context, ivIMRight, attachment.getUrl())
                        }
                        ViewClickUtil.setSingleClickListener(ivIMRight, {
                            itemChildClickListener?.onItemChildClick(this, it, helper.layoutPosition)
                        })
                    }
                    // Outgoing voice shows only the duration; this side has no unread dot.
                    MsgTypeEnum.audio -> {
                        val attachment = item.attachment as AudioAttachment
                        tvRightVoiceDuration.text = (attachment.duration / 1000).toString() + "\""
                        ViewClickUtil.setSingleClickListener(llRightVideo, {
                            itemChildClickListener?.onItemChildClick(this, it, helper.layoutPosition)
                        })
                    }
                    MsgTypeEnum.custom -> {
                        if (item.attachment != null) {
                            val attachment = item.attachment as GiftAttachment
                            if (attachment.type == 1) {
                                tvRightGiftName.text = InfoListUtils.format(
                                    ResUtil.getString(
                                        context,
                                        R.string.a3r
                                    ), attachment.getData().getNumber(), attachment.getData().getGift().getName()
                                )
                                tvRightGiftValue.text = InfoListUtils.format(
                                    ResUtil.getString(
                                        context,
                                        R.string.a3s
                                    ), attachment.getData().getGift().getValue()
                                )
                                ImageLoader.load(
                                    context,
                                    ivRightGift,
                                    attachment.getData().getGift().getIcon()
                                )
                                // A gift row sent by the current user always hides the income
                                // line.
                                llIncome.visibility = View.GONE
                                ViewClickUtil.setSingleClickListener(helper.getView<View>(R.id.t4), {
                                    itemChildClickListener!!.onItemChildClick(this, it, helper.layoutPosition)
                                })
                            } else if (attachment.type == 2) {
                                // Taps on the outgoing call bubble are forwarded; the income rule
                                // below is the same as on the incoming card.
                                ViewClickUtil.setSingleClickListener(llIMVideoRight, {
                                    itemChildClickListener?.onItemChildClick(this, it, helper.layoutPosition)
                                })
                                if (attachment.getData().getCall().getPayUserId() != MyApplication.getCurrentUser().getId()) {
                                    if (attachment.getData().getCall().getDiamondIncome() <= 0) {
                                        llIncome.visibility = View.GONE
                                    } else {
                                        llIncome.visibility = View.VISIBLE
                                        tvIncome.text = InfoListUtils.format(
                                            ResUtil.getString(
                                                context,
                                                R.string.a47
                                            ), AccountUtil.formatAmount(attachment.getData().getCall().getDiamondIncome(), 1)
                                        )
                                        if (attachment.getData().getCall().getType() == 1) {
                                            ivIncomeType.setImageResource(R.mipmap.e0)
                                        } else {
                                            ivIncomeType.setImageResource(R.mipmap.e1)
                                        }
                                    }
                                } else {
                                    llIncome.visibility = View.GONE
                                }
                                // Unlike the incoming card, types other than 1 use a different
                                // icon here, and hang-up type 2 below uses a different string.
                                if (attachment.getData().getCall().getType() == 1) {
                                    ivRightCallType.setImageResource(R.mipmap.fd)
                                } else {
                                    ivRightCallType.setImageResource(R.mipmap.fg)
                                }
                                if (attachment.getData().getCall().getStatus() != -1) {
                                    when (attachment.getData().getCall().getStatus()) {
                                        0 -> tvRightCallStatus.setText(R.string.a2n)
                                        1 -> tvRightCallStatus.setText(R.string.a2n)
                                        2 -> tvRightCallStatus.setText(R.string.a2d)
                                        3 -> {
                                            val text = context.getString(
                                                R.string.a3m,
                                                TimeUtil.formatDuration(attachment.getData().getCall().getDuration())
                                            )
                                            tvRightCallStatus.text = text
                                        }
                                    }
                                } else {
                                    val hangUpType =
                                        attachment.getData().getCall().getHangUpType()
                                    if (hangUpType != -10) {
                                        when (hangUpType) {
                                            -2 -> {
                                                tvRightCallStatus.setText(R.string.a4m)
                                            }
                                            -1 -> {
                                                tvRightCallStatus.setText(R.string.a39)
                                            }
                                            0 -> {
                                                tvRightCallStatus.setText(R.string.a3n)
                                            }
                                            1 -> {
                                                tvRightCallStatus.setText(R.string.a26)
                                            }
                                            2 -> {
                                                tvRightCallStatus.setText(R.string.a6k)
                                            }
                                            3 -> {
                                                tvRightCallStatus.setText(R.string.a6_)
                                            }
                                            4 -> {
                                                tvRightCallStatus.setText(R.string.a1b)
                                            }
                                            else -> {
                                                tvRightCallStatus.setText(R.string.a26)
                                            }
                                        }
                                    } else {
                                        tvRightCallStatus.setText(R.string.a3u)
                                    }
                                }
                            } else {
                                tvIMRight.setText(R.string.a3q)
                            }
                        }
                    }
                    else -> {}
                }
            }
            // The callback extension is parsed as a BaseBean, and the tip shows its msg only when
            // code is 200 and msg is non-empty. Any other code, an empty msg, a parse exception or
            // a missing callback extension hides the tip. The early return only leaves convert,
            // since this is its last step.
            if (InfoListUtils.isNotEmpty(item.callbackExtension)) {
                try {
                    val baseBean = JsonUtil.fromJson(item.callbackExtension, BaseBean::class.java)
                    if (baseBean.code != 200 || !InfoListUtils.isNotEmpty(baseBean.msg)) {
                        if (tvServerTip != null) {
                            tvServerTip.visibility = View.GONE
                        }
                        return
                    }
                    if (tvServerTip != null) {
                        tvServerTip.visibility = View.VISIBLE
                    }
                    tvServerTip?.text = baseBean.msg
                } catch (e: Exception) {
                    if (tvServerTip != null) {
                        tvServerTip.visibility = View.GONE
                    }
                }
            } else {
                if (tvServerTip != null) {
                    tvServerTip.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each view-type code from getItemViewType gets its layout here. TYPE_TEXT and
     * TYPE_CUSTOM_OTHER share the text layout, which is why unclassified custom messages write
     * their fallback string into the text bubble. Unknown codes use the base adapter's holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_TEXT -> createBaseViewHolder(parent, R.layout.sr)
            TYPE_IMAGE -> createBaseViewHolder(parent, R.layout.sq)
            TYPE_VOICE -> createBaseViewHolder(parent, R.layout.st)
            TYPE_TIPS -> createBaseViewHolder(parent, R.layout.ss)

            TYPE_CUSTOM_GIFT -> createBaseViewHolder(parent, R.layout.sn)
            TYPE_CUSTOM_CALL -> createBaseViewHolder(parent, R.layout.sm)
            TYPE_CUSTOM_USER_INFO -> createBaseViewHolder(parent, R.layout.ah)
            TYPE_CUSTOM_OTHER -> createBaseViewHolder(parent, R.layout.sr)
            TYPE_ANCHOR_INVITE -> createBaseViewHolder(parent, R.layout.b_)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }


    /**
     * Outlines the whole view as a rounded rectangle with an 8 dp corner radius, converted to
     * pixels on each call; e.g. 24 px at density 3. It takes the view's current width and height,
     * so the rounding follows the view's size.
     */
    class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val radius = SizeUtils.dp2px(8f).toFloat()
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}
