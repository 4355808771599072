package com.syveza.app.mvp.presenter

import android.app.Activity
import app.api.ApiPaths
import app.toast.ToastManager
import com.base.common.mvp.BasePresenter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import contract.ChatView
import http.HttpRequest

/**
 * The chat screen's presenter: the history from the IM service, and from the backend the other
 * user (with their album), the intimacy with them, the gift list, the wallet, sending a gift and
 * translating a message.
 */
class IMPresenter(view: ChatView) : BasePresenter<ChatView>(view) {

    /** A page of the history before (QUERY_OLD) the anchor; a failed query gives an empty page. */
    fun queryHistory(anchor: IMMessage, direction: QueryDirectionEnum, limit: Int, asc: Boolean) {
        NIMClient.getService(MsgService::class.java).queryMessageListEx(anchor, direction, limit, asc)
            .setCallback(object : RequestCallback<List<IMMessage>> {
                override fun onSuccess(param: List<IMMessage>) {
                    view?.onHistoryMessages(param)
                }

                override fun onFailed(code: Int) {
                    view?.onHistoryMessages(emptyList())
                }

                override fun onException(exception: Throwable?) {
                    view?.onHistoryMessages(emptyList())
                }
            })
    }

    /** The other user's detail, then their album; both answers go to the view together. */
    fun getOtherUser(id: String, addCard: Boolean) {
        HttpRequest.getInstance().get(String.format(ApiPaths.userDetailPath, id))
            .onSuccess { user ->
                HttpRequest.getInstance().get("user/postImageList").param("userId", id)
                    .onSuccess { album -> view?.onOtherUserResult(user, album, addCard) }
                    .onError { _, _ -> view?.onOtherUserResult(user, null, addCard) }
                    .build().execute()
            }
            .build().execute()
    }

    fun loadChatPrice(id: String, isRefresh: Boolean) {
        HttpRequest.getInstance().get(String.format(ApiPaths.priceDetailPath, id))
            .onSuccess { view?.onChatPriceResult(true, it, isRefresh) }
            .onError { _, msg -> view?.onChatPriceResult(false, msg, isRefresh) }
            .build().execute()
    }

    /** The intimacy between the signed-in user and the user [id]. */
    fun getIntimacy(id: String) {
        HttpRequest.getInstance().get(String.format(ApiPaths.intimacyPath, id))
            .onSuccess { view?.onIntimacyResult(it) }
            .build().execute()
    }

    fun getGiftList() {
        HttpRequest.getInstance().get(ApiPaths.giftListPath)
            .onSuccess { view?.onGiftListResult(it) }
            .build().execute()
    }

    fun getWallet() {
        HttpRequest.getInstance().get(ApiPaths.walletPath)
            .onSuccess { view?.onWalletResult(it) }
            .build().execute()
    }

    /** Sends [count] of the gift to the user; a refusal (no coins...) shows its message. */
    fun sendGift(activity: Activity, toUserId: String, giftId: Int, count: Int) {
        HttpRequest.getInstance().post(ApiPaths.giftSendPath)
            .param("toUserId", toUserId).param("giftId", giftId).param("count", count)
            .onSuccess { view?.onGiftSent(it, giftId) }
            .onError { _, msg -> ToastManager.show(activity, msg) }
            .build().execute()
    }

    fun translate(content: String?, position: Int) {
        HttpRequest.getInstance().post(ApiPaths.dataTranslatePath).param("text", content)
            .onSuccess { view?.onTranslateResult(true, it, position) }
            .onError { _, msg -> view?.onTranslateResult(false, msg, position) }
            .build().execute()
    }
}
