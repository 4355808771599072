/*
 * Binds one cell per sign-in day, showing the reward amount, a "Day n" label taken from the
 * position, and a style that marks days already signed. A day counts as signed when its configured
 * day number is at most signedDay. Setting signedDay and rebinding therefore marks every day up to
 * that number. Each bind also gives the content view a 2dp rounded outline.
 */
package adapter

import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import adapterbase.BaseRecyclerAdapter
import app.ui.binding.SignInDayBinding
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.SignInConfigBean

class SignInAdapter : BaseRecyclerAdapter<SignInDayBinding, SignInConfigBean.ConfigBean>() {

    /**
     * Highest signed day number. At 0, every day with a number of 1 or more shows as unsigned.
     */
    var signedDay = 0

    val cornerRadius = SizeUtils.dp2px(2f);

    override fun onBind(
        binding: SignInDayBinding,
        data: SignInConfigBean.ConfigBean,
        position: Int,
    ) {
        binding.tvNum.text = "x" + data.amount
        // The label counts from the position, not from data.day, so position 0 reads "Day 1".
        binding.tvDay.text = "Day " + (position + 1)
        // With signedDay 3, days 1 to 3 show the check icon and signed colors and hide the coin.
        // Day 4 and later show the coin.
        if (data.day <= signedDay) {
            binding.tvNum.setTextColor(Color.WHITE)
            binding.viewContent.setBackgroundColor(Color.parseColor("#EB6300"))
            binding.ivCoin.visibility = View.GONE
            binding.ivCheck.visibility = View.VISIBLE
        } else {
            binding.tvNum.setTextColor(Color.parseColor("#ADB2B1"))
            binding.viewContent.setBackgroundColor(Color.parseColor("#F4F4F4"))
            binding.ivCoin.visibility = View.VISIBLE
            binding.ivCheck.visibility = View.GONE
        }

        // The outline provider is replaced on every bind. It reads the view's current size and
        // uses the 2dp radius converted to pixels.
        binding.viewContent.clipToOutline = true;
        binding.viewContent.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(0, 0, view?.width!!, view.height, 1f * cornerRadius)
            }
        }
    }
}
