package app.cylatix.syveza.mvvm.vm

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.EventEntity
import app.cylatix.syveza.entity.UIEventEntity
import app.cylatix.syveza.entity.VipConfigEntity
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.mvvm.repository.VipRepository
import app.cylatix.syveza.mvvm.repository.WalletRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayStatusBean
import com.syveza.app.mvp.bean.RechargeBean
import com.example.common.base.mvvm.BaseStateVM

/**
 * Backs the VIP purchase screens: it loads prices, VIP config and third-party pay channels, starts
 * either a third-party order or a Google subscription, and publishes each outcome through its
 * LiveData fields while switching the loading, content and error states.
 */
class VipVM : BaseStateVM() {

    /**
     * Each repository is created only on first access through its Lazy, so a repository the screen
     * never uses is never built.
     */
    private val vipRepositoryLazy: Lazy<VipRepository> = lazy { VipRepository() }
    private val walletRepositoryLazy: Lazy<WalletRepository> = lazy { WalletRepository() }
    private val userRepositoryLazy: Lazy<UserRepository> = lazy { UserRepository() }
    /**
     * The Google pay repository comes from getInstance(), so the listener added in init is
     * registered on that instance rather than on one owned by this view model.
     */
    private val googlePayRepositoryLazy: Lazy<GooglePayRepository> = lazy { GooglePayRepository.getInstance() }

    /** 各数据仓库 */
    private val vipRepository: VipRepository get() = vipRepositoryLazy.value
    private val walletRepository: WalletRepository get() = walletRepositoryLazy.value
    private val userRepository: UserRepository get() = userRepositoryLazy.value
    private val googlePayRepository: GooglePayRepository get() = googlePayRepositoryLazy.value

    /** Google支付监听 */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        // A flow that ends unpaid (cancelled, failed) is reported as a failed purchase.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // A non-OK code does not return early, so any purchases delivered with it still reach
            // the loop below.
            purchaseResultLiveData.postValue(false)
        }
        if (purchases.isNullOrEmpty().not()) {
            // Only purchases in the PURCHASED state are consumed, and purchases in any other state
            // are ignored here.
            purchases!!.forEach { purchase ->
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    showLoading()
                    // The callback gets a Boolean consume result. Each purchased item triggers its
                    // own consume, so an update carrying several items sets purchaseResultLiveData
                    // and toggles loading once per item.
                    googlePayRepository.consumeAsync(purchase) {
                        eventEntity.addEvent(EventEntity("purchasesUpdatedListener", "Google核销").addResult(it))

                        launch {
                            // On success the user is fetched again first, so the observers of the
                            // result read the current user as it is after the purchase.
                            if (it) {
                                val queryCoinSync = request {
                                    userRepository.getUser()
                                }
                            }
                            purchaseResultLiveData.value = it
                            hideLoading()
                        }
                    }

                }
            }
        }
    }

    /**
     * The listener is removed here so the repository obtained from getInstance() no longer calls
     * into this cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        googlePayRepository.removePurchaseListener(purchasesUpdatedListener)
    }

    /** VIP价格数据 */
    val rechargeLiveData = MutableLiveData<RechargeBean.DataBean>()

    /** Google核销结果 */
    val purchaseResultLiveData = MutableLiveData<Boolean>()

    /** 第3方购买结果 */
    val payLiveData = MutableLiveData<PayBean.DataBeanX>()

    /**查询支付结果 */
    val payStatusLiveData = MutableLiveData<PayStatusBean.DataBean>()

    /**查询vip配置 */
    val vipConfigLiveData = MutableLiveData<VipConfigEntity>()

    /** 获取的第三方支付通道列表 */
    val channelListLiveData = MutableLiveData<ListResponse<RechargeBean.ChannelBean>>()


    /**
     * Event log for the module "Pay". startEvent and endEvent bracket it, and the pay methods add
     * entries between them.
     */
    private val eventEntity = UIEventEntity(module = "Pay")

    /**
     * Init is placed after the listener and eventEntity, so both are already built when it
     * registers and logs. The VIP config request starts as soon as the view model is created.
     */
    init {
        getVipConfig()
        googlePayRepository.addPurchaseListener(purchasesUpdatedListener)
        // A connection is started only when none is ready, so a second VipVM reuses the existing
        // one.
        if (googlePayRepository.isReady.not()) {
            googlePayRepository.startConnection()
        }
    }

    fun startEvent(name: String) {
        eventEntity.start(name)
    }

    fun endEvent() {
        eventEntity.end()
    }

    /** 获取VIP价格 */
    fun getPrice() {

        launch {
            // The price and config requests run one after the other. Only the price result decides
            // content or error, and vipConfigLiveData takes whatever data the config result holds.
            val dataResponse = request {
                vipRepository.getPrice()
            }
            val vipResult = request {
                vipRepository.getConfig()
            }

            eventEntity.addEvent(
                EventEntity("getPrice", "获取VIP价格")
                    .addParam("dataResponse", dataResponse.isSuccess)
                    .addParam("vipResult", vipResult.isSuccess)
            )

            if (dataResponse.isSuccess) {
                showContent()
                vipConfigLiveData.value = vipResult.data
                rechargeLiveData.value = dataResponse.data
            } else {
                showError()
            }
        }
    }

    /** 第3方支付方式 */
    fun getPayList(money: String) {
        // Loading is shown before the coroutine starts and hidden after either branch, so a failed
        // request also clears it.
        showLoading()
        launch {
            val dataResponse = request {
                // The amount is passed as a string together with the fixed type "vip".
                walletRepository.getChannels(money, "vip")
            }
            if (dataResponse.isSuccess) {
                channelListLiveData.value = dataResponse.data
            } else {
                ToastUtils.showShort(dataResponse.msg)
            }
            hideLoading()
        }
    }

    /** 第3方购买接口 */
    fun buy(priceId: String, channelId: String, trace: String) {
        showLoading()
        launch {
            val dataResponse = request {
                // The final argument is always true for this call.
                vipRepository.buy(priceId, channelId, trace, true)
            }

            eventEntity.addEvent(
                EventEntity("buy", "购买")
                    .addParam("priceId", priceId)
                    .addParam("channelId", channelId)
                    .addParam("trace", trace)
                    .addResult(dataResponse.isSuccess)
            )

            if (dataResponse.isSuccess) {
                payLiveData.value = dataResponse.data
            } else {
                // On failure the server message is shown in a toast and payLiveData keeps its
                // previous value.
                ToastUtils.showShort(dataResponse.msg)
            }
            hideLoading()
        }
    }

    /** Subscribes to the VIP product through the offer of its base plan. */
    fun startGooglePay(activity: Activity, productId: String, iapPlanId: String, rechargeTrace: String) {
        eventEntity.addEvent(
            EventEntity("startSusPay", "发起Google支付")
                .addParam("productId", productId)
                .addParam("rechargeTrace", rechargeTrace)
        )
        showLoading()
        // This callback only logs the result and hides loading. purchaseResultLiveData is set only
        // by purchasesUpdatedListener after a purchase is consumed.
        googlePayRepository.startSusPay(
            activity,
            productId,
            iapPlanId,
            rechargeTrace
        ) {
            eventEntity.addEvent(
                EventEntity("startSusPay", "Google支付结果")
                    .addParam("productId", productId)
                    .addParam("rechargeTrace", rechargeTrace)
                    .addResult(it)
            )
            hideLoading()
        }
    }

    /**
     * Each call makes a single status query, so repeating it is up to the caller.
     */
    fun pollPayStatus(paymentId: String) {
        showLoading()
        launch {
            val dataResponse = request {
                walletRepository.queryPayStatus(paymentId)
            }

            if (dataResponse.isSuccess) {
                dataResponse.data?.apply {
                    // A successful payment refreshes the user before the status is published, the
                    // same order the Google flow uses.
                    if (this.success) {
                        request {
                            userRepository.getUser()
                        }
                    }
                }
                // The status is published even when data is null, so observers must handle a null
                // value.
                payStatusLiveData.value = dataResponse.data
            } else {
                ToastUtils.showShort(dataResponse.msg)
            }
            hideLoading()
        }
    }

    /**
     * Called from init. A failed request is silently ignored here, and getPrice fetches the config
     * again later.
     */
    private fun getVipConfig() {
        launch {
            val vipResultData = request {
                vipRepository.getConfig()
            }
            if (vipResultData.isSuccess) {
                vipConfigLiveData.value = vipResultData.data
            }
        }
    }
}
