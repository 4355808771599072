/*
 * Runs a wallet screen that shows the gold balance and a list of recharge items, and starts a
 * payment when the user taps an item. WalletVM loads the wallet, products and VIP config and
 * pushes results back through LiveData observers registered in afterCreate. A tap picks a channel,
 * either the only one or one chosen in RechargePayTypeDialog, and startRecharge sends it either to
 * Google Pay or to a server order. The order's payLiveData result opens a browser, a WebView or a
 * deep link, and onResume polls the payment status when the user comes back. A banner of VIP
 * benefits is shown to non-VIP users and opens the VIP dialog or page when tapped.
 */
package app.cylatix.syveza.ui

import adapterbase.BaseRecyclerAdapter
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.call.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.VipDialog
import app.cylatix.syveza.entity.EventEntity
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.util.Navigator
import banneradapter.BannerViewHolder
import banneradapter.BaseBannerAdapter
import app.ui.binding.CoinItemBinding
import app.ui.binding.WalletRechargeBinding
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.VipBannerBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import com.youth.banner.indicator.CircleIndicator
import common.BaseDialogFragment
import image.ImageLoader
import recharge.ui.RechargeItemAdapter
import ext.setOnSingleClickListener

class WalletUI : TransparentStatusBar2UI<WalletRechargeBinding>() {
    /**
     * Assigned in initView; the productList observer dereferences it, so it must be set before
     * that LiveData delivers a value.
     */
    private lateinit var walletAdapter: RechargeItemAdapter
    private val walletVmLazy by viewModels<WalletVM>()
    private val walletVM get() = walletVmLazy
    /**
     * Last order returned by payLiveData; onResume polls its status while it is set, and
     * payStatusLiveData clears it after a successful status call.
     */
    private var payBean: PayBean.DataBeanX? = null
    private var selectedChannel: RechargeBean.ChannelBean? = null
    private var payTypeDialog: RechargePayTypeDialog? = null
    /**
     * Forwarded to both payment paths in startRecharge; taken from the "key_param" extra, or the
     * empty string when that extra is missing.
     */
    private var keyParam: String = ""
    private var selectedPosition = -1

    override fun finish() {
        super.finish()
        // Paired with startUiEvent in initView.
        walletVM.endUiEvent()
    }

    override fun initData() {
        super.initData()
        walletVM.getWalletData()
    }


    override fun afterCreate() {
        super.afterCreate()
        observeViewModels(walletVM)
        walletVM.walletLiveData.observe(this) { walletInfo ->
            mViewBinding.tvWalletGold.text = walletInfo.wallet?.gold?.toString()
        }
        walletVM.productListLiveData.observe(this) { rechargeData ->
            walletAdapter.setData(rechargeData?.list?.toMutableList())
        }
        // Both branches of purchaseResult and payStatusLiveData show R.string.a6q, reload the
        // wallet and close the pay-type dialog on success.
        walletVM.purchaseResult.observe(this) {
            if (it) {
                ToastUtils.showShort(R.string.a6q)
                walletVM.getWallet()
                payTypeDialog?.dismiss()
            } else {
                ToastUtils.showShort(R.string.a6n)
            }
        }
        walletVM.payLiveData.observe(this) { pay ->
            payBean = pay
            // "h5" orders go either to an external ACTION_VIEW or to the in-app WebActivity,
            // depending on matchGoogleWebPay for the channel and sub-channel names; "deeplink"
            // orders always use ACTION_VIEW; any other type, or a null pay, shows R.string.tb.
            if (pay?.type == "h5") {
                if (PayBean.matchGoogleWebPay(pay.channelName, pay.subChannelName)) {
                    // startActivity throws when no activity can handle the URI, so the failure is
                    // caught and shown as R.string.tb.
                    try {
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(pay.data?.payInfo))
                        startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtils.showShort(R.string.tb)
                    }
                } else {
                    // Open the H5 payment page in a WebView
                    val intent = Intent(this, WebActivity::class.java)
                    startActivity(intent.putExtra("url", pay.data?.payInfo).putExtra(
                        "title", getString(
                            R.string.a6m
                        )))
                }
            } else if (pay?.type == "deeplink") {
                try {
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(pay.data?.payInfo))
                    startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.showShort(R.string.tb)
                }

            } else {
                ToastUtils.showShort(R.string.tb)
            }
        }
        walletVM.payStatusLiveData.observe(this) { payStatus ->
            if (payStatus.isSuccess) {
                if (payStatus.data?.success == true) {
                    ToastUtils.showShort(R.string.a6q)
                    walletVM.getWallet()
                    payTypeDialog?.dismiss()
                } else {
                    ToastUtils.showShort(R.string.te)
                }
                payBean = null
            }
        }

        // After a VIP purchase the bonus tip is hidden, the banner is hidden or shown again from
        // the current user's VIP flag, and prices are reloaded.
        LiveDataBus.with("vip_buy_success", Boolean::class.java).observe(this) {
            if (it) {
                mViewBinding.rechargeBonusTip.isVisible = false
                refreshBannerVisibility()
                walletVM.getProductList()
            }
        }
        LiveDataBus.with("ws/payment/success").observe(this) {
            walletVM.getProductList()
        }

        // Top bonus tip
        LiveDataBus.with("user_config", UserConfigBean::class.java).value?.let {
            mViewBinding.rechargeBonusTip.isVisible = it.data?.canPayCheckIn == true
        }
        LiveDataBus.with("ws/checkIn/payUser/start").observe(this) {
            mViewBinding.rechargeBonusTip.isVisible = false
            walletVM.getProductList()
        }
        walletVM.vipConfigLiveData.observe(this) {
            // Seven fixed banner pages; only the first two take values from the VIP config
            // (monthlyGoldBonus and monthlyCheckInGoldValue), filled into the format strings.
            val vipBanners = listOf(
                VipBannerBean(
                    icon1 = R.mipmap.iv,
                    tip1 = this.getString(R.string.t2, it.monthlyGoldBonus.toString()),
                    tip2 = this.getString(R.string.sv)
                ),
                VipBannerBean(
                    icon1 = R.mipmap.iw,
                    tip1 = this.getString(R.string.sw),
                    tip2 = this.getString(R.string.t3, it.monthlyCheckInGoldValue.toString())
                ),
                VipBannerBean(
                    icon1 = R.mipmap.ix,
                    tip1 = this.getString(R.string.t4),
                    tip2 = this.getString(R.string.sx)
                ),
                VipBannerBean(
                    icon1 = R.mipmap.j1,
                    tip1 = this.getString(R.string.t1),
                    tip2 = this.getString(R.string.t8)
                ),
                VipBannerBean(
                    icon1 = R.mipmap.iy,
                    tip1 = this.getString(R.string.sy),
                    tip2 = this.getString(R.string.t5)
                ),
                VipBannerBean(
                    icon1 = R.mipmap.iz,
                    tip1 = this.getString(R.string.sz),
                    tip2 = this.getString(R.string.t6)
                ),
                VipBannerBean(
                    icon1 = R.mipmap.j0,
                    tip1 = this.getString(R.string.t0),
                    tip2 = this.getString(R.string.t7)
                )
            )
            showBanners(vipBanners)
        }

        walletVM.rechargeLiveData.observe(this) {
            try {
                // Rebinds every banner page; any exception, for example from a banner whose
                // adapter is not set yet, is ignored.
                mViewBinding.banner.adapter.notifyItemRangeChanged(0,mViewBinding.banner.adapter.itemCount)
            } catch (ignored: Exception) {
            }
        }

    }

    private fun showBanners(list: List<VipBannerBean>) {
        mViewBinding.banner.visibility = View.VISIBLE
        mViewBinding.banner.run {
            isAutoLoop(true)
            // Pages advance every 5000 ms while auto-loop is on; the lifecycle observer lets the
            // banner follow this activity's lifecycle.
            setLoopTime(5000)
            setIndicator(CircleIndicator(this@WalletUI), true)
            setIndicatorGravity(1)
            addBannerLifecycleObserver(this@WalletUI)
            setAdapter(BannerAdapter2(list))
        }
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)

        walletVM.startUiEvent(WalletUI::class.java.simpleName)
        // These two flags are set here and restored in onDestroy.
        MyApplication.getInstance().debugMode = true
        MyApplication.getInstance().logEnabled = false
        keyParam = intent.getStringExtra("key_param") ?: ""

        (mViewBinding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            BarUtils.getStatusBarHeight()
        mViewBinding.rvWalletRecharge.layoutManager = LinearLayoutManager(this)
        walletAdapter = RechargeItemAdapter()
        // The adapter starts from the application's cached recharge items until
        // productListLiveData replaces them through setData.
        walletAdapter.setItems(MyApplication.getInstance().rechargeItems)
        mViewBinding.rvWalletRecharge.adapter = walletAdapter
        walletAdapter.setItemClickListener(object :
            BaseRecyclerAdapter.ItemClickListener<CoinItemBinding, RechargeBean.RechargeItemBean> {
            override fun onItemClick(
                view: View,
                data: RechargeBean.RechargeItemBean,
                position: Int,
                binding: CoinItemBinding,
            ) {
                walletVM.addEvent2(EventEntity(
                    "OnItemClickListener",
                    "点击价格"
                ).addData(position))
                // A null channelList gives a null size, which also falls to the else branch and
                // opens the pay-type dialog.
                val channelSize = data.channelList?.size
                when (channelSize) {
                    1 -> {
                        selectedPosition = position
                        startRecharge(data, data.channelList?.get(0))
                    }

                    0 -> {
                        // No payment channel: nothing to do
                    }

                    else -> {
                        // The dialog is kept in payTypeDialog so that a later successful payment
                        // can dismiss it.
                        payTypeDialog = RechargePayTypeDialog(0, rechargeItem = data)
                        payTypeDialog?.setOnChannelSelectedListener { channel ->
                            selectedPosition = position
                            startRecharge(data, channel)
                        }
                        payTypeDialog?.show(supportFragmentManager)
                    }
                }
            }
        })
        mViewBinding.ivBack.setOnClickListener { finish() }
        mViewBinding.flWalletRecord.setOnClickListener {
            Navigator.openWalletRecord(this)
        }
        mViewBinding.tvRechargeFeedback.setOnClickListener {
            startActivity(Intent(this, RechargeFeedbackUI::class.java))
        }
        refreshBannerVisibility()
    }

    private fun refreshBannerVisibility() {
        mViewBinding.banner.visibility =
            if (MyApplication.getCurrentUser().isVip) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the adapter lets the RecyclerView release its views and the adapter when the
        // activity is destroyed.
        mViewBinding.rvWalletRecharge.adapter = null
        MyApplication.getInstance().debugMode = false
        MyApplication.getInstance().logEnabled = true
    }

    private fun startRecharge(
        data: RechargeBean.RechargeItemBean,
        channel: RechargeBean.ChannelBean?,
    ) {
        walletVM.addEvent2(EventEntity("startRechargeGold", "点击支付")
            .addData(channel?.channel?.channelName))
        // Google Pay needs a non-empty iapProductId; without one the tap does nothing beyond the
        // logged event, and no order is made.
        if (channel?.channel?.isGooglePay == true) {
            if (!data.iapProductId.isNullOrEmpty()) {
                walletVM.startGooglePay(
                    this,
                    data.iapProductId.toString(),
                    data.id,
                    data.specialPriceId,
                    keyParam
                )
            }
        } else {
            // Other channels create a server order; its result comes back through payLiveData and
            // is routed in afterCreate.
            selectedChannel = channel
            walletVM.recharge(
                data.id.toString(),
                channel?.channel?.id.toString(),
                keyParam,
                specialPriceId = data.specialPriceId
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Elvis binds tighter than >, so this tests (paymentId ?: 0) > 0. Example: an "h5" order
        // with paymentId 42 is polled on return; an "app" order or paymentId 0 is not polled.
        if (payBean != null && payBean?.type != "app" && payBean?.paymentId ?: 0L > 0L) {
            payBean?.let {

                walletVM.getPayStatus(it.paymentId.toString())

            }
        }
        // inBackground is false from onResume until onStop sets it to true.
        MyApplication.inBackground = false
    }

    override fun onStop() {
        super.onStop()
        MyApplication.inBackground = true
    }

    private inner class BannerAdapter2(list: List<VipBannerBean>) :
        BaseBannerAdapter<VipBannerBean>(list) {
        override fun onBindView(
            holder: BannerViewHolder?,
            bean: VipBannerBean?,
            position: Int, size: Int,
        ) {
            // Each page looks up its views on every bind; a null holder or bean leaves the page
            // unchanged.
            val icon = holder?.itemView?.findViewById<ImageView>(R.id.px)
            val tip1 = holder?.itemView?.findViewById<TextView>(R.id.a_1)
            val tip2 = holder?.itemView?.findViewById<TextView>(R.id.a_2)
            bean?.let {
                ImageLoader.load(icon?.context, bean.icon1, icon)
                tip1?.text = bean.tip1
                tip2?.text = bean.tip2
            }

            // The click listener is set even when bean is null, so every page opens the VIP flow.
            holder?.itemView?.setOnSingleClickListener({
                showVipDialog()
            })
        }
    }

    private fun showVipDialog() {
        val isVip =
            MyApplication.getInstance().userConfig?.data?.level1 == true
        if (isVip) {
            val tag = VipDialog::class.java.simpleName
            val dialog = supportFragmentManager.findFragmentByTag(tag)
            // A new VipDialog is shown unless one is already visible and resumed; a stale instance
            // found under the tag is first dismissed with state loss allowed so the new one can be
            // shown.
            if (dialog == null || !dialog.isVisible || !dialog.isResumed) {
                if (dialog != null) {
                    (dialog as BaseDialogFragment).dismissAllowingStateLoss()
                }
                VipDialog(from = "from=walletActivity").show(supportFragmentManager,
                    VipDialog::class.java.simpleName)
            }
        } else {
            // Users without level1 are sent to the VIP page, with the same "from" value as the
            // dialog.
            Navigator.openVip(this, "from=walletActivity")
        }
    }
}
