/*
 * Callbacks a payment presenter drives: the loading state, the product list, the order result and
 * the backend's answer for each Billing purchase.
 */
package f5

import com.android.billingclient.api.Purchase

/** A screen that sells coins or VIP, as its presenter sees it; each answer is the backend's JSON. */
interface PayView {
    fun hideLoading()

    fun onRechargeListResult(success: Boolean, response: String?)

    fun onPayResult(success: Boolean, response: String)

    fun onPurchaseResult(purchase: Purchase, success: Boolean, response: String)

    /** A purchase flow that came back with nothing bought. */
    fun handleEmptyPurchases() = hideLoading()
}
