/*
 * Declares Retrofit suspend endpoints for the wallet. They read the wallet and its gold log, list
 * recharge prices and the payment channels for an amount, and submit a recharge. They also create
 * and verify a store purchase and read a payment's status by id. The calls share only the client
 * they run on, so any order between them is left to callers.
 */
package api

import app.cylatix.syveza.entity.CreateOrderEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse

import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayStatusBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.WalletDetailBean

import java.util.HashMap

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 钱包和充值模块API
 * 
 * 负责钱包信息、充值、交易记录、支付等功能
 */
interface WalletApi {
    
    // ==================== 钱包信息 ====================
    
    @GET("wallet")
    suspend fun getWallet(): DataResponse<MyWalletBean.DataBean>
    
    @GET("wallet/log/gold")
    suspend fun getGoldWalletLog(@Query("offset") offset: Int): DataResponse<WalletDetailBean.DataBean>
    
    // ==================== 充值相关 ====================
    
    @GET("rechargeV2/priceListV2")
    suspend fun getRechargePriceListV2(): DataResponse<RechargeBean.DataBean>
    
    /**
     * Both money and scene are passed as String, so the caller controls how they are formatted.
     */
    @GET("payment/channel/listMore")
    suspend fun getChannelList(
        @Query("money") money: String,
        @Query("scene") scene: String
    ): DataResponse<ListResponse<RechargeBean.ChannelBean>>
    
    @FormUrlEncoded
    @POST("rechargeV2/submit")
    suspend fun submitRecharge(@FieldMap params: HashMap<String, @JvmSuppressWildcards Any>): DataResponse<PayBean.DataBeanX>
    
    /**
     * Sends productId, a Long priceId and an Int specialPriceId as query parameters on a POST.
     */
    @POST("rechargeV2/google/submit")
    suspend fun submitGooglePurchase(
        @Query("productId") productId: String,
        @Query("priceId") priceId: Long,
        @Query("specialPriceId") specialPriceId: Int
    ): DataResponse<CreateOrderEntity>
    
    // ==================== 支付验证 ====================
    
    @FormUrlEncoded
    @POST("pay/google/buy")
    suspend fun verifyGooglePurchase(
        @Field("token") token: String,
        @Field("productId") productId: String
    ): BaseResponse
    
    /**
     * Reads the status for a single paymentId once, and nothing here retries.
     */
    @GET("pay/status")
    suspend fun getPayStatus(@Query("paymentId") paymentId: String): DataResponse<PayStatusBean.DataBean>
}
