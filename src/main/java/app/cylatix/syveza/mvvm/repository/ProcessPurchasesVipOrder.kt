/*
 * Creates an order on the VIP service from a store product id and returns its response.
 */
package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.CreateOrderEntity
import app.cylatix.syveza.entity.base.DataResponse

suspend fun GooglePayRepository.processPurchasesVipOrder(
    productId: String,
):DataResponse<CreateOrderEntity> {
        return mVipService.createGoogleOrder(
            productId,//传Google生成的id
        )
}
