package app.cylatix.syveza.mvvm.repository

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.consumePurchase

/**
 * 消耗内购商品，针对consumable商品类型（同一商品可重复购买）
 */
suspend fun GooglePayRepository.consumePurchaseResult(consumeParams: ConsumeParams): ConsumeResult =
    billingClient.consumePurchase(consumeParams)
