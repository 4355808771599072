package app.cylatix.syveza.ui

import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import app.cylatix.call.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.vm.VipVM
import app.ui.binding.VipPayBinding
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import ext.setOnSingleClickListener

/**
 * Buying VIP: its benefits (vip/config) and price (vip/priceListV2). Pay buys it with Google Play;
 * the other channels open their payment page, whose status is asked on return. key_data is the trace.
 */
class VipUI : TransparentStatusBar2UI<VipPayBinding>() {

    private val vipVM by viewModels<VipVM>()
    private var trace = ""
    private var item: RechargeBean.RechargeItemBean? = null
    private var payData: PayBean.DataBeanX? = null

    override fun initView() {
        trace = intent.getStringExtra("key_data") ?: ""
        mViewBinding.btnPay.setOnSingleClickListener {
            item?.channelList?.firstOrNull { it.channel?.isGooglePay == true }?.let { pay(it) }
        }
        mViewBinding.morePay.setOnSingleClickListener {
            val vip = item ?: return@setOnSingleClickListener
            RechargePayTypeDialog(1, vip).apply { setOnChannelSelectedListener { pay(it) } }
                .show(supportFragmentManager)
        }
    }

    override fun initData() {
        vipVM.getPrice()
    }

    override fun afterCreate() {
        super.afterCreate()
        observeViewModels(vipVM)
        vipVM.vipConfigLiveData.observe(this) {
            mViewBinding.text1.text = getString(R.string.t2, it.monthlyGoldBonus.toString())
            mViewBinding.text2.text = getString(R.string.t3, it.monthlyCheckInGoldValue.toString())
            mViewBinding.text3.text = getString(R.string.t4)
        }
        vipVM.rechargeLiveData.observe(this) { data ->
            item = data.list?.firstOrNull()
            val price = item?.channelList?.firstOrNull()?.price
            mViewBinding.tvPrice1.text = price?.let { "${it.symbol}${it.money?.toPlainString()}" }
            mViewBinding.vipDesc.text = item?.discountInfo
        }
        vipVM.purchaseResultLiveData.observe(this) { onPayResult(it) }
        vipVM.payLiveData.observe(this) { pay ->
            payData = pay
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pay.data?.payInfo)))
            } catch (e: Exception) {
                ToastUtils.showShort(R.string.tb)
            }
        }
        vipVM.payStatusLiveData.observe(this) {
            payData = null
            onPayResult(it?.success == true)
        }
    }

    private fun pay(channel: RechargeBean.ChannelBean) {
        val vip = item ?: return
        if (channel.channel?.isGooglePay == true) {
            vipVM.startGooglePay(this, vip.iapProductId, vip.iapPlanId, trace)
        } else {
            vipVM.buy(vip.id.toString(), channel.channel?.id.toString(), trace)
        }
    }

    private fun onPayResult(paid: Boolean) {
        if (paid) {
            ToastUtils.showShort(R.string.a6q)
            LiveDataBus.with("vip_buy_success").postValue(true)
            finish()
        } else {
            ToastUtils.showShort(R.string.a6n)
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from a payment page: ask whether it was paid
        payData?.let { if (it.paymentId > 0) vipVM.pollPayStatus(it.paymentId.toString()) }
    }
}
