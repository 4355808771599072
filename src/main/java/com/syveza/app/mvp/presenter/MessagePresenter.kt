/*
 * Feeds the conversation list. Recent contacts come from the NIM MsgService through a callback,
 * while the active-user banner and the system-message summary come from the backend. The summary
 * is also kept in SystemInfoCache and posted on the "system_message_unread" bus, so other
 * observers get it without making their own request.
 */
package com.syveza.app.mvp.presenter

import app.api.ApiPaths
import app.cylatix.syveza.bus.LiveDataBus
import cache.SystemInfoCache
import com.base.common.mvp.BasePresenter
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.syveza.app.mvp.bean.MessageSystemBean
import contract.ChatView
import http.HttpRequest

/**
 * The conversation list's presenter: recent contacts from the IM service, the active users and
 * the system-message summary from the backend.
 */
class MessagePresenter(view: ChatView) : BasePresenter<ChatView>(view) {

    /** The summary goes to the view, to the cache and on the bus the list's entry observes. */
    fun loadSystemMessageInfo() {
        HttpRequest.getInstance().get(ApiPaths.imNotifDataPath)
            .onSuccess {
                // The cache is written before the bus and the view are told, so anything they
                // trigger reads the new summary.
                SystemInfoCache.getInstance().setSystemInfo(it)
                // The summary is parsed with a new Gson into MessageSystemBean each time;
                // postValue can be called from any thread.
                LiveDataBus.with("system_message_unread").postValue(Gson().fromJson(it, MessageSystemBean::class.java))
                view?.onSystemMessageInfoResult(true, it)
            }
            .onError { _, msg -> view?.onSystemMessageInfoResult(false, msg) }
            .build().execute()
    }

    fun loadActiveUsers() {
        HttpRequest.getInstance().get(ApiPaths.userActiveListPath)
            .onSuccess { view?.showActiveBanner(true, it) }
            .onError { _, msg -> view?.showActiveBanner(false, msg) }
            .build().execute()
    }

    /** Up to [limit] recent contacts older (QUERY_OLD) than the anchor, newest first. */
    fun loadRecentContacts(anchor: RecentContact?, direction: QueryDirectionEnum, limit: Int) {
        NIMClient.getService(MsgService::class.java).queryRecentContacts(anchor, direction, limit)
            .setCallback(object : RequestCallback<List<RecentContact>> {
                override fun onSuccess(param: List<RecentContact>) {
                    // The result is copied into a mutable list for the view.
                    view?.setRecentContactList(true, param.toMutableList())
                }

                override fun onFailed(code: Int) {
                    // Failure and exception both give a fresh empty list with false, which
                    // separates them from an empty success.
                    view?.setRecentContactList(false, ArrayList())
                }

                override fun onException(exception: Throwable?) {
                    view?.setRecentContactList(false, ArrayList())
                }
            })
    }
}
