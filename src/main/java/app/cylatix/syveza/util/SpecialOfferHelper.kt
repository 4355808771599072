/*
 * Chooses a special-offer dialog from the user config held on LiveDataBus under "user_config". The
 * VIP offer wins over the first-recharge offer, and at most one dialog is shown.
 * showOfferAfterRecharge guards a recharge result and then hands off to showOfferDialog, which
 * returns whether it showed anything.
 */
package app.cylatix.syveza.util

import androidx.fragment.app.FragmentManager
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.FirstSpecialOfferDialog
import app.cylatix.syveza.dialog.VipSpecialOfferDialog
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import com.syveza.app.mvp.bean.UserConfigBean

object SpecialOfferHelper {

    /**
     * 显示支付回执特惠弹窗
     * 1. VIP 特惠
     * 2. 首充特惠
     */
    fun showOfferAfterRecharge(
        it: RechargeDialogResultEntity,
        manager: FragmentManager,
    ) {
        // A result that is already consumed or that reports a successful payment shows nothing.
        // Marking it consumed before the dialog opens stops a second delivery of the same entity
        // from opening another one.
        if (it.isConsume || it.isPaySuccess) {
            return
        }
        it.isConsume = true

        showOfferDialog(manager)
    }

    /**
     * 显示特惠弹窗
     * 1. VIP 特惠
     * 2. 首充特惠
     */
    fun showOfferDialog(
        manager: FragmentManager,
        successCallback: ((Boolean) -> Unit)? = null
    ): Boolean {
        val config = LiveDataBus.with("user_config", UserConfigBean::class.java)
        val userConfigData = config.value?.data
        if (userConfigData != null && userConfigData.getShowFirstVipPrompt()) {
            VipSpecialOfferDialog().apply {
                successCallback?.let { setSuccessCallback(it) }
            }.show(manager)
            return true
        }

        if (userConfigData != null && userConfigData.getShowFirstRechargePrompt()) {
            FirstSpecialOfferDialog().apply {
                successCallback?.let { setSuccessCallback(it) }
            }.show(manager)
            return true
        }
        return false
    }

}
