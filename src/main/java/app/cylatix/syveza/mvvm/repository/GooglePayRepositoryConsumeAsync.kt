package app.cylatix.syveza.mvvm.repository

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 异步消费操作
 * @param purchase 购买信息
 * @param onResult 完成回调
 */
 suspend fun GooglePayRepository.consumeAsync(
    onResult: ((result: Boolean) -> Unit)?,
    purchase: Purchase
) {
    // The verify runs on the IO dispatcher; onResult is called once, after the consume.
    val response = withContext(Dispatchers.IO) {
        verifyPurchaseResult(purchase)
    }
    if (!response.isSuccess()) {
        onResult?.invoke(false)
        return
    }
    // consume the purchase.
    val consumeParams =
        ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

    // The second consume call is keyed only by the purchase token.
    val consumeResult = withContext(Dispatchers.IO) {
        consumePurchaseResult(consumeParams)
    }
    onResult?.invoke(consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK)

}
