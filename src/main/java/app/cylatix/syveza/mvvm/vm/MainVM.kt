package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ImApi
import app.cylatix.syveza.entity.GameEntity
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.cylatix.syveza.mvvm.repository.RetrofitRepository
import com.example.common.base.mvvm.BaseVM
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * The main screen's data: the game entry (user/token/jwt/games) and the unread count of the
 * message tab, the IM conversations' unread messages plus the system messages' (im/notifData). The
 * conversations' count follows the IM service's recent contacts as messages arrive or are read.
 */
class MainVM : BaseVM() {

    private val repository = RetrofitRepository()
    private val imApi by lazy { repository.createService(ImApi::class.java) }
    private val game = MutableLiveData<GameEntity>()
    private val unread = MutableLiveData<Int>()
    private var conversationUnread = 0
    private var systemUnread = 0
    private val recentContactObserver = Observer<List<RecentContact>> { refreshConversationUnread() }

    init {
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentContactObserver, true)
    }

    override fun onCleared() {
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentContactObserver, false)
        super.onCleared()
    }

    fun gameData(): LiveData<GameEntity> = game

    fun unreadCount(): LiveData<Int> = unread

    fun fetchGame() {
        launch {
            val response = request { CommonRepository.getInstance().getGame() }
            if (response.isSuccess) response.data?.let { game.value = it }
        }
    }

    fun refresh() {
        refreshConversationUnread()
        refreshSystemUnread()
    }

    fun refreshConversationUnread() {
        conversationUnread = NIMClient.getService(MsgService::class.java).totalUnreadCount
        unread.value = conversationUnread + systemUnread
    }

    fun refreshSystemUnread() {
        launch {
            val response = request { repository.request { imApi.getImNotifData() } }
            if (response.isSuccess) {
                systemUnread = response.data?.systemMessage?.unreadCount ?: 0
                unread.value = conversationUnread + systemUnread
            }
        }
    }
}
