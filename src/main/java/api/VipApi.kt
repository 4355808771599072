/*
 * Declares Retrofit suspend endpoints for VIP. They read the VIP config and price list, buy VIP
 * through a payment channel, and create an order for a product id.
 */
package api

import app.cylatix.syveza.entity.CreateOrderEntity
import app.cylatix.syveza.entity.VipConfigEntity
import app.cylatix.syveza.entity.base.DataResponse

import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * VIP和支付模块API
 * 
 * 负责VIP会员购买、充值订单、支付等相关网络请求
 */
interface VipApi {
    
    @GET("vip/config")
    suspend fun getVipConfig(): DataResponse<VipConfigEntity>
    
    /**
     * All five arguments go as query parameters on a POST, and deeplink is sent as true or false.
     */
    @POST("payment/buyVip")
    suspend fun buyVip(
        @Query("priceId") priceId: String,
        @Query("channelId") channelId: String,
        @Query("trace") trace: String,
        @Query("deeplink") deeplink: Boolean,
        @Query("googleId") googleId: String
    ): DataResponse<PayBean.DataBeanX>
    
    /**
     * Sends only productId and returns a CreateOrderEntity, the same type that
     * WalletApi.submitGooglePurchase returns.
     */
    @POST("payment/google/buyVip/createOrder")
    suspend fun createGoogleOrder(
        @Query("productId") productId: String
    ): DataResponse<CreateOrderEntity>
    
    @GET("vip/priceListV2")
    suspend fun getRechargePriceList(): DataResponse<RechargeBean.DataBean>
}
