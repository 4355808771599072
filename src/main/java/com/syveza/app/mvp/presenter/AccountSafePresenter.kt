/*
 * Asks the backend for the account's login methods and binds a Google account by its id token.
 * Each answer reaches the view with a success flag plus either the response body or the error
 * message, so a single view method handles both outcomes.
 */
package com.syveza.app.mvp.presenter

import app.api.ApiPaths
import app.toast.ToastManager
import com.base.common.mvp.BasePresenter
import contract.ResultView
import http.HttpRequest

/** The account's login methods (phone, password, Google) and the Google binding. */
class AccountSafePresenter(view: ResultView) : BasePresenter<ResultView>(view) {

    fun getAccountSafeInfo() {
        HttpRequest.getInstance().get(ApiPaths.loginMethodPath)
            .onSuccess { view?.onAccountSafeInfo(true, it) }
            .onError { _, msg -> view?.onAccountSafeInfo(false, msg) }
            .build().execute()
    }

    fun bindGoogle(idToken: String?) {
        HttpRequest.getInstance().post(ApiPaths.googleLoginMethodPath)
            .param("idToken", idToken)
            .onSuccess { view?.onBindGoogleResult(true, it) }
            .onError { _, msg ->
                ToastManager.show(null, msg)
                view?.onBindGoogleResult(false, msg)
            }
            .build().execute()
    }
}
