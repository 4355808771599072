/*
 * Forwards billing connection events to an optional caller listener and, once setup succeeds,
 * queries owned in-app purchases and passes each one in PURCHASED state to
 * GooglePayRepository.consumeAsync, which verifies and then consumes it. Purchases in any other
 * state are left alone, and the caller's listener is notified before the query starts.
 */
package app.cylatix.syveza.mvvm.repository

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

class BillingSetupListener(
    private val listener: BillingClientStateListener?,
    private val repository: GooglePayRepository
) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        listener?.onBillingSetupFinished(result)
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            repository.queryPurchases { r, data ->
                if (data.isNotEmpty()) {
                    for (it in data) {
                        if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            repository.consumeAsync(it)
                        }
                    }
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        listener?.onBillingServiceDisconnected()
    }

}
