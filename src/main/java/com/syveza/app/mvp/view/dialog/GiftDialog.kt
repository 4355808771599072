/*
 * Shows the gift grid full-width at the bottom and turns a send tap into the listener's three
 * values. The balance is kept as text in gold: updateGold replaces it, and each send parses the
 * current text again.
 */
package com.syveza.app.mvp.view.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ui.binding.GiftPanelBinding
import basedialog.BaseCenterDialog
import com.syveza.app.mvp.bean.GiftListBean

/**
 * The gift panel as a dialog (calls, live rooms): the gifts, the count (1, 11, 33 or 77) and the
 * balance; sending hands the listener the count, the selected gift's id (-1: none) and the balance.
 */
class GiftDialog(
    activity: FragmentActivity,
    private val giftList: GiftListBean?,
    type: Any?,
    private var gold: String?
) : BaseCenterDialog<GiftPanelBinding>(activity) {

    /**
     * Null until setOnSendGiftListener is called; a send tap then does nothing.
     */
    private var listener: ((count: Int, giftId: Int, gold: Int) -> Unit)? = null

    fun setOnSendGiftListener(listener: (count: Int, giftId: Int, gold: Int) -> Unit) {
        this.listener = listener
    }

    /** The balance after a gift or a recharge. */
    fun updateGold(gold: Long) {
        this.gold = gold.toString()
        // updateGold may arrive before the view is bound; the label is skipped then, and
        // onBindView shows the stored value.
        if (this::viewBinding.isInitialized) viewBinding.tvYueXiaBalance.text = this.gold
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onBindView() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        viewBinding.gvIM.setGiftList(false, false, giftList?.data?.list)
        viewBinding.tvYueXiaBalance.text = gold
        viewBinding.btnSendGift.setOnClickListener {
            // The first checked of 11, 33 and 77 wins; with none of them checked the count is 1.
            val count = when {
                viewBinding.rbtnGift11.isChecked -> 11
                viewBinding.rbtnGift33.isChecked -> 33
                viewBinding.rbtnGift77.isChecked -> 77
                else -> 1
            }
            // A balance that is not a whole Int, such as null, "12.5" or 3000000000, is passed on
            // as 0.
            listener?.invoke(count, viewBinding.gvIM.selectGiftId, gold?.toIntOrNull() ?: 0)
        }
    }
}
