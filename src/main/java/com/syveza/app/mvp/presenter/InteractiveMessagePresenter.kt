/*
 * Serves the notification lists. loadList fetches a page by list type, using updatedAt as the
 * paging cursor, and translate sends a row's text for translation. Both pass a success flag with
 * the body or error message to the view.
 */
package com.syveza.app.mvp.presenter

import app.api.ApiPaths
import com.base.common.mvp.BasePresenter
import contract.ChatView
import http.HttpRequest

/** The notification lists' presenter: a page of a list, and translating a row's content. */
class InteractiveMessagePresenter(view: ChatView) : BasePresenter<ChatView>(view) {

    /** The page of list [type] after [updatedAt] (the first page when it is empty). */
    fun loadList(type: Int, updatedAt: String) {
        HttpRequest.getInstance().get(ApiPaths.notifListPath).param("type", type).param("updatedAt", updatedAt)
            .onSuccess { view?.onSuccess(true, it) }
            .onError { _, msg -> view?.onSuccess(false, msg) }
            .build().execute()
    }

    fun translate(content: String?, position: Int) {
        // The position comes back untouched so the answer can be matched to its row.
        HttpRequest.getInstance().post(ApiPaths.dataTranslatePath).param("text", content)
            .onSuccess { view?.onTranslated(true, it, position) }
            .onError { _, msg -> view?.onTranslated(false, msg, position) }
            .build().execute()
    }
}
