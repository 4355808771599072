/*
 * Binds coin-package rows styled by their type. Type 3 shows a tag label. Type 2 shows discount
 * text and a countdown to the next full hour. Other types show a plain row. The countdown timer
 * lives in the tvTime tag, so starting a new one or recycling the row cancels the old one. When a
 * countdown ends, it restarts toward the following hour.
 */
package recharge.ui

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import adapterbase.BaseRecyclerAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.call.R
import app.ui.binding.CoinItemBinding
import com.syveza.app.mvp.bean.RechargeBean
import java.util.Calendar

class RechargeItemAdapter : BaseRecyclerAdapter<CoinItemBinding, RechargeBean.RechargeItemBean>() {

    /**
     * Stops the countdown a type-2 row started (kept as the tvTime tag).
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val binding = CoinItemBinding.bind(holder.itemView)
        val tag = binding.tvTime.tag
        if(tag != null && tag is CountDownTimer) {
            tag.cancel()
            binding.tvTime.tag = null
        }
    }

    override fun onBind(
        binding: CoinItemBinding,
        data: RechargeBean.RechargeItemBean,
        position: Int
    ) {

        // Each branch sets its own background and price color, because row views are reused across
        // types.
        if(data.type == 3) {
            binding.content.setBackgroundResource(R.drawable.vw)
            binding.viewTag.setBackgroundResource(R.drawable.vx)
            binding.tvTag.text = context.getString(R.string.tc)
            binding.tvTag.visibility = View.VISIBLE
            binding.tvTime.visibility = View.GONE
            binding.viewTag.visibility = View.VISIBLE
            binding.tvDesc.visibility = View.GONE
            binding.tvPrice.setTextColor(Color.WHITE)
        }else if(data.type == 2) {

            binding.content.setBackgroundResource(R.drawable.vy)
            binding.viewTag.setBackgroundResource(R.drawable.vz)

            // startCountdown first cancels any timer already in the tag, so rebinding a reused row
            // does not leave two timers writing to the same TextView.
            startCountdown(binding.tvTime)

            binding.tvDesc.text = data.discountInfo
            binding.tvDesc.visibility = View.VISIBLE
            binding.viewTag.visibility = View.VISIBLE
            binding.tvTag.visibility = View.GONE
            binding.tvTime.visibility = View.VISIBLE
            binding.tvPrice.setTextColor(Color.parseColor("#554C5F"))
        }else {
            binding.tvDesc.visibility = View.GONE
            binding.viewTag.visibility = View.GONE
            binding.content.setBackgroundResource(R.drawable.w0)
            binding.tvPrice.setTextColor(Color.parseColor("#554C5F"))
        }

        binding.tvCoin.text = data.goldResult.toString()

        // The price comes from the first channel only; if channelList is null or empty, tvPrice is
        // left unchanged.
        val payChannel = data.channelList?.firstOrNull()
        if(payChannel != null) {
            binding.tvPrice.text = "${payChannel.price?.symbol}${payChannel.price!!.money.toPlainString()}"
        }
    }

    fun startCountdown(tv: TextView) {
        val tag = tv.tag
        if(tag != null && tag is CountDownTimer) {
            tag.cancel()
        }

        // Target is the next top of the hour: at 14:37:20, adding an hour gives 15:37:20, and
        // zeroing the smaller fields gives 15:00:00.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.HOUR_OF_DAY, 1)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)


        // Remaining milliseconds; from 14:37:20 that is 22 min 40 s = 1,360,000 ms.
        val time = calendar.timeInMillis - Calendar.getInstance().timeInMillis

        // A non-positive span falls back to 60 * 60L, which CountDownTimer reads as milliseconds.
        // Ticks arrive every 100 ms.
        val timer = object : CountDownTimer(time.toLong().takeIf {
            it > 0
        }?: (60 * 60L), 100) {
            override fun onTick(millisUntilFinished: Long) {
                val totalSeconds = millisUntilFinished / 1000
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                // Tenths of a second: for 1,360,450 ms, totalSeconds is 1360, minutes 22, seconds
                // 40, and the 450 ms remainder gives 4, shown as "22:40.4".
                val milliSeconds = (millisUntilFinished - (minutes * 60 * 1000) - (seconds * 1000)) / 100
                tv.setText("${if(minutes < 10) "0$minutes" else minutes}:${if(seconds < 10) "0$seconds" else seconds}.${milliSeconds}")
            }

            // Restarting here recomputes the span to the following hour, so the countdown runs
            // continuously while the row is bound.
            override fun onFinish() {
                startCountdown(tv)
            }
        }

        // Stored before start so that onViewRecycled and the next startCountdown call can cancel
        // it.
        tv.tag = timer
        timer.start()
    }
}
