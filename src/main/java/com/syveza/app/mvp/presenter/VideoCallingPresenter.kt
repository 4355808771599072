/*
 * Backs the in-call gift panel. The gifts and the wallet are fetched one after the other and
 * delivered together in one map. A gift is sent to the call by its id, and the wallet can be
 * refreshed on its own. Send errors are handled here, either with the recharge dialog or with a
 * toast.
 */
package com.syveza.app.mvp.presenter

import android.app.Activity
import app.api.ApiPaths
import app.cylatix.syveza.util.Navigator
import com.base.common.mvp.BasePresenter
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.BaseBean
import contract.VideoCallingView
import http.HttpRequest

/** The in-call screen's gifts and wallet: the gift list, the balance, sending a gift to the call. */
class VideoCallingPresenter(view: VideoCallingView) : BasePresenter<VideoCallingView>(view) {

    /** Loads the gift list, then the wallet, and hands both on together. */
    fun loadGiftData() {
        HttpRequest.getInstance().get(ApiPaths.giftListPath)
            .onSuccess { gifts ->
                HttpRequest.getInstance().get(ApiPaths.walletPath)
                    .onSuccess { wallet -> view?.onMapLoaded(true, mapOf(ApiPaths.giftListPath to gifts, ApiPaths.walletPath to wallet)) }
                    .onError { _, _ -> view?.onMapLoaded(false, emptyMap()) }
                    .build().execute()
            }
            .onError { _, _ -> view?.onMapLoaded(false, emptyMap()) }
            .build().execute()
    }

    /** Sends [count] of the gift to the other side of the call; without the coins, the recharge dialog opens. */
    fun sendGift(activity: Activity?, giftId: Int, count: Int, callId: Long, extra: Any) {
        HttpRequest.getInstance().post(ApiPaths.giftSendPath)
            .param("giftId", giftId)
            .param("count", count)
            .param("callId", callId)
            .onSuccess { view?.onGiftSent(it) }
            .onError { code, message ->
                if (BaseBean.isNoGold(code) && activity != null) {
                    Navigator.openRechargeDialog(activity, 1, "from=videoCall&position=sendGift")
                } else {
                    ToastUtils.showShort(message)
                }
            }
            .build().execute()
    }

    fun refreshWallet() {
        // Success only; a failed refresh never reaches the view.
        HttpRequest.getInstance().get(ApiPaths.walletPath)
            .onSuccess { view?.onWalletLoaded(it) }
            .build().execute()
    }
}
