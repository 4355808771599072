// Stand-in for the Google Play Billing client library (com.android.billingclient, with its -ktx
// suspend forms), which can't be had here: only the members the app calls. It answers unpaid: a
// launched purchase flow ends as USER_CANCELED. Only a test's own call (BillingClient.placePurchase)
// makes a purchase; its token is reported to the backend stand-in (as Play would know it) and the
// purchase is then owned until it is consumed. Product details come from the backend stand-in's
// product list (GET billing/products under the api.base.url setting); none are made up here.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class BillingResult(val responseCode: Int, val debugMessage: String = "")

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

class PendingPurchasesParams private constructor() {
    class Builder {
        fun enableOneTimeProducts() = this
        fun build() = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class Purchase(
    val products: List<String>,
    val purchaseToken: String,
    val purchaseState: Int,
    val accountIdentifiers: AccountIdentifiers?
) {
    class AccountIdentifiers(val obfuscatedAccountId: String?, val obfuscatedProfileId: String?)

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class ProductDetails(val productId: String, val productType: String, formattedPrice: String, basePlanIds: List<String> = emptyList()) {
    class OneTimePurchaseOfferDetails(val formattedPrice: String)
    class SubscriptionOfferDetails(val basePlanId: String, val offerToken: String)

    /**
     * The only offer data here is the store's price string. One-time products get no
     * priceAmountMicros or currency code. Each subscription offer's token is its product id and
     * base-plan id joined by a colon, where Play issues opaque offer tokens.
     */
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? =
        if (productType == BillingClient.ProductType.INAPP) OneTimePurchaseOfferDetails(formattedPrice) else null
    /** A subscription's offers: one per base plan the store lists for it. */
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? =
        if (productType == BillingClient.ProductType.SUBS) basePlanIds.map { SubscriptionOfferDetails(it, "$productId:$it") } else null
}

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = BillingClient.ProductType.INAPP
            fun setProductId(id: String) = apply { productId = id }
            fun setProductType(type: String) = apply { productType = type }
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var products = listOf<Product>()
        fun setProductList(list: List<Product>) = apply { products = list }
        fun build() = QueryProductDetailsParams(products)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder {
        private var type = BillingClient.ProductType.INAPP
        fun setProductType(productType: String) = apply { type = productType }
        fun build() = QueryPurchasesParams(type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        fun build() = ConsumeParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(
    val productDetailsParamsList: List<ProductDetailsParams>,
    val obfuscatedAccountId: String?,
    val obfuscatedProfileId: String?
) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails?, val offerToken: String?) {
        class Builder {
            private var details: ProductDetails? = null
            private var token: String? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { details = productDetails }
            fun setOfferToken(offerToken: String) = apply { token = offerToken }
            fun build() = ProductDetailsParams(details, token)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var list = listOf<ProductDetailsParams>()
        private var accountId: String? = null
        private var profileId: String? = null
        fun setProductDetailsParamsList(params: List<ProductDetailsParams>) = apply { list = params }
        fun setObfuscatedAccountId(id: String) = apply { accountId = id }
        fun setObfuscatedProfileId(id: String) = apply { profileId = id }
        fun build() = BillingFlowParams(list, accountId, profileId)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(l: PurchasesUpdatedListener) = apply { listener = l }
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        /**
         * build never checks that a listener was set or that pending purchases were enabled, and
         * the params given to enablePendingPurchases are ignored; the library's build throws when
         * either is missing.
         */
        fun build() = BillingClient(listener).also { clients.add(it) }
    }

    @Volatile
    var isReady = false
        private set

    /**
     * Setup always reports OK on the main thread, and onBillingServiceDisconnected is never
     * called; the library binds to the Play Store service, and that can fail or drop.
     */
    fun startConnection(l: BillingClientStateListener) {
        main.post {
            isReady = true
            l.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
        }
    }

    /** Shows no payment sheet: the flow opens and the user leaves it without paying. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected")
        if (params.productDetailsParamsList.none { it.productDetails != null }) {
            return BillingResult(BillingResponseCode.DEVELOPER_ERROR, "no product")
        }
        main.post { listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null) }
        return BillingResult(BillingResponseCode.OK)
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, l: PurchasesResponseListener) {
        // Subscriptions always come back empty. Every client sees the same list, because owned
        // sits in the companion rather than being queried per store account as the library does.
        val list = owned.filter { params.productType == ProductType.INAPP }
        main.post { l.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), list) }
    }

    internal fun consume(params: ConsumeParams): ConsumeResult {
        val purchase = owned.firstOrNull { it.purchaseToken == params.purchaseToken }
            ?: return ConsumeResult(BillingResult(BillingResponseCode.ITEM_NOT_OWNED), null)
        owned.remove(purchase)
        return ConsumeResult(BillingResult(BillingResponseCode.OK), purchase.purchaseToken)
    }

    companion object {
        private val main by lazy { Handler(Looper.getMainLooper()) }
        private val clients = CopyOnWriteArrayList<BillingClient>()

        /** The purchases of this device's store account that are not consumed yet. */
        private val owned = CopyOnWriteArrayList<Purchase>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /**
         * For tests only: the store account buys [productId] (the flow the app launched being
         * paid). The token is reported to the backend stand-in, the purchase is owned until it is
         * consumed, and every client's listener is told of it.
         */
        @JvmStatic
        fun placePurchase(productId: String, accountId: String? = null, profileId: String? = null): Purchase {
            val purchase = Purchase(listOf(productId), UUID.randomUUID().toString(), Purchase.PurchaseState.PURCHASED,
                Purchase.AccountIdentifiers(accountId, profileId))
            post("billing/purchases", "token=${purchase.purchaseToken}&productId=${enc(productId)}")
            owned.add(purchase)
            main.post {
                clients.forEach { it.listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase)) }
            }
            return purchase
        }

        internal fun productDetails(params: QueryProductDetailsParams): ProductDetailsResult {
            val ids = params.productList.joinToString(",") { it.productId }
            val found = try {
                JSONObject(get("billing/products?ids=${enc(ids)}")).getJSONArray("data")
            } catch (e: Exception) {
                return ProductDetailsResult(BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, e.toString()), null)
            }
            val list = params.productList.mapNotNull { p ->
                (0 until found.length()).map { found.getJSONObject(it) }
                    .firstOrNull { it.getString("productId") == p.productId }
                    ?.let { ProductDetails(p.productId, p.productType, it.getString("formattedPrice"), listOfNotNull(it.optString("basePlanId").ifEmpty { null })) }
            }
            return ProductDetailsResult(BillingResult(BillingResponseCode.OK), list)
        }

        private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

        private fun base() = System.getProperty("api.base.url") ?: error("no store server")

        private fun get(path: String) = (URL(base() + path).openConnection() as HttpURLConnection)
            .inputStream.bufferedReader().use { it.readText() }

        private fun post(path: String, form: String) {
            val c = URL(base() + path).openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { it.write(form.toByteArray()) }
            c.inputStream.use { it.readBytes() }
        }
    }
}

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    withContext(Dispatchers.IO) { BillingClient.productDetails(params) }

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    withContext(Dispatchers.IO) { consume(params) }
