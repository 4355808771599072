/*
 * Binds wallet record rows showing title, creation time, description and an amount formatted by
 * AccountUtil.formatAmount with 0 as its second argument. Positive amounts get an explicit "+"
 * prefix. Zero and negative amounts are shown exactly as formatAmount returns them.
 */
package adapter

import adapterbase.BaseRecyclerAdapter
import util.AccountUtil
import util.InfoListUtils
import app.ui.binding.RecordHolder
import com.syveza.app.mvp.bean.WalletDetailBean

class WalletDetailAdapter : BaseRecyclerAdapter<RecordHolder, WalletDetailBean.DataBean.ListBean>() {

    override fun onBind(
        binding: RecordHolder,
        data: WalletDetailBean.DataBean.ListBean,
        position: Int,
    ) {
        binding.tvWalletTitle.text = data.title
        binding.tvWalletTime.text = data.createdTime
        binding.tvWalletDesc.text = data.desc
        // For an amount of 50, the text is "+" followed by the formatted 50. For 0 or -50, any
        // sign comes from formatAmount alone.
        if (data.amount > 0) {
            binding.tvWalletAmount.text = InfoListUtils.format(
                "+%s", AccountUtil.formatAmount(
                    data.amount, 0
                )
            )

        } else {
            binding.tvWalletAmount.text = AccountUtil.formatAmount(data.amount, 0)
        }
    }
}
