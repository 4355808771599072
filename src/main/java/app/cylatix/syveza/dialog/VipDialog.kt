/*
 * Asks VipVM for the price and fills the benefit and price texts from its live data; a tap buys
 * the first plan through Google Play. A true result sets paid, shows a toast, posts to the bus and
 * closes the dialog, and subclasses read paid.
 */
package app.cylatix.syveza.dialog

import androidx.fragment.app.viewModels
import app.cylatix.call.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.vm.VipVM
import app.ui.binding.VipDialogBinding
import base.BaseBindingDialog
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.RechargeBean
import ext.setOnSingleClickListener

/**
 * The VIP offer in place: its benefits (vip/config) and price (vip/priceListV2), bought with
 * Google Play; a purchase the backend verified posts "vip_buy_success". from is the trace.
 */
open class VipDialog(private val from: String = "") : BaseBindingDialog<VipDialogBinding>() {

    private val vipVM by viewModels<VipVM>()
    /**
     * The first package of the latest price list; it stays null until the list arrives, so an
     * earlier tap does nothing.
     */
    private var item: RechargeBean.RechargeItemBean? = null

    /** Set once a purchase went through. */
    protected var paid = false

    override fun onBindView() {
        viewBinding.ivClose.setOnSingleClickListener { dismiss() }
        viewBinding.btnBuy.setOnSingleClickListener {
            item?.let { vipVM.startGooglePay(requireActivity(), it.iapProductId, it.iapPlanId, from) }
        }
        vipVM.vipConfigLiveData.observe(viewLifecycleOwner) {
            // Only the first two texts take values from the config; text3 and text4 are fixed
            // strings.
            viewBinding.text1.text = getString(R.string.t2, it.monthlyGoldBonus.toString())
            viewBinding.text2.text = getString(R.string.t3, it.monthlyCheckInGoldValue.toString())
            viewBinding.text3.text = getString(R.string.t4)
            viewBinding.text4.text = getString(R.string.t1)
        }
        vipVM.rechargeLiveData.observe(viewLifecycleOwner) { data ->
            item = data.list?.firstOrNull()
            val price = item?.channelList?.firstOrNull()?.price
            // The symbol followed by the plain amount, e.g. "€" and 9.90 give "€9.90"; with no
            // channel the text is empty.
            viewBinding.tvPrice.text = price?.let { "${it.symbol}${it.money?.toPlainString()}" }
            viewBinding.tvOriginalPrice.text = item?.discountInfo
        }
        vipVM.purchaseResultLiveData.observe(viewLifecycleOwner) {
            if (it) {
                paid = true
                ToastUtils.showShort(R.string.a6q)
                // postValue sets the bus value on the main thread, so observers already subscribed
                // get true, and sticky observers that subscribe later still see it.
                LiveDataBus.with("vip_buy_success").postValue(true)
                dismiss()
            } else {
                ToastUtils.showShort(R.string.a6n)
            }
        }
        vipVM.getPrice()
    }
}
