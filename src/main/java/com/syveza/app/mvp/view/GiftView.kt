/*
 * A RecyclerView that owns its own grid adapter. The selected id lives in the view, the inner
 * adapter reads it to tint the selected cell, and a tap stores the tapped gift's id and redraws
 * every cell.
 */
package com.syveza.app.mvp.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapterbase.BaseRecyclerAdapter
import app.ui.binding.GiftItemBinding
import com.syveza.app.mvp.bean.GiftBean
import image.ImageLoader

/** The gift panel's grid: each gift's icon and price; a tap selects one (selectGiftId). */
class GiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /** The selected gift's id; -1 while none is. */
    var selectGiftId = -1
        private set

    private val giftAdapter = GiftGridAdapter()

    init {
        // Four gifts per row.
        layoutManager = GridLayoutManager(context, 4)
        adapter = giftAdapter
        giftAdapter.setItemClickListener { _, item, _, _ ->
            selectGiftId = item.id
            giftAdapter.notifyDataSetChanged()
        }
    }

    /** Shows the gifts; a selection no longer in the list is cleared. The flags (false from the chat) change nothing here. */
    fun setGiftList(isCall: Boolean, isLive: Boolean, list: List<GiftBean>?) {
        // When the list is null or lacks the selected id, the selection resets to -1. For example,
        // with 12 selected, a new list without 12 clears it.
        if (list?.none { it.id == selectGiftId } != false) selectGiftId = -1
        giftAdapter.setData(list?.toMutableList())
    }

    private inner class GiftGridAdapter : BaseRecyclerAdapter<GiftItemBinding, GiftBean>() {
        override fun onBind(binding: GiftItemBinding, item: GiftBean, position: Int) {
            ImageLoader.load(context, item.icon, binding.ivGift)
            binding.tvPrice.text = item.value.toString()
            // Only the cell whose id equals selectGiftId is tinted; the others are set transparent
            // so recycled cells lose the tint.
            binding.root.setBackgroundColor(if (item.id == selectGiftId) Color.parseColor("#55EB6300") else Color.TRANSPARENT)
        }
    }
}
