/*
 * Binds recent-contact rows from the NIM SDK. Name and avatar come from the locally cached user
 * info; when it is missing, the contact id is shown while the info is fetched, and the row is then
 * redrawn. Non-text messages get a fixed digest, the unread badge caps at 99+, and pinned sessions
 * get a dark background.
 */
package com.syveza.app.mvp.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cylatix.call.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import image.ImageLoader
import tools.TimeUtil

/**
 * The conversation list's rows: the other user's avatar and name (their NIM user info), the last
 * message, its time and the unread count; pinned conversations are tinted. The avatar is a child
 * click (R.id.gg).
 */
class MessageAdapter : BaseQuickAdapter<RecentContact, BaseViewHolder>(R.layout.au), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.gg)
    }

    override fun convert(holder: BaseViewHolder, item: RecentContact) {
        val avatar = holder.getView<ImageView>(R.id.gg)
        val name = holder.getView<TextView>(R.id.a8k)
        val service = NIMClient.getService(UserService::class.java)
        val info = service.getUserInfo(item.contactId)
        if (info != null) {
            name.text = info.name
            ImageLoader.loadAvatar(context, avatar, info.avatar)
        } else {
            // Until the info arrives, the raw contact id stands in as the name.
            name.text = item.contactId
            service.fetchUserInfo(listOf(item.contactId)).setCallback(object : RequestCallbackWrapper<List<NimUserInfo>>() {
                override fun onResult(code: Int, result: List<NimUserInfo>?, exception: Throwable?) {
                    // The row may have been replaced by a newer state of the contact meanwhile (not in the list: -1).
                    val position = getItemPosition(item)
                    // The row is redrawn only if the result is for this contact. The header count
                    // is added because adapter positions include headers; a reply with no matching
                    // entry leaves the id showing.
                    if (position >= 0 && result?.firstOrNull()?.account == item.contactId) notifyItemChanged(position + headerLayoutCount)
                }
            })
        }
        // Image, audio and custom messages show a fixed label; every other type shows item.content
        // as it is.
        holder.setText(R.id.a6e, when (item.msgType) {
            MsgTypeEnum.image -> context.getString(R.string.chat_digest_image)
            MsgTypeEnum.audio -> context.getString(R.string.chat_digest_voice)
            MsgTypeEnum.custom -> context.getString(R.string.chat_digest_gift)
            else -> item.content
        })
        // A time of 0 or less leaves the time blank.
        holder.setText(R.id.a9y, if (item.time > 0) TimeUtil.formatMessageTime(item.time) else "")
        val unread = holder.getView<TextView>(R.id.a_g)
        unread.visibility = if (item.unreadCount > 0) View.VISIBLE else View.GONE
        // Counts above 99 show as "99+" (120 gives "99+", 7 gives "7"); at 0 the badge is hidden
        // anyway.
        unread.text = if (item.unreadCount > 99) "99+" else item.unreadCount.toString()
        val pinned = NIMClient.getService(MsgService::class.java).isStickTopSession(item.contactId, item.sessionType)
        // The background is set in both cases because a recycled row would otherwise keep an
        // earlier row's tint.
        holder.itemView.setBackgroundColor(if (pinned) Color.parseColor("#2A2633") else Color.TRANSPARENT)
    }
}
