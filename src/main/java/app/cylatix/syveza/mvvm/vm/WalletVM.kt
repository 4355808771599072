/*
 * Drives the wallet and recharge screens: each public method launches a coroutine that calls
 * WalletRepository or VipRepository through request, then posts the data to a LiveData field and,
 * for page-level loads, switches the page state between content and error. Google Play purchases
 * take a separate path: startGooglePay opens the billing flow, while the outcome arrives through a
 * listener registered in init and removed in onCleared. That listener consumes each purchased item
 * and posts the result to purchaseResult. Every flow appends an EventEntity to one shared uiEvent
 * log, which startUiEvent and endUiEvent bracket.
 */
package app.cylatix.syveza.mvvm.vm

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.EventEntity
import app.cylatix.syveza.entity.UIEventEntity
import app.cylatix.syveza.entity.VipConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.cylatix.syveza.mvvm.repository.VipRepository
import app.cylatix.syveza.mvvm.repository.WalletRepository
import app.cylatix.syveza.mvvm.repository.processPurchases
import app.cylatix.syveza.util.GoogleAdIdUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayStatusBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.WalletDetailBean
import com.example.common.base.mvvm.BaseStateVM
import com.google.gson.Gson

class WalletVM : BaseStateVM() {
    private val mWalletRepository by lazy { WalletRepository() }
    private val mVipRepository by lazy { VipRepository() }
    private val mGooglePayRepository by lazy { GooglePayRepository.getInstance() }
    /**
     * Receives the whole response, failed ones included, so observers must check isSuccess
     * themselves.
     */
    val walletDetailLiveData = MutableLiveData<DataResponse<WalletDetailBean.DataBean>>()
    val purchaseResult = MutableLiveData<Boolean>()
    val walletLiveData = MutableLiveData<MyWalletBean.DataBean>()
    val productListLiveData = MutableLiveData<RechargeBean.DataBean>()
    val payLiveData = MutableLiveData<PayBean.DataBeanX>()
    val payStatusLiveData = MutableLiveData<DataResponse<PayStatusBean.DataBean>>()
    val vipConfigLiveData = MutableLiveData<VipConfigEntity>()
    val rechargeLiveData = MutableLiveData<RechargeBean.DataBean>()
    val channelListLiveData = MutableLiveData<ListResponse<RechargeBean.ChannelBean>>()
    /**
     * Single event log shared by every flow in this view model.
     */
    private val uiEvent = UIEventEntity(module = "Pay")

    /**
     * Runs for each purchase update the billing repository delivers while this listener is
     * registered. A non-OK response posts false at once, but any purchases in the same update are
     * still walked, so one update can post false and then true.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            // A flow that ends unpaid (cancelled, failed) is reported as a failed purchase.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                purchaseResult.postValue(false)
            }
            if (purchases != null && purchases.isNotEmpty()) {
                for (purchase in purchases) {
                    // Only PURCHASED items are consumed; items in any other state are skipped and
                    // post nothing.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        // 支付成功，在这里执行相应的处理逻辑，例如验证购买结果、更新用户权益等
                        showLoading()
                        // Each purchased item gets its own showLoading, matched by the hideLoading
                        // in its callback, so two items in one update show and hide loading twice.
                        // purchaseResult carries the consume result, not the billing response
                        // code.
                        mGooglePayRepository.consumeAsync(purchase) { result ->
                            uiEvent.addEvent(
                                EventEntity(
                                    tag = "purchasesUpdatedListener",
                                    des = "Google核销"
                                ).addResult(result)
                            )
                            // 处理购买结果
                            purchaseResult.postValue(result)
                            hideLoading()
                        }
                    }
                }
            }
        }

    init {
        initPageState()
        // 注册购买监听器
        mGooglePayRepository.addPurchaseListener(purchasesUpdatedListener)
        // Connects only when the repository reports not ready, so an existing connection is not
        // restarted when another WalletVM is created.
        if (!mGooglePayRepository.isReady) {
            // 连接GooglePlay
            mGooglePayRepository.startConnection()
        }
    }

    fun startGooglePay(
        activity: Activity,
        productId: String,
        price: Long,
        payType: Int,
        rechargeTrace: String
    ) {
        // Loading shown here is hidden in the processPurchases callback below, not by the purchase
        // listener.
        showLoading()
        uiEvent.addEvent(EventEntity(tag = "startGooglePay", des = "发起Google支付"))
        // This callback only logs and hides loading; the purchase outcome itself is reported
        // through purchasesUpdatedListener.
        // The order is made at the backend (rechargeV2/google/submit) before the billing flow starts.
        launch {
            mGooglePayRepository.processPurchases(productId, activity, { result ->
                uiEvent.addEvent(
                    EventEntity(tag = "processPurchases", des = "Google支付结果")
                        .addResult(result)
                )
                hideLoading()
            }, price, payType)
        }
    }

    fun endUiEvent() {
        uiEvent.end()
    }

    fun startUiEvent(name: String) {
        uiEvent.start(name)
    }

    fun recharge(priceId: String, channelId: String, trace: String, specialPriceId: Int) {
        // Request body for the backend recharge call; deeplink is always sent as true, and
        // googleId is added later inside the coroutine.
        val params = HashMap<String, Any>()
        params["priceId"] = priceId
        params["channelId"] = channelId
        params["trace"] = trace
        params["deeplink"] = true
        params["specialPriceId"] = specialPriceId

        showLoading()
        launch {
            // The advertising ID is read inside the coroutine, after loading is already shown.
            params["googleId"] = GoogleAdIdUtils.getGoogleId()
            val result = request {
                mWalletRepository.recharge(params)
            }
            // Building the log event serializes params and result with Gson; any exception there
            // is dropped so the result is still handled below and loading still hidden.
            try {
                uiEvent.addEvent(
                    EventEntity(tag = "recharge", des = "金币充值")
                        .addParam("params", Gson().toJson(params))
                        .addData(Gson().toJson(result))
                        .addResult(result.isSuccess)
                )
            } catch (e: Exception) {
            }
            // On success the pay order data goes to payLiveData; on failure only a toast with the
            // server message is shown and nothing is posted.
            if (result.isSuccess) {
                payLiveData.value = result.data
            } else {
                ToastUtils.showShort(result.msg)
            }
            hideLoading()
        }
    }

    fun recordList(offset: Int) {

        launch {

            val result = request {
                mWalletRepository.getWalletRecords(offset)
            }


            walletDetailLiveData.value = result

            // Page state follows this single request, so a failed load at any offset switches the
            // page to error.
            if (result.isSuccess) {
                showContent()
            } else {
                showError()
            }
        }

    }

    override fun onCleared() {
        // Removing the listener stops the billing repository from calling back into a cleared view
        // model and posting to its LiveData.
        super.onCleared()
        // 注销购买监听器
        mGooglePayRepository.removePurchaseListener(purchasesUpdatedListener)
    }

    /**
     * Refreshes only the balance; a failed request is ignored and walletLiveData keeps its
     * previous value.
     */
    fun getWallet() {
        launch {
            // 获取钱包余额
            val result = request {
                // 获取钱包余额请求
                mWalletRepository.getWallet()
            }
            if (result.isSuccess) {
                walletLiveData.value = result.data
            }
        }
    }

    fun getPayList(money: String) {
        // Fetches payment channels for the given amount with the recharge scene; loading is hidden
        // on both outcomes.
        showLoading()
        launch {
            val result = request {
                mWalletRepository.getChannels(money, "recharge")
            }
            if (result.isSuccess) {
                channelListLiveData.value = result.data
            } else {
                ToastUtils.showShort(result.msg)
            }
            hideLoading()
        }
    }

    fun addEvent2(event: EventEntity) {
        uiEvent.addEvent(event)
    }

    fun getWalletData() {
        // The requests run one after another, not in parallel: wallet, products, then VIP price
        // and config for non-VIP users.
        launch {
            // 获取钱包余额
            val walletResult = request {
                // 获取钱包余额请求
                mWalletRepository.getWallet()
            }

            // 获取充值产品列表
            val productListResult = request {
                // 获取充值产品列表请求
                mWalletRepository.getProductList()
            }
            val event = EventEntity(tag = "getWalletData", des = "获取钱包页面数据")

            // 获取Vip配置
            if (!MyApplication.getCurrentUser().isVip) {
                val vipPrice = request {
                    mVipRepository.getPrice()
                }

                val vipResult = request {
                    mVipRepository.getConfig()
                }
                if (vipPrice.isSuccess) {
                    rechargeLiveData.value = vipPrice.data
                }

                if (vipResult.isSuccess) {
                    vipConfigLiveData.value = vipResult.data
                }
                event.addParam("vipPrice", vipPrice.isSuccess)
                event.addParam("vipResult", vipResult.isSuccess)
            }

            event.addParam("walletResult", walletResult.isSuccess)
            event.addParam("productListResult", productListResult.isSuccess)
            uiEvent.addEvent(event)
            // Both core requests must succeed before anything is posted. For example, wallet OK
            // and product list failed gives showError with neither LiveData updated, even though
            // VIP data may already have been posted above.
            if (walletResult.isSuccess && productListResult.isSuccess) {
                walletLiveData.value = walletResult.data
                productListLiveData.value = productListResult.data
                showContent()
            } else {
                showError()
            }
        }
    }

    fun getProductList() {
        launch {
            // 获取充值产品列表
            val productListResult = request {
                // 获取充值产品列表请求
                mWalletRepository.getProductList()
            }
            if (productListResult.isSuccess) {
                // Also stores the list on the application object; on failure both that field and
                // productListLiveData keep their old values.
                MyApplication.getInstance().rechargeItems = productListResult.data?.list
                productListLiveData.value = productListResult.data
            }
        }
    }

    fun getPayStatus(paymentId: String) {
        launch {

            val result = request { mWalletRepository.queryPayStatus(paymentId) }
            uiEvent.addEvent(
                EventEntity(tag = "getPayStatus", des = "支付结果查询")
                    .addParam("paymentId", paymentId)
                    .addResult(result.isSuccess)
            )
            // Posts the response even when it failed, leaving success checks to the observer.
            payStatusLiveData.value = result

        }
    }
}
