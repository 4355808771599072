/*
 * Loads the product list through WalletVM, picks the package to sell, and on tap starts a Google
 * Play purchase of it. A true result records paid, shows a toast and closes the dialog, while
 * false only shows a toast. Every dismissal reports paid to the callback.
 */
package app.cylatix.syveza.dialog

import android.content.DialogInterface
import androidx.fragment.app.viewModels
import app.cylatix.call.R
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.ui.binding.VideoPurchaseBinding
import base.BaseBindingDialog
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.RechargeBean
import ext.setOnSingleClickListener

/**
 * The first-recharge offer shown after a recharge closed unpaid: the special coin package
 * (the one with a special price), bought with Google Play; the callback learns whether it was paid.
 */
class FirstSpecialOfferDialog : BaseBindingDialog<VideoPurchaseBinding>() {

    private val walletVM by viewModels<WalletVM>()
    private var item: RechargeBean.RechargeItemBean? = null
    /**
     * Stays false unless purchaseResult delivers true; it is what the callback receives on any
     * dismissal, including one from the close button.
     */
    private var paid = false
    private var successCallback: ((Boolean) -> Unit)? = null

    fun setSuccessCallback(callback: (Boolean) -> Unit) {
        successCallback = callback
    }

    override fun onBindView() {
        viewBinding.ivClose.setOnSingleClickListener { dismiss() }
        viewBinding.btnBuy.setOnSingleClickListener {
            val offer = item ?: return@setOnSingleClickListener
            // Nothing happens before the list has arrived, or when the chosen package has no
            // iapProductId.
            offer.iapProductId?.let {
                walletVM.startGooglePay(requireActivity(), it, offer.id, offer.specialPriceId, "from=firstRechargeOffer")
            }
        }
        // Prefers the first package with a nonzero specialPriceId, else the first package; a null
        // or empty list leaves item null and the texts empty.
        walletVM.productListLiveData.observe(viewLifecycleOwner) { data ->
            item = data.list?.firstOrNull { it.specialPriceId != 0 } ?: data.list?.firstOrNull()
            val price = item?.channelList?.firstOrNull()?.price
            viewBinding.tvCoin.text = item?.goldResult?.toString()
            // The symbol followed by the amount without exponent, e.g. "$" and 4.99 give "$4.99";
            // with no channel the text is empty.
            viewBinding.tvPrice.text = price?.let { "${it.symbol}${it.money?.toPlainString()}" }
            viewBinding.tvOriginalPrice.text = item?.discountInfo
        }
        walletVM.purchaseResult.observe(viewLifecycleOwner) {
            if (it) {
                paid = true
                ToastUtils.showShort(R.string.a6q)
                dismiss()
            } else {
                ToastUtils.showShort(R.string.a6n)
            }
        }
        walletVM.getProductList()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        successCallback?.invoke(paid)
    }
}
