/*
 * Binds one sign-in day cell per config entry, styled by a per-position status list rather than a
 * day threshold. Without a status for a position, the cell uses a muted style with a coin icon for
 * type 1 or a coupon icon for other types. With a status, both reward icons hide and a check image
 * shows, chosen by whether the status equals 1. Every bind also rounds the content view's corners.
 */
package adapter

import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import adapterbase.BaseRecyclerAdapter
import app.cylatix.call.R
import app.ui.binding.SignInCouponBinding
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.SignInConfigBean

class SignInCouponAdapter : BaseRecyclerAdapter<SignInCouponBinding, SignInConfigBean.ConfigBean>() {

    /**
     * Parallel to items by position. When it is null or shorter than the list, the later cells
     * keep the default style.
     */
    var signStatuses: MutableList<Int>? = null;

    val cornerRadius = SizeUtils.dp2px(2f);

    override fun onBind(
        binding: SignInCouponBinding,
        data: SignInConfigBean.ConfigBean,
        position: Int,
    ) {

        binding.tvNum.text = "x" + data.amount
        binding.tvDay.text = "Day " + (position + 1)
        // With two statuses, positions 0 and 1 take the status branch, and position 2 onward takes
        // the default.
        if (signStatuses.isNullOrEmpty() || position >= signStatuses?.size!!) {
            binding.tvNum.setTextColor(Color.parseColor("#ADB2B1"))
            binding.viewContent.setBackgroundColor(Color.parseColor("#F4F4F4"))
            if (data.type == 1) {
                binding.ivCoin.visibility = View.VISIBLE
                binding.ivCoupon.visibility = View.GONE
            } else {
                binding.ivCoin.visibility = View.GONE
                binding.ivCoupon.visibility = View.VISIBLE
            }
            binding.ivCheck.visibility = View.GONE
        } else {
            // Status 1 picks one background and check image. Any other value, including 0, picks
            // the other pair.
            if (signStatuses!!.get(position) == 1) {
                binding.tvNum.setTextColor(Color.WHITE)
                binding.viewContent.setBackgroundColor(Color.parseColor("#EB6300"))
                binding.ivCheck.setImageResource(R.mipmap.hu)
            } else {
                binding.tvNum.setTextColor(Color.WHITE)
                binding.viewContent.setBackgroundColor(Color.parseColor("#959595"))
                binding.ivCheck.setImageResource(R.mipmap.hp)
            }
            binding.ivCoin.visibility = View.GONE
            binding.ivCoupon.visibility = View.GONE
            // Both branches set all three icon visibilities, so a reused cell shows no icon left
            // over from its previous item.
            binding.ivCheck.visibility = View.VISIBLE
        }

        // Clipping to an outline rebuilt on each bind. getOutline reads the view's size when the
        // outline is computed and uses the 2dp radius in pixels.
        binding.viewContent.clipToOutline = true;
        binding.viewContent.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(0, 0, view?.width!!, view.height, 1f * cornerRadius)
            }
        }
    }
}
