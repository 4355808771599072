/*
 * Wraps the NIM SDK's message, user and message-observer services behind one shared object, so
 * callers reach them without calling NIMClient.getService themselves. Each service is looked up
 * lazily on first use. Some methods return the SDK's result directly. fetchUserInfo,
 * fetchUserInfo2 and queryRecentContacts2 instead turn the SDK's RequestCallback into Kotlin
 * lambdas. Instances come only from getInstance, since the constructor is private.
 */
package app.cylatix.syveza.mvvm.repository

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

class NIMRepository private constructor() {

    /**
     * The lazy lookup delays getService until a method first needs the message service, so
     * creating the repository does not touch NIMClient.
     */
    private val mMsgService by lazy {
        NIMClient.getService(MsgService::class.java)
    }
    private val mUserService by lazy {
        NIMClient.getService(UserService::class.java)
    }
    private val mMsgServiceObserve by lazy {
        NIMClient.getService(MsgServiceObserve::class.java)
    }

    fun clearMsgDatabase2(clearAll: Boolean) = mMsgService.clearMsgDatabase(clearAll)

    /**
     * Returns the query result directly with no callback, so the caller waits for it; the list may
     * be null.
     */
    fun getMessageListByUuids(uuids: List<String>): List<IMMessage>? = mMsgService.queryMessageListByUuidBlock(uuids)


    /**
     * The register flag is passed as given: true subscribes the observer to recent-contact
     * changes, and false with the same observer removes it.
     */
    fun observeRecentContacts(
        observer: Observer<List<RecentContact>?>,
        register: Boolean,
    ) = mMsgServiceObserve.observeRecentContact(observer, register)

    fun getUserInfo2(account: String): NimUserInfo? = mUserService.getUserInfo(account)

    fun getTotalUnreadCount2(): Int = mMsgService.totalUnreadCount

    /**
     * Asks the SDK for the profiles of several accounts. onFail receives either a failure code
     * with a null Throwable, or a null code with the exception, and by default ignores both.
     */
    fun fetchUserInfo(
        accounts: List<String>,
        onSuccess: (List<NimUserInfo?>?) -> Unit,
        onFail: (Int?, Throwable?) -> Unit = { _, _ -> },
    ) {
        mUserService.fetchUserInfo(accounts)
            .setCallback(object : RequestCallback<List<NimUserInfo?>?> {
                override fun onSuccess(param: List<NimUserInfo?>?) {
                    onSuccess(param)
                }

                override fun onFailed(code: Int) {
                    onFail(code, null)
                }

                override fun onException(exception: Throwable?) {
                    onFail(null, exception)
                }

            })
    }

    /**
     * A failure code and an exception are both reported as callback(null). A null list therefore
     * cannot tell the caller which of these happened, or whether the SDK succeeded with null.
     */
    fun queryRecentContacts2(
        contact: RecentContact?,
        directionEnum: QueryDirectionEnum,
        limit: Int,
        callback: (List<RecentContact>?) -> Unit,
    ) {
        mMsgService.queryRecentContacts(contact, directionEnum, limit).setCallback(object :
            RequestCallback<List<RecentContact>> {
            override fun onFailed(p0: Int) {
                callback(null)
            }

            override fun onSuccess(p0: List<RecentContact>?) {
                callback(p0)
            }

            override fun onException(p0: Throwable?) {
                callback(null)
            }
        })
    }




    fun removeStickTopSession2(
        sessionId: String,
        sessionType: SessionTypeEnum,
        custom: String?,
    ) = mMsgService.removeStickTopSession(sessionId, sessionType, custom)

    /**
     * Single-account form of fetchUserInfo: the account is wrapped in a one-element list, and
     * onFail has no default, so the caller must handle errors.
     */
    fun fetchUserInfo2(
        account: String,
        onSuccess: (List<NimUserInfo>?) -> Unit,
        onFail: (Int?, Throwable?) -> Unit,
    ) {
        mUserService.fetchUserInfo(listOf(account)).setCallback(object : RequestCallback<List<NimUserInfo>?> {
            override fun onSuccess(result: List<NimUserInfo>?) {
                onSuccess(result)
            }

            override fun onFailed(code: Int) {
                onFail(code, null)
            }

            override fun onException(exception: Throwable?) {
                onFail(null, exception)
            }

        })
    }

    /**
     * Returns the pinned sessions directly rather than through a callback.
     */
    fun queryStickTopSessions(): List<StickTopSessionInfo>? = mMsgService.queryStickTopSessionBlock()


    companion object {
        private var instance: NIMRepository? = null
        // Double-checked creation: the outer null test skips the lock once an instance exists. The
        // inner test stops two threads that both passed the outer test from each creating an
        // instance.
        fun getInstance(): NIMRepository {
            if (instance == null) {
                synchronized(NIMRepository::class.java) {
                    if (instance == null) instance = NIMRepository()
                }
            }
            // The !! cannot fail here, because the branch above assigns instance whenever it was
            // null.
            return instance!!
        }
    }



}
