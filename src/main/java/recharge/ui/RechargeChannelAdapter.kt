/*
 * Binds the payment-channel rows of the recharge screen. A Google Pay row, when productId is set,
 * shows the store's formatted price: it registers a listener with GooglePayRepository, keeps it in
 * the row view's tag, and starts a product query. onViewRecycled removes that listener again.
 * Other rows show the server price. The row highlight depends on both selected and
 * selectedPosition.
 */
package recharge.ui

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.call.R
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.ui.binding.RechargePayTypeBinding
import adapterbase.BaseRecyclerAdapter
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.RechargeBean
import com.android.billingclient.api.ProductDetails
import image.ImageLoader

/**
 * 充值方式
 */
class RechargeChannelAdapter : BaseRecyclerAdapter<RechargePayTypeBinding, RechargeBean.ChannelBean>() {

    /**
     * Used only while selected is true; the default -1 matches no row.
     */
    var selectedPosition = -1
    var selected: Boolean = false

    //谷歌商品ID
    var productId: String? = null

    override fun getDefaultHeight(): Int {
        return SizeUtils.dp2px(60f)
    }

    /**
     * Unregisters the listener kept in the tag so the repository stops writing prices into a
     * recycled view, and clears the tag so the next bind registers a new one.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val binding = RechargePayTypeBinding.bind(holder.itemView)
        val tag = binding.root.tag
        if(tag != null && tag is GooglePayRepository.ProductDetailsListener) {
            GooglePayRepository.getInstance().removeProductDetailsListener(tag)
            binding.root.tag = null
        }
    }

    override fun onBind(
        binding: RechargePayTypeBinding,
        data: RechargeBean.ChannelBean,
        position: Int
    ) {
        binding.tvRechargePayTypeSave.text = data.channel?.discountText

        // The store price is used only for Google Pay channels with a non-empty productId; any
        // other row falls back to the server price.
        if(data.channel!!.isGooglePay && !productId.isNullOrEmpty()) {
            // A view registers at most one listener until it is recycled. Rebinding the same view
            // keeps the old listener, with the row data it captured, and sends no new query.
            if(binding.root.tag !is GooglePayRepository.ProductDetailsListener) {
                val listener = object : GooglePayRepository.ProductDetailsListener {
                    override fun onProductDetails(productDetails: List<ProductDetails>?) {
                        // A null or empty result falls back to the server price; for example,
                        // symbol "$" and money 4.99 give "$4.99".
                        if(productDetails.isNullOrEmpty()) {
                            binding.tvRechargePayTypePrice.text = "${data.price?.symbol}${data.price?.money?.toPlainString()}"
                        }else {
                            // Only the first product is read, and its price comes from the
                            // one-time purchase offer.
                            val productDetail = productDetails.first()
                            binding.tvRechargePayTypePrice.text = productDetail.oneTimePurchaseOfferDetails!!.formattedPrice
                        }
                    }
                }

                // The tag is set before registering so that onViewRecycled can find and remove
                // this listener.
                binding.root.tag = listener

                GooglePayRepository.getInstance().addProductDetailsListener(listener)
                GooglePayRepository.getInstance().queryProductDetails(productId!!)
            }

        }else {
            binding.tvRechargePayTypePrice.text =
                "${data.price?.symbol}${data.price?.money?.toPlainString()}"
        }

        // While nothing is selected, every row gets the plain style. Once selected is set, only
        // the row at selectedPosition gets the highlighted style.
        if(!selected) {
            binding.tvRechargePayTypeChannelName.setTextColor(Color.BLACK)
            binding.tvRechargePayTypePrice.setTextColor(Color.WHITE)
            binding.tvRechargePayTypePrice.setBackgroundResource(R.drawable.sp)
            binding.content.setBackgroundResource(R.drawable.rq)
        }else {
            if(selectedPosition == position) {
                binding.tvRechargePayTypeChannelName.setTextColor(Color.WHITE)
                binding.tvRechargePayTypePrice.setTextColor(Color.parseColor("#eb6300"))
                binding.tvRechargePayTypePrice.setBackgroundResource(R.drawable.tf)
                binding.content.setBackgroundResource(R.drawable.sk)
            }else {
                binding.tvRechargePayTypeChannelName.setTextColor(Color.BLACK)
                binding.tvRechargePayTypePrice.setTextColor(Color.WHITE)
                binding.tvRechargePayTypePrice.setBackgroundResource(R.drawable.sp)
                binding.content.setBackgroundResource(R.drawable.rq)
            }
        }

        ImageLoader.load(context, data.channel?.icon, binding.ivRechargePayType)
        binding.tvRechargePayTypeChannelName.text = data.channel?.displayName
    }
}
