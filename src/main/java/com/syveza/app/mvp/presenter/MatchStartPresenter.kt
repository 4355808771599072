/*
 * Starts and stops random matching at the backend, reporting each result to the view with a
 * success flag.
 */
package com.syveza.app.mvp.presenter

import app.api.ApiPaths
import com.base.common.mvp.BasePresenter
import f5.MatchView
import http.HttpRequest
import util.JsonUtil

/** Starts and stops random matching at the backend. */
class MatchStartPresenter(view: MatchView) : BasePresenter<MatchView>(view) {

    fun startMatch() {
        HttpRequest.getInstance().post(ApiPaths.matchStartPath)
            .param("type", 1)
            .onSuccess { view?.onMatchResult(true, it) }
            .onError { code, message -> view?.onMatchResult(false, JsonUtil.toJson(mapOf("code" to code, "msg" to message))) }
            .build().execute()
    }

    fun stopMatch() {
        HttpRequest.getInstance().post(ApiPaths.matchStopPath)
            .onSuccess { view?.onCloseResponse(true, it) }
            .onError { _, message -> view?.onCloseResponse(false, message) }
            .build().execute()
    }
}
