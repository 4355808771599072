/*
 * Starts a one-product in-app purchase: processPurchases queries the store for the product's
 * details, has the backend create an order, then passes both to processPurchasesverify to launch
 * the billing flow. Any failed step reports false through the callback, and missing details also
 * show a dialog. True only means the flow launched.
 */
package app.cylatix.syveza.mvvm.repository

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.cylatix.call.R
import app.cylatix.syveza.entity.CreateOrderEntity
import app.cylatix.syveza.entity.base.DataResponse
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.syveza.app.mvp.application.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recharge.RechargeDialog

/**
 * Launches the flow only if the order was created, with the current user's id as account id and
 * the order label, or an empty string, as profile id.
 */
private fun GooglePayRepository.processPurchasesverify(
    response: DataResponse<CreateOrderEntity>,
    productDetailsParamsList: MutableList<BillingFlowParams.ProductDetailsParams>,
    activity: Activity,
    onFinishedCallback: ((Boolean) -> Unit)?
) {
    if (response.isSuccess()) {
        // Launch purchase flow
        val billingFlowParams =
            BillingFlowParams.newBuilder().setProductDetailsParamsList(
                productDetailsParamsList
            ).setObfuscatedAccountId(MyApplication.getCurrentUser().id.toString())
            //外部用户ID:订单号
                .setObfuscatedProfileId( if (response.data?.orderLabel.isNullOrEmpty()) "" else response.data?.orderLabel!!).build()
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        // OK means the purchase screen opened; the payment outcome is not reported here.
        onFinishedCallback?.invoke(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
    } else {
        onFinishedCallback?.invoke(false)
    }

}

suspend fun GooglePayRepository.processPurchases(
    productId: String,
    activity: Activity,
    onResult: ((Boolean) -> Unit)?,
    priceId: Long,
    specialPriceId: Int,
) {
    // Requests only one in-app product; the builder is built inside the query call.
    val queryProductDetailsParams =
        QueryProductDetailsParams.newBuilder().setProductList(
            listOf(
                //谷歌应用商家 当前商品 id
                QueryProductDetailsParams.Product.newBuilder().setProductId(
                    productId
                ).setProductType(BillingClient.ProductType.INAPP).build()
            )
        )
    // 查询商品列表的详细信息:
    val productDetailsResult = queryProductDetailsResult(queryProductDetailsParams)


    val billingResult = productDetailsResult.billingResult
    val responseCode = billingResult.responseCode

    // A non-OK code or a null or empty list shows a dialog and returns false before any order is
    // created.
    if (responseCode != BillingClient.BillingResponseCode.OK || productDetailsResult.productDetailsList.isNullOrEmpty()) {
        RechargeDialog.show(
            (activity as FragmentActivity).supportFragmentManager,
            activity.getString(R.string.a6b),
            activity.getString(R.string.a2f),
            false,
            ProcessPurchasesCallback1
        )
        onResult?.invoke(false)
        return
    }

    //这部分是商品
    val productDetailsParamsList = mutableListOf<BillingFlowParams.ProductDetailsParams>()
    //这里应该只会有一个商品
    val productDetailsParams =
        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(
            productDetailsResult.productDetailsList!!.first()
        ).build()
    // Only the first product details are used, as the query names one product id.
    productDetailsParamsList.add(productDetailsParams)


    //网络请求,异步
    val response = withContext(Dispatchers.IO) {
        processPurchasesOrder(
            productId,//传Google生成的id
            priceId,
            specialPriceId,
        )
    }
    // Ordering first lets the order label travel with the billing flow.
    processPurchasesverify(response, productDetailsParamsList, activity, onResult)

}
