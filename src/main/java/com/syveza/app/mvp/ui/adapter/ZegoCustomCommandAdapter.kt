/*
 * Binds in-call chat lines. updateTranslateState sets one flag for the whole list and redraws
 * every row, and each line shows its translation only when the flag is on and one exists.
 */
package com.syveza.app.mvp.ui.adapter

import android.graphics.Color
import android.widget.TextView
import app.cylatix.call.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.syveza.app.mvp.bean.ZegoCustomCommandBean

/**
 * The chat lines of a call: the other side's in white, the user's own in orange. With translation
 * on, a line shows its translation once it has one.
 */
class ZegoCustomCommandAdapter : BaseQuickAdapter<ZegoCustomCommandBean, BaseViewHolder>(R.layout.zego_command_item) {
    private var translate = false

    fun updateTranslateState(translate: Boolean) {
        this.translate = translate
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ZegoCustomCommandBean) {
        val text = holder.getView<TextView>(R.id.tvCommand)
        // With translation on but tranCommand null, the line falls back to the original command.
        text.text = item.tranCommand?.takeIf { translate } ?: item.command
        // Only incoming lines are white; any other direction is orange.
        text.setTextColor(if (item.direct == MsgDirectionEnum.In) Color.WHITE else Color.parseColor("#EB6300"))
    }
}
