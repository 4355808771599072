/*
 * Creates a purchase order on the wallet service for a store product, passing product id, price id
 * and special price id straight through.
 */
package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.CreateOrderEntity
import app.cylatix.syveza.entity.base.DataResponse

suspend fun GooglePayRepository.processPurchasesOrder(
    productId: String,
    priceId: Long,
    specialPriceId: Int,
):DataResponse<CreateOrderEntity> {
        return mWalletService.submitGooglePurchase(
            productId,//传Google生成的id
            priceId,
            specialPriceId
        )
}
