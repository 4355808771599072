/*
 * Wraps VIP pricing, purchase and configuration calls on a lazily created VipApi service, each run
 * through the inherited request helper with its expected response type.
 */
package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.VipConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.util.GoogleAdIdUtils
import api.VipApi
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean

class VipRepository : RetrofitRepository() {

    suspend fun getPrice() = request<DataResponse<RechargeBean.DataBean>> {
        getService().getRechargePriceList()
    }

    suspend fun buy(priceId: String, channelId: String, trace: String, deeplink: Boolean) =
        request<DataResponse<PayBean.DataBeanX>> {
            val service = getService()
            // Read inside the request block, so each buy call fetches the ad id again just before
            // buyVip sends it.
            val googleAdId = GoogleAdIdUtils.getGoogleId()
            service.buyVip(priceId, channelId, trace, deeplink, googleAdId)
        }

    suspend fun getConfig() = request<DataResponse<VipConfigEntity>> {
        getService().getVipConfig()
    }

    private val serviceHolder = lazy { createService(VipApi::class.java) }

    private fun getService() = serviceHolder.value
}
