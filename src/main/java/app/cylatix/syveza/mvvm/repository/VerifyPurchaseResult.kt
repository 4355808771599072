/*
 * Sends the purchase token and first product id to the wallet service, and wraps any exception,
 * including a purchase without products, in a BaseResponse instead of throwing it.
 */
package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.base.BaseResponse
import com.android.billingclient.api.Purchase

/**
 * 验证内购商品购买结果，并将内购信息发到我们服务端
 */
suspend fun GooglePayRepository.verifyPurchaseResult(purchase: Purchase): BaseResponse {
    return try {
        val productId = purchase.products.first()
        mWalletService.verifyGooglePurchase(purchase.purchaseToken, productId)
    } catch (e: Exception) {
        BaseResponse(e)
    }
}
