/*
 * Each method is one WalletApi call wrapped in request, so failures come back as responses with
 * isSuccess false instead of exceptions; the service is created on first use.
 */
package app.cylatix.syveza.mvvm.repository

import api.WalletApi
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayStatusBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.WalletDetailBean

/**
 * The wallet: balance and gold log, the coin packages and their pay channels, third-party
 * recharges and their status.
 */
class WalletRepository : RetrofitRepository() {

    private val mWalletService by lazy { createService(WalletApi::class.java) }

    suspend fun getWallet(): DataResponse<MyWalletBean.DataBean> = request { mWalletService.getWallet() }

    /**
     * offset is passed unchanged to the gold wallet log call.
     */
    suspend fun getWalletRecords(offset: Int): DataResponse<WalletDetailBean.DataBean> =
        request { mWalletService.getGoldWalletLog(offset) }

    suspend fun getProductList(): DataResponse<RechargeBean.DataBean> =
        request { mWalletService.getRechargePriceListV2() }

    /** scene is "recharge" (coins) or "vip". */
    suspend fun getChannels(money: String, scene: String): DataResponse<ListResponse<RechargeBean.ChannelBean>> =
        request { mWalletService.getChannelList(money, scene) }

    /**
     * params go out as given; this method adds and checks nothing.
     */
    suspend fun recharge(params: HashMap<String, Any>): DataResponse<PayBean.DataBeanX> =
        request { mWalletService.submitRecharge(params) }

    /**
     * Returns the status of one payment by its id; the caller decides how often to ask.
     */
    suspend fun queryPayStatus(paymentId: String): DataResponse<PayStatusBean.DataBean> =
        request { mWalletService.getPayStatus(paymentId) }
}
