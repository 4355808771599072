/*
 * Checks a payment's status by its id and hands a Google Play purchase to the backend for
 * delivery. Both report to the view with a success flag and the body or error message, and
 * purchase results also carry the purchase back so the view knows which one was answered.
 */
package com.syveza.app.mvp.presenter

import app.api.ApiPaths
import com.android.billingclient.api.Purchase
import com.base.common.mvp.BasePresenter
import f5.PayView
import http.HttpRequest

/** Payments from the free call's end screen: a payment's status, a Google Play purchase to deliver. */
class FakeVideoEndPresenter(view: PayView) : BasePresenter<PayView>(view) {

    /** Nothing of the presenter's own is loading. */
    fun hideLoading() {}

    fun checkPayStatus(paymentId: Long) {
        HttpRequest.getInstance().get(String.format(ApiPaths.paymentStatusPath, paymentId))
            .onSuccess { view?.onPayResult(true, it) }
            .onError { _, message -> view?.onPayResult(false, message) }
            .build().execute()
    }

    /** Has the backend deliver what the purchase bought. */
    fun handlePurchase(purchase: Purchase?) {
        // A null purchase sends no request and never calls the view.
        purchase ?: return
        HttpRequest.getInstance().post(ApiPaths.googleBuyPath)
            .param("token", purchase.purchaseToken)
            .param("productId", purchase.products.firstOrNull())
            .onSuccess { view?.onPurchaseResult(purchase, true, it) }
            .onError { _, message -> view?.onPurchaseResult(purchase, false, message) }
            .build().execute()
    }
}
