/*
 * Wraps one shared Google Play BillingClient to sell in-app products and subscriptions, verify
 * purchases with the backend and consume them. Each purchase or query method first checks isReady;
 * if the client is not connected, it calls connectBilling and repeats itself once the connection
 * succeeds, or reports false. Work runs in a MainScope, so callbacks arrive on the main thread,
 * while verification and consumption move to the IO dispatcher. Purchase outcomes come back
 * through the client's listener, which forwards them to every registered PurchasesUpdatedListener,
 * and product details go to every registered ProductDetailsListener.
 */
package app.cylatix.syveza.mvvm.repository

import android.app.Activity
import api.VipApi
import api.WalletApi
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.syveza.app.mvp.application.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so the single instance comes from getInstance and all callers share
 * one BillingClient and one set of listener lists.
 */
class GooglePayRepository private constructor() : RetrofitRepository() {

    /**
     * Receives the result of queryProductDetails: null when the billing connection could not be
     * set up, otherwise the list Play returned for the requested id.
     */
    fun interface ProductDetailsListener {
        fun onProductDetails(productDetails: List<ProductDetails>?)
    }

    companion object {
        private var INSTANCE: GooglePayRepository? = null

        /**
         * Double-checked lookup: the fast path reads INSTANCE without locking, and the second
         * check inside the lock stops two threads that both saw null from each creating an
         * instance.
         */
        fun getInstance(): GooglePayRepository =
            INSTANCE ?: synchronized(GooglePayRepository::class.java) {
                INSTANCE ?: GooglePayRepository().also { INSTANCE = it }
            }
    }

    /**
     * Built by the base class's createService on first access; verifyPurchaseResult reaches the
     * backend through this service.
     */
    val mWalletService: WalletApi by lazy {
        createService(WalletApi::class.java)
    }

    val mVipService: VipApi by lazy {
        createService(VipApi::class.java)
    }

    /**
     * Coroutines launched here run on the main dispatcher, so every onResult callback and listener
     * call from these methods happens on the main thread, including those made after a withContext
     * switch to IO returns.
     */
    private val scope: CoroutineScope by lazy {
        MainScope()
    }

    /**
     * Both lists keep listeners in registration order without duplicates, because the add methods
     * check contains first, and hold them until they are removed.
     */
    private val productDetailsListeners = mutableListOf<ProductDetailsListener>()
    private val purchaseListeners = mutableListOf<PurchasesUpdatedListener>()

    /**
     * Google PlayBilling 支付
     */
    private val pendingPurchasesParams = PendingPurchasesParams.newBuilder()
        .enableOneTimeProducts()
        .build()

    // 内购商品购买结果分发给所有监听器
    val billingClient = BillingClient.newBuilder(MyApplication.getInstance())
        .setListener { billingResult, purchases ->
            if (purchaseListeners.isNotEmpty()) {
                // Every registered listener gets the same update. When none is registered, the
                // result is not delivered anywhere.
                for (it in purchaseListeners) {
                    it.onPurchasesUpdated(billingResult, purchases)
                }
            }
        }
        .enablePendingPurchases(pendingPurchasesParams).build()

    /**
     * Read live from the client, so it becomes false again after a disconnect, and the methods
     * below reconnect before acting.
     */
    val isReady: Boolean
        get() = billingClient.isReady

    /**
     * 消耗内购商品，针对consumable商品类型（同一商品可重复购买）
     */
    fun consumeAsync(purchase: Purchase, onResult: ((Boolean) -> Unit)? = null) {
        // onResult receives false when verification fails. After a consume, it receives true for
        // OK or ITEM_NOT_OWNED, and false for any other response code.
        scope.launch {
            // A purchase the backend did not verify stays unconsumed, so queryPurchases brings it back.
            if (!withContext(Dispatchers.IO) { verifyPurchaseResult(purchase) }.isSuccess) {
                onResult?.invoke(false)
                return@launch
            }
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            val code = withContext(Dispatchers.IO) { consumePurchaseResult(consumeParams) }.billingResult.responseCode
            // Every listener handles the purchase: ITEM_NOT_OWNED after the verify means another one consumed it.
            onResult?.invoke(code == BillingClient.BillingResponseCode.OK || code == BillingClient.BillingResponseCode.ITEM_NOT_OWNED)
        }
    }

    /**
     * 内购商品购买
     */
    fun processPurchases(
        activity: Activity,
        productId: String,
        priceId: Long,
        specialPriceId: Int,
        rechargeTrace: String,
        onResult: ((Boolean) -> Unit)?
    ) {
        // When the client is not ready, connectBilling runs and, on success, this same call is
        // repeated with identical arguments, so only the ready branch ever launches the flow.
        if (isReady) {
            scope.launch {
                // Only the first details entry for productId is used. An unknown id yields no
                // entry and ends with onResult(false) before any billing UI is shown.
                val productDetails = billingClient.getProductDetailsResult(productId).productDetailsList?.firstOrNull()
                if (productDetails == null) {
                    onResult?.invoke(false)
                    return@launch
                }
                // priceId and specialPriceId travel with the purchase as its account and profile
                // ids in decimal text; for example, priceId 1024 and specialPriceId 7 become
                // "1024" and "7".
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                        )
                    )
                    .setObfuscatedAccountId(priceId.toString())
                    .setObfuscatedProfileId(specialPriceId.toString())
                    .build()
                val result = billingClient.launchBillingFlow(activity, flowParams)
                // true only means Play accepted and started the billing flow; whether the user
                // actually paid arrives later through the purchase listeners.
                onResult?.invoke(result.responseCode == BillingClient.BillingResponseCode.OK)
            }
        } else {
            connectBilling {
                if (it) {
                    processPurchases(activity, productId, priceId, specialPriceId, rechargeTrace, onResult)
                } else {
                    onResult?.invoke(false)
                }
            }
        }
    }

    /**
     * 内购商品购买
     */
    fun processPurchases(
        activity: Activity,
        productId: String,
        rechargeTrace: String,
        onResult: ((Boolean) -> Unit)?
    ) {
        // Same flow as the overload above, but no account or profile ids are attached to the
        // purchase.
        if (isReady) {
            scope.launch {
                val productDetails = billingClient.getProductDetailsResult(productId).productDetailsList?.firstOrNull()
                if (productDetails == null) {
                    onResult?.invoke(false)
                    return@launch
                }
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                        )
                    )
                    .build()
                val result = billingClient.launchBillingFlow(activity, flowParams)
                onResult?.invoke(result.responseCode == BillingClient.BillingResponseCode.OK)
            }
        } else {
            connectBilling {
                if (it) {
                    processPurchases(activity, productId, rechargeTrace, onResult)
                } else {
                    onResult?.invoke(false)
                }
            }
        }
    }

    /**
     * 订阅商品购买
     */
    fun startSusPay(
        activity: Activity,
        productId: String,
        iapPlanId: String,
        rechargeTrace: String,
        onResult: ((Boolean) -> Unit)?
    ) {
        if (isReady) {
            scope.launch {
                // Subscriptions are queried with ProductType.SUBS here instead of through
                // getProductDetailsResult, which always asks for INAPP.
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
                val productParams = QueryProductDetailsParams.newBuilder().setProductList(listOf(product))
                    .build()
                val productDetails = billingClient.queryProductDetails(productParams).productDetailsList?.firstOrNull()
                // The offer is chosen by base plan: the first subscription offer whose basePlanId
                // equals iapPlanId supplies the offer token. For example, with offers for plans
                // "monthly" and "yearly" and iapPlanId "yearly", the second offer's token is used;
                // with no match, onResult gets false.
                val offerToken = productDetails?.subscriptionOfferDetails
                    ?.firstOrNull { it.basePlanId == iapPlanId }
                    ?.offerToken
                if (productDetails == null || offerToken == null) {
                    onResult?.invoke(false)
                    return@launch
                }
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(offerToken)
                                .build()
                        )
                    )
                    .build()
                val result = billingClient.launchBillingFlow(activity, flowParams)
                onResult?.invoke(result.responseCode == BillingClient.BillingResponseCode.OK)
            }
        } else {
            connectBilling {
                if (it) {
                    startSusPay(activity, productId, iapPlanId, rechargeTrace, onResult)
                } else {
                    onResult?.invoke(false)
                }
            }
        }
    }

    /**
     * 查询内购商品详细信息，结果发给商品详细信息监听器
     */
    fun queryProductDetails(productId: String) {
        if (isReady) {
            scope.launch {
                val result = billingClient.getProductDetailsResult(productId)
                // Results are broadcast rather than returned, so only listeners registered when
                // the result arrives receive it, and a listener must be added before calling this.
                for (it in productDetailsListeners) {
                    it.onProductDetails(result.productDetailsList)
                }
            }
        } else {
            connectBilling {
                if (it) {
                    queryProductDetails(productId)
                } else {
                    // On connection failure, listeners receive null, which distinguishes it from a
                    // successful query that found nothing.
                    for (listener in productDetailsListeners) {
                        listener.onProductDetails(null)
                    }
                }
            }
        }
    }

    /**
     * 查询已购买的内购商品
     */
    fun queryPurchases(listener: PurchasesResponseListener) {
        // Only in-app products are queried. If the client is not ready, the listener is never
        // called and no reconnect is attempted.
        if (isReady) {
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            billingClient.queryPurchasesAsync(params, listener)
        }
    }

    /**
     * 内购商品购买结果监听器
     */
    fun addPurchaseListener(listener: PurchasesUpdatedListener) {
        // Adding a listener that is already present has no effect, so each listener is notified
        // once per update.
        if (!purchaseListeners.contains(listener)) {
            purchaseListeners.add(listener)
        }
    }

    /**
     * 移除内购商品购买结果监听器
     */
    fun removePurchaseListener(listener: PurchasesUpdatedListener) {
        purchaseListeners.remove(listener)
    }

    /**
     * 内购商品详细信息监听器
     */
    fun addProductDetailsListener(listener: ProductDetailsListener) {
        if (!productDetailsListeners.contains(listener)) {
            productDetailsListeners.add(listener)
        }
    }

    /**
     * 移除内购商品详细信息监听器
     */
    fun removeProductDetailsListener(listener: ProductDetailsListener) {
        productDetailsListeners.remove(listener)
    }

    /**
     * 连接谷歌计费服务，连接成功后消耗已购买的内购商品
     */
    fun startConnection(listener: BillingClientStateListener? = null) {
        // Unlike connectBilling, a successful setup here also makes BillingSetupListener verify
        // and consume every owned in-app purchase in PURCHASED state, after first notifying the
        // caller's listener.
        billingClient.startConnection(BillingSetupListener(listener, this))
    }

    /**
     * 连接谷歌计费服务
     */
    fun connectBilling(onResult: (Boolean) -> Unit) {
        // Each call starts a connection attempt with its own listener, and a later service
        // disconnect also calls onResult with false.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                onResult(result.responseCode == BillingClient.BillingResponseCode.OK)
            }

            override fun onBillingServiceDisconnected() {
                onResult(false)
            }
        })
    }

}

/**
 * Builds a one-product INAPP query and suspends until Play answers; both processPurchases
 * overloads and queryProductDetails use it.
 */
suspend fun BillingClient.getProductDetailsResult(productId: String): ProductDetailsResult {
    val product = QueryProductDetailsParams.Product.newBuilder()
        .setProductId(productId)
        .setProductType(BillingClient.ProductType.INAPP)
        .build()

    val productParams = QueryProductDetailsParams.newBuilder().setProductList(listOf(product))
        .build()

    return queryProductDetails(productParams)
}
