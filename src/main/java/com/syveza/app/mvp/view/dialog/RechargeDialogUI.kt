/*
 * Shows a recharge screen that lists coin packages and starts a payment for the package the user
 * taps. initView builds the list and click handlers, and afterCreate subscribes to WalletVM
 * results and LiveDataBus events. A tap goes through showPayChannels to either Google Play billing
 * or a server recharge. The returned order in payData opens a payment page or deeplink, and
 * onResume polls that order's status. Success from either path sets paySucceeded, which finish
 * posts on the bus while restoring the application flags changed in initView and onResume.
 */
package com.syveza.app.mvp.view.dialog

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.call.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.VipDialog
import app.cylatix.syveza.entity.EventEntity
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.util.Navigator
import app.ui.binding.CoinItemBinding
import app.ui.binding.RechargeV2DialogBinding
import adapterbase.BaseRecyclerAdapter
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.WebActivity
import recharge.ui.RechargeItemAdapter
import ext.setOnSingleClickListener

class RechargeDialogUI : TransparentStatusBar2UI<RechargeV2DialogBinding>(), View.OnClickListener {

    /**
     * Scoped to this activity; every wallet, product and payment request and its result goes
     * through it.
     */
    private val walletVm by viewModels<WalletVM>()
    /**
     * Set only when a package has two or more channels; the success observers dismiss it and
     * tolerate it being null.
     */
    private var payTypeDialog: RechargePayTypeDialog? = null
    /**
     * Last order from payLiveData. onResume polls its status, and payStatusLiveData clears it
     * after any answer, so polling happens at most once per order.
     */
    private var payData: PayBean.DataBeanX? = null
    private lateinit var rechargeV2Adapter: RechargeItemAdapter
    private var paySucceeded = false
    /**
     * Empty when the extra is absent; passed unchanged into every recharge and Google Pay call.
     */
    private var rechargeTrace = ""

    override fun initView() {
        // A key_type of 1 picks one title; any other value, including the default 0 for a missing
        // extra, picks the other.
        val type = intent.getIntExtra("key_type", 0)
        if (type == 1) {
            mViewBinding.tvCoinTitle.text = getString(R.string.cr)
        } else {
            mViewBinding.tvCoinTitle.text = getString(R.string.a2e)
        }
        // Paired with endUiEvent in finish.
        walletVm.startUiEvent(this.javaClass.simpleName)
        MyApplication.getInstance().debugMode = true
        rechargeTrace = intent.getStringExtra("rechargeTrace") ?: ""
        mViewBinding.rvRechargeV2.layoutManager = LinearLayoutManager(this)
        rechargeV2Adapter = RechargeItemAdapter()
        // Initial rows come from the application cache; productListLiveData later replaces them
        // through setData.
        rechargeV2Adapter.setItems(MyApplication.getInstance().rechargeItems)
        mViewBinding.rvRechargeV2.adapter = rechargeV2Adapter
        rechargeV2Adapter.setItemClickListener(object :
            BaseRecyclerAdapter.ItemClickListener<CoinItemBinding, RechargeBean.RechargeItemBean> {
            override fun onItemClick(
                view: View,
                data: RechargeBean.RechargeItemBean,
                position: Int,
                binding: CoinItemBinding
            ) {
                walletVm.addEvent2(EventEntity("OnItemClickListener", "点击价格").addData(position))
                showPayChannels(data)
            }
        })
        // Closing here runs the overridden finish, so the result is still posted.
        mViewBinding.emptyView.setOnSingleClickListener {
            finish()
        }
        // onClick dispatches by view id.
        mViewBinding.btnGetVip.setOnSingleClickListener(this)
        updateBuyVipVisibility()
    }

    override fun afterCreate() {
        super.afterCreate()
        observeViewModels(walletVm)
        // After a VIP purchase, prices are reloaded, the bonus tip is hidden and the buy-VIP row
        // is re-checked.
        LiveDataBus.with("vip_buy_success", Boolean::class.java).observe(this) {
            if (it) {
                walletVm.getProductList()
                mViewBinding.rechargeBonusTip.visibility = View.GONE
                updateBuyVipVisibility()
            }
        }
        // Reads any config already posted so the tip is correct before the observer fires; a null
        // value leaves the layout's visibility.
        val userConfig = LiveDataBus.with("user_config", UserConfigBean::class.java).value
        if (userConfig != null) {
            mViewBinding.rechargeBonusTip.visibility =
                if (userConfig.data?.canPayCheckIn == true) View.VISIBLE else View.GONE
        }
        LiveDataBus.with("user_config", UserConfigBean::class.java).observe(this) {
            mViewBinding.rechargeBonusTip.visibility =
                if (it.data?.canPayCheckIn == true) View.VISIBLE else View.GONE
            // A posted config with no data reloads nothing; the product list is
            // reloaded only when the first-recharge prompt is off.
            if (it.data?.showFirstRechargePrompt == false) {
                walletVm.getProductList()
            }
        }
        walletVm.walletLiveData.observe(this) { data ->
            val wallet = data.wallet
            // A null wallet or gold sets null text, clearing the balance.
            mViewBinding.tvRechargeV2DialogGold.text =
                wallet?.gold?.toString()
        }
        walletVm.payLiveData.observe(this) { data ->
            payData = data
            // An "h5" order opens in an external browser when matchGoogleWebPay accepts its
            // channels, otherwise in WebActivity. A "deeplink" order is handed to the system, and
            // any other type only shows the error toast.
            if ("h5" == payData?.type) {
                if (PayBean.matchGoogleWebPay(data.channelName, data.subChannelName)) {
                    try {
                        val url = payData?.data?.payInfo
                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtils.showShort(R.string.tb)
                    }
                } else {
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("url", payData?.data?.payInfo)
                    intent.putExtra("title", getString(R.string.a6m))
                    startActivity(intent)
                }
            } else if ("deeplink" == payData?.type) {
                try {
                    val url = payData?.data?.payInfo
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.showShort(R.string.tb)
                }
            } else {
                ToastUtils.showShort(R.string.tb)
            }
        }
        walletVm.payStatusLiveData.observe(this) {
            // A successful request counts only when data.success is true; false leaves the dialog
            // open and the flag unchanged.
            if (it.isSuccess) {
                if (it.data?.success == true) {
                    walletVm.getWallet()
                    payTypeDialog?.dismiss()
                    ToastUtils.showShort(R.string.a6q)
                    paySucceeded = true
                }
            } else ToastUtils.showShort(R.string.te)
            // Cleared whatever the answer, so the next onResume does not poll this order again.
            payData = null
        }
        // Result of the Google Play path; true is handled like a confirmed server payment.
        walletVm.purchaseResult.observe(this) {
            if (it) {
                ToastUtils.showShort(R.string.a6q)
                walletVm.getWallet()
                payTypeDialog?.dismiss()
                paySucceeded = true
            } else {
                ToastUtils.showShort(R.string.a6n)
            }
        }
        walletVm.productListLiveData.observe(this) { data ->
            rechargeV2Adapter.setData(data.list?.toMutableList())
        }
        walletVm.rechargeLiveData.observe(this) {
            try {
                // Uses the first channel of the first item; a null or empty list throws, and the
                // catch leaves tvVipContent unchanged.
                val channelBean = it.list!!.first().channelList!!.first()
                // The price is symbol plus plain money, e.g. "$" and 4.99 give "$4.99"; a null
                // part is inserted as the text "null".
                val discountPrice = getString(
                    R.string.b1v,
                    "${channelBean.price?.symbol}${channelBean.price?.money?.toPlainString()}"
                )
                val color = Color.parseColor("#FFF500")
                val vipText = getString(R.string.ta, discountPrice)
                val spannable = SpannableString(vipText)
                val vip = "VIP"
                // indexOf gives -1 when a piece is missing from the formatted text; setSpan then
                // throws and the catch skips the update.
                val vipIndex = vipText.indexOf(vip)
                val discount = "8000"
                val discountIndex = vipText.indexOf(discount)
                val discountPriceIndex = vipText.indexOf(discountPrice)
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    vipIndex, vipIndex + vip.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    discountIndex, discountIndex + discount.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    discountPriceIndex, discountPriceIndex + discountPrice.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mViewBinding.tvVipContent.text = spannable
            } catch (e: Exception) {
            }
        }
    }

    override fun onClick(v: View) {
        // Only the view with id e2 reacts.
        if (v.id == R.id.e2) {
            onBuyVipClick()
        }
    }


    private fun onBuyVipClick() {
        // When level1 is true the VIP dialog is shown here; otherwise Navigator opens the VIP
        // screen.
        if (MyApplication.getInstance().userConfig?.data?.level1 == true) {
            val vipDialog =
                supportFragmentManager.findFragmentByTag(VipDialog::class.java.simpleName)
            // A visible, resumed instance is left alone, so repeated taps never stack dialogs. Any
            // stale instance is dismissed before a new one is shown under the same tag.
            if (vipDialog?.isVisible == true && vipDialog.isResumed) {
                return
            }
            (vipDialog as DialogFragment?)?.dismissAllowingStateLoss()
            VipDialog("from=walletActivity").show(
                supportFragmentManager, VipDialog::class.java.simpleName
            )
        } else {
            Navigator.openVip(this, "from=walletActivity")
        }
    }

    private fun showPayChannels(data: RechargeBean.RechargeItemBean?) {
        // A null item is ignored.
        data ?: return
        // An empty list does nothing, while a null channelList fails both checks and reaches the
        // chooser branch.
        if (data.channelList?.isEmpty() == true) {
            // no pay channel to offer
        } else if (data.channelList?.size == 1) {
            // A single channel skips the chooser. Google Pay needs a non-empty iapProductId or
            // nothing happens, and other channels recharge with the channel id as text, which is
            // "null" when the id is null.
            if (data.channelList[0].channel?.isGooglePay == true) {
                val productId = data.iapProductId
                if (!productId.isNullOrEmpty()) {
                    walletVm.startGooglePay(this, productId, data.id, data.specialPriceId, rechargeTrace)
                }
            } else {
                walletVm.recharge(
                    data.id.toString(),
                    data.channelList[0].channel?.id.toString(),
                    rechargeTrace,
                    data.specialPriceId
                )
            }
        } else {
            // Two or more channels: the chooser routes the selected channel exactly as the
            // single-channel branch does.
            payTypeDialog = RechargePayTypeDialog(0, data)
            payTypeDialog!!.setOnChannelSelectedListener(object : RechargePayTypeDialog.OnChannelSelectedListener {
                override fun onChannelSelected(channel: RechargeBean.ChannelBean) {
                    walletVm.addEvent2(EventEntity("startRechargeGold", "点击支付").addData(channel.channel?.channelName))
                    if (channel.channel?.isGooglePay == true) {
                        val productId = data.iapProductId
                        if (!productId.isNullOrEmpty()) {
                            walletVm.startGooglePay(this@RechargeDialogUI, productId, data.id, data.specialPriceId, rechargeTrace)
                        }
                    } else {
                        walletVm.recharge(
                            data.id.toString(),
                            channel.channel?.id.toString(),
                            rechargeTrace,
                            data.specialPriceId
                        )
                    }
                }
            })
            payTypeDialog!!.show(supportFragmentManager)
        }
    }


    override fun onResume() {
        super.onResume()
        // Stays off while this screen is resumed; finish turns it back on.
        MyApplication.getInstance().logEnabled = false
        // Back from an external payment: ask the server for the payment's status
        payData?.apply {
            // Orders of type "app" are never polled, and a paymentId of 0 or less is skipped.
            if ("app" != type) {
                if (paymentId > 0) {
                    walletVm.getPayStatus(paymentId.toString())
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // Detaches the adapter so the list no longer holds it after closing.
        mViewBinding.rvRechargeV2.adapter = null
        walletVm.endUiEvent()
        MyApplication.getInstance().logEnabled = true
        MyApplication.getInstance().debugMode = false
        // Posting from finish means every way of closing reports whether a payment succeeded.
        MyApplication.rechargeDialogClosed = true
        LiveDataBus.with("recharge_dialog_result")
            .postValue(RechargeDialogResultEntity(paySucceeded))
    }

    override fun initData() {
        // Loads the wallet; walletLiveData then fills the balance.
        walletVm.getWalletData()
    }

    private fun updateBuyVipVisibility() {
        // Hidden for VIP users, shown to everyone else.
        mViewBinding.buyVipView.visibility = if (MyApplication.getCurrentUser().isVip) View.GONE else View.VISIBLE
    }
}
