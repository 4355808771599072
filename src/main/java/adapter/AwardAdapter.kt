/*
 * Binds award entries as cells, each showing a label, the award amount, an image and a top view
 * with rounded corners. Positions 0 to 6 take their label from string resources, and the last cell
 * alone shows image2. Each cell's style is chosen by position from awardStatuses. With no status
 * for that position, the cell gets a default style whose image depends on the award type.
 * Otherwise a status of 1 picks one style and any other value picks another.
 */
package adapter

import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import adapterbase.BaseRecyclerAdapter
import app.cylatix.call.R
import app.cylatix.syveza.entity.AwardEntity
import app.ui.binding.CoinHeaderItemBinding
import com.blankj.utilcode.util.SizeUtils

class AwardAdapter : BaseRecyclerAdapter<CoinHeaderItemBinding, AwardEntity>() {

    /**
     * Corner radius in pixels, converted once from 2dp, used by the outline provider set in
     * onBind.
     */
    val cornerRadius = SizeUtils.dp2px(2f);

    /**
     * Parallel to items by position: the entry at index i styles the cell at position i.
     */
    var awardStatuses: MutableList<Int>? = null;

    override fun onBind(
        binding: CoinHeaderItemBinding,
        data: AwardEntity,
        position: Int,
    ) {
        // Positions past 6 get an empty label.
        binding.tvContent.text = when (position) {
            0 -> context.getString(R.string.cz)
            1 -> context.getString(R.string.d0)
            2 -> context.getString(R.string.d1)
            3 -> context.getString(R.string.d2)
            4 -> context.getString(R.string.d3)
            5 -> context.getString(R.string.d4)
            6 -> context.getString(R.string.d5)
            else -> ""
        }
        binding.tvCoin.text = data.awardAmount
        // The amount string's length picks the text size: "100000" (six characters) drops to 12sp,
        // while "50000" stays at 14sp.
        if (data.awardAmount.length > 5) {
            binding.tvCoin.textSize = 12f
        } else {
            binding.tvCoin.textSize = 14f
        }
        binding.image2.visibility = when (position) {
            // Matches only the last index, so only the final cell shows image2; items is asserted
            // non-null here.
            items!!.size - 1 -> View.VISIBLE
            else -> View.GONE
        }


        // A null or empty list, or a position beyond its end, falls back to the default style. For
        // example, with three statuses, positions 3 and up land in this branch.
        if (awardStatuses.isNullOrEmpty() || position >= awardStatuses?.size!!) {
            binding.topView.setBackgroundColor(Color.parseColor("#FDDCB6"))
            binding.tvCoin.setBackgroundResource(R.drawable.so)
            when (data.type) {
                1 -> binding.image.setImageResource(R.mipmap.c7)
                else -> binding.image.setImageResource(R.mipmap.c8)
            }
        } else {
            if (awardStatuses!!.get(position) == 1) {
                binding.topView.setBackgroundColor(Color.parseColor("#EB6300"))
                binding.tvCoin.setBackgroundResource(R.drawable.sh)
                binding.image.setImageResource(R.mipmap.hu)
            } else {
                binding.topView.setBackgroundColor(Color.parseColor("#F1F1F1"))
                binding.tvCoin.setBackgroundResource(R.drawable.sf)
                binding.image.setImageResource(R.mipmap.hp)
            }
        }

        // Clipping plus an outline provider rounds the top view's corners. getOutline reads the
        // view's size when the outline is computed, not when it is bound.
        binding.topView.clipToOutline = true;
        binding.topView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(
                    0, 0, view?.width!!, view.height,
                    1f * cornerRadius
                )
            }
        }
    }
}
