/*
 * Binds the coin package rows, showing the coin amount and the price of the first payment channel.
 */
package com.syveza.app.mvp.ui.adapter

import app.cylatix.call.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syveza.app.mvp.bean.RechargeBean

/** The coin packages offered on the free call's end screen: the coins and the price. */
class FakeVideoPayAdapter : BaseQuickAdapter<RechargeBean.RechargeItemBean, BaseViewHolder>(R.layout.t8) {

    override fun convert(holder: BaseViewHolder, item: RechargeBean.RechargeItemBean) {
        // Only the first channel's price is used. With no channel or no price, both parts fall
        // back to empty strings, so the label is blank rather than "null".
        val price = item.channelList?.firstOrNull()?.price
        holder.setText(R.id.a69, item.goldResult.toString())
            .setText(R.id.a8t, "${price?.symbol ?: ""}${price?.money?.toPlainString() ?: ""}")
    }
}
