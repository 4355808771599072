package contract

import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * The view of the chat presenters: the chat screen (IMPresenter), the conversation list
 * (MessagePresenter) and the notification lists (InteractiveMessagePresenter) each take the
 * answers meant for them; the others are left empty.
 */
interface ChatView {
    // IMPresenter
    fun onHistoryMessages(messageList: List<IMMessage>) {}
    fun onOtherUserResult(response: String, album: String?, addCard: Boolean) {}
    fun onChatPriceResult(isSuccess: Boolean, response: String, isRefresh: Boolean) {}
    fun onIntimacyResult(response: String) {}
    fun onGiftListResult(response: String) {}
    fun onGiftSent(response: String, index: Int) {}
    fun onWalletResult(response: String) {}
    fun onTranslateResult(success: Boolean, response: String, position: Int) {}

    // MessagePresenter
    fun onSystemMessageInfoResult(success: Boolean, response: String) {}
    fun setRecentContactList(success: Boolean, recentContactList: MutableList<RecentContact>) {}
    fun showActiveBanner(success: Boolean, response: String) {}
    fun loadCachedSystemInfo() {}

    // InteractiveMessagePresenter
    fun onSuccess(success: Boolean, response: String) {}
    fun onCallback(response: Boolean?, type: Int, eventKey: String?) {}
    fun onNotify(eventKey: String) {}
    fun onTranslated(success: Boolean, response: String, position: Int) {}
}
