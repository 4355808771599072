/*
 * Lists one package's pay channels at the bottom of the screen and gives the adapter the package's
 * store product id as well. A tap marks that row selected and redraws the list before the listener
 * hears of it, and the dialog stays open.
 */
package com.syveza.app.mvp.view.dialog

import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RechargeListBinding
import base.BaseBindingDialog
import com.syveza.app.mvp.bean.RechargeBean
import recharge.ui.RechargeChannelAdapter

/**
 * The pay channels of a coin package or a VIP price (type 0 coins, 1 VIP), with their prices
 * (Google Play's from the store); picking one hands it to the listener.
 */
class RechargePayTypeDialog(
    private val type: Int = 0,
    private val rechargeItem: RechargeBean.RechargeItemBean? = null,
) : BaseBindingDialog<RechargeListBinding>() {

    fun interface OnChannelSelectedListener {
        fun onChannelSelected(channel: RechargeBean.ChannelBean)
    }

    /**
     * Null until set; a tap then only moves the selection.
     */
    private var listener: OnChannelSelectedListener? = null

    fun setOnChannelSelectedListener(listener: OnChannelSelectedListener) {
        this.listener = listener
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onBindView() {
        val adapter = RechargeChannelAdapter()
        // With no package, both the product id and the channel list reach the adapter as null.
        adapter.productId = rechargeItem?.iapProductId
        adapter.setItems(rechargeItem?.channelList)
        adapter.setItemClickListener { _, channel, position, _ ->
            adapter.selected = true
            adapter.selectedPosition = position
            // Rebinds every row, so the previously selected row is redrawn too, not just the new
            // one.
            adapter.notifyDataSetChanged()
            listener?.onChannelSelected(channel)
        }
        viewBinding.rechargeView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rechargeView.adapter = adapter
    }
}
