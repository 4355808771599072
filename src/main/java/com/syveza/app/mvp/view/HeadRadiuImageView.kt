/*
 * A rounded avatar view that turns an IM account into its picture, from cached NIM user info or,
 * when that is missing, from a fetch whose callback loads the avatar.
 */
package com.syveza.app.mvp.view

import android.content.Context
import android.util.AttributeSet
import com.base.common.view.RadiuImageView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import image.ImageLoader

/** A rounded avatar of an IM account (the chat rows): the account's NIM user info gives the picture. */
class HeadRadiuImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RadiuImageView(context, attrs, defStyleAttr) {

    /**
     * The account last asked for. A fetch callback compares against it to tell whether the view
     * still shows that account, which matters when a recycled chat row is rebound.
     */
    private var currentAccount: String? = null

    /** Shows the account's avatar, fetching its user info when it is not cached. */
    fun setAccount(account: String?) {
        // Recorded before the empty check, so setting null also makes any pending fetch's result
        // be dropped.
        currentAccount = account
        if (account.isNullOrEmpty()) return
        val service = NIMClient.getService(UserService::class.java)
        service.getUserInfo(account)?.let {
            ImageLoader.loadAvatar(context, this, it.avatar)
            return
        }
        service.fetchUserInfo(listOf(account)).setCallback(object : RequestCallbackWrapper<MutableList<NimUserInfo?>?>() {
            override fun onResult(code: Int, result: MutableList<NimUserInfo?>?, exception: Throwable?) {
                // A reply for an account the view no longer shows is ignored. For example, after
                // fetching A and then calling setAccount(B), A's reply is discarded.
                if (currentAccount != account) return
                result?.firstOrNull()?.let { ImageLoader.loadAvatar(context, this@HeadRadiuImageView, it.avatar) }
            }
        })
    }
}
