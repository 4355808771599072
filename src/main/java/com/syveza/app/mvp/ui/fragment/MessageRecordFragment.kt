/*
 * Shows the user's recent chat conversations with pinned sessions kept ahead of the rest, under a
 * header that holds an interactive-messages entry, an AI conversation entry and a strip of active
 * users. Lazy load and pull-to-refresh ask the presenter for system info, active users and the
 * first page of recent contacts. The presenter answers through setRecentContactList and
 * showActiveBanner. A chat SDK observer and EventBus events (pin, unpin, delete) then edit the
 * same adapter list in place, so every path relies on pinned rows forming the head of that list.
 * The binding comes from createView and the adapter from initView, and the observers registered in
 * initView are removed in onDestroyView.
 */
package com.syveza.app.mvp.ui.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.call.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.util.Navigator
import base.BaseMvpFragment
import image.ImageLoader
import cache.SystemInfoCache
import com.base.common.util.event.Event
import com.base.common.view.CircleImageView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syveza.app.mvp.bean.MessageActiveBean
import com.syveza.app.mvp.bean.MessageSystemBean
import com.syveza.app.mvp.presenter.MessagePresenter
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.activity.InteractiveMessageActivity
import com.syveza.app.mvp.ui.adapter.MessageAdapter
import com.syveza.app.mvp.view.dialog.ActionSheetDialog
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import contract.ChatView
import app.ui.binding.CommunityRecommendBinding
import eventbus.EventBus
import util.InfoListUtils
import util.JsonUtil
import util.ResUtil
import app.toast.ToastManager

class MessageRecordFragment : BaseMvpFragment<MessagePresenter>(), ChatView {
    /**
     * Size of each recent-contact query. A page that returns fewer rows than this is treated as
     * the last one.
     */
    private val pageSize = 100
    /**
     * Zero means the next setRecentContactList result is a first page that replaces the list.
     * Load-more sets it to the current row count, so that result is appended instead.
     */
    private var loadedCount = 0
    /**
     * The interactive-messages row inside the header. The system_message_unread bus observer
     * writes its preview text, time and unread badge.
     */
    private var entryView: View? = null
    private lateinit var mViewBinding: CommunityRecommendBinding
    private lateinit var messageAdapter: MessageAdapter
    private var headerView: View? = null
    /**
     * Holds only the animator most recently started in showActiveBanner; onDestroyView cancels
     * this one.
     */
    private var alphaAnimator: ObjectAnimator? = null
    override fun onViewCreated(rootView: View) {}

    /**
     * Reads the cached system info as a string and forwards it to onSystemMessageInfo as a
     * success, only when the string is not empty.
     */
    override fun loadCachedSystemInfo() {
        val messageSystemInfo = InfoListUtils.toStr(SystemInfoCache.getInstance().getSystemInfo())
        if (InfoListUtils.isNotEmpty(messageSystemInfo)) {
            onSystemMessageInfo(true, messageSystemInfo)
        }
    }

    /**
     * Starts the same three loads as pull-to-refresh. The recent-contact query always asks for the
     * first page.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        presenter.loadSystemMessageInfo()
        presenter.loadActiveUsers()
        queryRecentContacts()
    }

    /**
     * The adapter must exist before addHeaderView runs, because that method attaches the header to
     * it. Touching the lateinit field earlier would throw.
     */
    override fun initView(rootView: View) {
        messageAdapter = MessageAdapter()
        val manager = LinearLayoutManager(activity)
        mViewBinding.rvCommRecom.setLayoutManager(manager)
        mViewBinding.rvCommRecom.setAdapter(messageAdapter)
        // Keeps the header visible while the empty layout is shown, so the entries stay reachable
        // with no conversations.
        messageAdapter.headerWithEmptyEnable = true
        addHeaderView()
        //设置列表item属性
        messageAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            if (position >= messageAdapter.data.size) return@OnItemClickListener
            // Opens the chat screen for the tapped row, passing its contactId under the key
            // imUsername.
            val bundle = Bundle()
            bundle.putString("imUsername", messageAdapter.data[position].contactId)
            launchActivity(IMActivity::class.java, bundle)
        })

        messageAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Only the child with id gg reacts: it opens the chat for that row's contactId.
                R.id.gg -> Navigator.openIM(requireContext(), messageAdapter.data[position].contactId)
                else -> {}
            }
        }
        // A long press shows a one-item action sheet. Returning true consumes the press so the
        // normal item click does not also fire.
        messageAdapter.setOnItemLongClickListener { adapter, view, position ->
            var dialog = ActionSheetDialog(context as FragmentActivity)
            var items = ArrayList<String>().apply {
                add(ResUtil.getString(context, R.string.a2l))
            }
            dialog.setItems(items)
            dialog.show()
            dialog.setOnItemClickListener { parent, view, position1 ->
                if(position1 == 0){
                    // deleteConversation reads data[position], so it has to run before the row is
                    // removed from the adapter.
                    deleteConversation(position)
                    messageAdapter.remove(position)
                    // Removing the last row switches the list to the empty layout.
                    if(messageAdapter.data.size == 0){
                        messageAdapter.setEmptyView(R.layout.r2)
                    }
                    EventBus.post(Event("update_message_conversation", null))
                }
            }
            true
        }
        // Only a full first page (at least pageSize rows) can have older contacts to fetch. For
        // example, 40 rows end loading at once, while 100 rows query older contacts using the last
        // row as the anchor. Setting loadedCount above zero routes the result to the append
        // branch.
        messageAdapter.loadMoreModule.setOnLoadMoreListener {
            loadedCount = messageAdapter.data.size
            if (loadedCount >= pageSize) {
                presenter.loadRecentContacts(this@MessageRecordFragment.lastContact, QueryDirectionEnum.QUERY_OLD, pageSize)
            } else {
                messageAdapter.loadMoreModule.loadMoreEnd(true)
            }
        }
        // Repeats the lazy-load requests. The spinner stops either in setRecentContactList for a
        // first page or in the system_message_unread observer.
        mViewBinding.srlCommRecom.setOnRefreshListener {
            presenter.loadSystemMessageInfo()
            presenter.loadActiveUsers()
            queryRecentContacts()
        }
        // These registrations are undone in onDestroyView with false.
        observeRecentContacts(true)
        registerObservers(true)
    }

    /**
     * For each changed contact, places it so that the pinned block, taken as the first topNum
     * rows, stays ahead of unpinned rows. topNum is read from the SDK's pinned list for every
     * message.
     */
    private val recentContactObserver = Observer { messages: List<RecentContact> ->
        for (message in messages) {
            val messageService = NIMClient.getService(MsgService::class.java)
            val topNum = messageService.queryStickTopSessionBlock().size
            val count = messageAdapter.data.size

            // A pinned contact is searched for only among the first topNum rows. It replaces row 0
            // in place. If found lower down and newer than row 0, it moves to the top; otherwise
            // it is updated where it is. If it is not found, it is inserted at the top.
            if (messageService.isStickTopSession(message.contactId, message.sessionType)) {
                var index = -1
                for (i in 0 until topNum) {
                    if (i < count && messageAdapter.data[i].contactId == message.contactId) {
                        index = i
                        break
                    }
                }

                if (index > -1) {
                    if (index == 0) {
                        messageAdapter.setData(index, message)
                    } else {
                        if (message.time > messageAdapter.data[0].time) {
                            messageAdapter.remove(index)
                            messageAdapter.addData(0, message)
                        } else {
                            messageAdapter.setData(index, message)
                        }
                    }
                } else {
                    messageAdapter.addData(0, message)
                }
            } else {
                // An unpinned contact is searched for from topNum onward. For example, with topNum
                // 2 and five rows, a newer message for the contact at index 4 is removed there and
                // reinserted at index 2. An unknown contact goes to index 2, or is appended when
                // no unpinned rows exist.
                var index = -1
                for (i in topNum until count) {
                    if (i < count && messageAdapter.data[i].contactId == message.contactId) {
                        index = i
                        break
                    }
                }

                if (index > -1) {
                    if (index == topNum) {
                        if (count > topNum) {
                            messageAdapter.setData(topNum, message)
                        } else {
                            messageAdapter.addData(message)
                        }
                    } else {
                        // Compares against the contact's own old row rather than the head row. An
                        // update that is not newer keeps its position.
                        if (message.time > messageAdapter.data[index].time) {
                            messageAdapter.remove(index)
                            if (count > topNum) {
                                messageAdapter.addData(topNum, message)
                            } else {
                                messageAdapter.addData(message)
                            }
                        } else {
                            messageAdapter.setData(index, message)
                        }
                    }
                } else {
                    if (count > topNum) {
                        messageAdapter.addData(topNum, message)
                    } else {
                        messageAdapter.addData(message)
                    }
                }
            }
        }

        // Once any row exists, footer views are dropped.
        if(messageAdapter.data.size > 0){
            messageAdapter.removeAllFooterView()
        }
    }

    /**
     * Sets the lateinit binding that initView and every later view access depend on.
     */
    override fun createView(): View {
        mViewBinding  = CommunityRecommendBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun createPresenter(): MessagePresenter {
        return MessagePresenter(this)
    }

    /**
     * Resetting loadedCount makes the result replace the whole list. The anchor is an empty P2P
     * contact whose time is 100 ms past the current clock, used with QUERY_OLD for pageSize rows.
     */
    fun queryRecentContacts() {
        loadedCount = 0
        val recent = NIMClient.getService(MsgService::class.java)
            .createEmptyRecentContact(null, SessionTypeEnum.P2P, 0, System.currentTimeMillis() + 100, false)
        presenter.loadRecentContacts(recent, QueryDirectionEnum.QUERY_OLD, pageSize)
    }


    override fun onSystemMessageInfoResult(success: Boolean, response: String) {
        onSystemMessageInfo(success, response)
    }

    /**
     * The presenter's callback for both first-page and load-more queries. loadedCount tells the
     * two apart.
     */
    override fun setRecentContactList(
        success: Boolean,
        recentContactList: MutableList<RecentContact>
    )
    {
        // Computed before pinned rows are filtered out, so removing pinned duplicates cannot make
        // a full page look like the last one.
        val loadOver = recentContactList.size < pageSize
        // A failure stops the refresh spinner for a first page, or marks load-more as failed.
        if (!success) {
            if (loadedCount == 0) {
                mViewBinding.srlCommRecom.finishRefresh()
            } else {
                messageAdapter.loadMoreModule.loadMoreFail()
            }
            return
        }

        // For a first page, the pinned sessions are rebuilt from the SDK's pinned list rather than
        // taken from the fetched page.
        if (loadedCount == 0) {
            //置顶会话
            val stickList = NIMClient.getService(MsgService::class.java).queryStickTopSessionBlock()
            // Each pinned session uses its stored recent contact, or an empty contact stamped with
            // the current time when none exists. They are sorted newest first. For example, pinned
            // A (time 5) and B (time 9) with page [C, A, D] give [B, A, C, D].
            if(stickList.size > 0){

                //需要放到前面
                val resultList = ArrayList<RecentContact>()

                stickList.forEach {
                    val con = NIMClient.getService(MsgService::class.java)
                        .queryRecentContact(it.sessionId,it.sessionType)
                    if(con != null){
                        resultList.add(
                            con
                        )
                    }else{
                        resultList.add(
                            NIMClient.getService(MsgService::class.java).createEmptyRecentContact(
                                it.sessionId,
                                it.sessionType,
                                0,
                                System.currentTimeMillis(),
                                false
                            )
                        )
                    }
                }
                resultList.sortWith(Comparator { a, b -> b.time.compareTo(a.time) })
                messageAdapter.setNewData(resultList)

                //删除重复
                val iter = recentContactList.iterator()
                // Drops pinned contacts from the fetched page, because they are already at the
                // head.
                while (iter.hasNext()) {
                    val con = iter.next()
                    val isTop = NIMClient.getService(MsgService::class.java).isStickTopSession(con?.contactId,con?.sessionType)
                    if (isTop) iter.remove()
                }
                messageAdapter.addData(recentContactList)
            }else{
                messageAdapter.setNewData(recentContactList)
            }
            if(messageAdapter.footerLayoutCount > 0){
                messageAdapter.removeAllFooterView()
            }
            // Checked after pinned rows were filtered from the page.
            if(recentContactList.size == 0){
                messageAdapter.setEmptyView(R.layout.r2)
            }
            mViewBinding.srlCommRecom.finishRefresh()
        } else {
            //检查重复是否有置顶的
            val iter = recentContactList.iterator()
            // Later pages may still contain pinned contacts, which already sit in the head block.
            while (iter.hasNext()) {
                val con = iter.next()
                val isTop = NIMClient.getService(MsgService::class.java).isStickTopSession(con?.contactId,con?.sessionType)
                if (isTop) iter.remove()
            }
            messageAdapter.addData(recentContactList)
        }

        // loadMoreEnd(true) ends paging and hides the end-of-list view.
        if (loadOver) {
            messageAdapter.loadMoreModule.loadMoreEnd(true)
        } else {
            messageAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Needs headerView from addHeaderView. On success, the strip container is cleared and rebuilt
     * with one row per active user. An empty or failed result hides the strip and the view with id
     * apn.
     */
    override fun showActiveBanner(
        success: Boolean,
        response: String
    ) {
        if (success) {
            headerView!!.findViewById<LinearLayout>(R.id.t1)?.removeAllViews()
            headerView!!.findViewById<HorizontalScrollView>(R.id.mz)?.visibility = View.VISIBLE
            headerView!!.findViewById<View>(R.id.apn)?.visibility = View.VISIBLE
            val list: MessageActiveBean? =
                JsonUtil.fromJson(response, MessageActiveBean::class.java)
            // A missing bean, data or list counts as zero users, which hides the strip.
            val count = list?.data?.list?.size    ?: 0
            if (count > 0) {
                list?.data?.list?.forEach  {
                    val double_view = View.inflate(context, R.layout.t4, null)
                    val active = double_view.findViewById<View>(R.id.apm)
                    val avatar = double_view.findViewById<CircleImageView>(R.id.gj)
                    val countryIv = double_view.findViewById<CircleImageView>(R.id.gk)
                    val nickname = double_view.findViewById<TextView>(R.id.a7b)

                    ImageLoader.load(context, avatar, it.user?.avatar)
                    nickname.setText(it.user?.nickname)
                    // The region icon is set only when getRegionIv returns a resource.
                    it.user?.getRegionIv(context as FragmentActivity)?.let { it1 ->
                        countryIv.setImageResource(
                            it1
                        )
                    }
                    double_view.setOnClickListener { v: View? ->
                        Navigator.openIM(
                            requireContext(),
                            it.user?.imUsername
                        )
                    }
                    // Pulses the active marker from opaque to clear and back every 2000 ms,
                    // forever. The field keeps only the last user's animator.
                    alphaAnimator = ObjectAnimator.ofFloat(active, "alpha", 1f, 0f, 1f)
                    alphaAnimator?.setDuration(2000)
                    alphaAnimator?.repeatCount = ObjectAnimator.INFINITE
                    alphaAnimator?.start()
                    headerView!!.findViewById<LinearLayout>(R.id.t1)?.addView(double_view)
                }
            } else {
                headerView!!.findViewById<HorizontalScrollView>(R.id.mz)?.visibility = View.GONE
                headerView!!.findViewById<View>(R.id.apn)?.visibility = View.GONE
            }
        } else {
            headerView!!.findViewById<HorizontalScrollView>(R.id.mz)?.visibility = View.GONE
            headerView!!.findViewById<View>(R.id.apn)?.visibility = View.GONE
        }
    }

    /**
     * The same observer instance is passed for true and false, so unregistering matches the
     * earlier registration.
     */
    fun observeRecentContacts(register: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeRecentContact(recentContactObserver, register)
    }

    /**
     * The deletion observer only posts update_message_conversation. It is passed with the register
     * flag on every call.
     */
    fun registerObservers(register: Boolean){
        //删除会话的监听
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContactDeleted({
            EventBus.post(Event("update_message_conversation", null))
        },register)
        // The bus observer is bound to the view's lifecycle, which removes it; only registering adds it.
        if (!register) return
        // The observer fills the header entry from the unread system-message bean and stops any
        // running refresh.
        var systemMessageData = LiveDataBus.with("system_message_unread", MessageSystemBean::class.java)
        systemMessageData.observe(viewLifecycleOwner,{
            mViewBinding.srlCommRecom.finishRefresh()
            var message = entryView!!.findViewById<TextView>(R.id.a6e)
            var time = entryView!!.findViewById<TextView>(R.id.a9y)
            var number = entryView!!.findViewById<TextView>(R.id.a_g)
            if(InfoListUtils.isNotEmpty(it.data?.systemMessage?.content)){
                message.text = it.data?.systemMessage?.content
            }else{
                message.setText(R.string.a5p)
            }
            if(InfoListUtils.isNotEmpty(it.data?.systemMessage?.updatedAt)){
                time.visibility = View.VISIBLE
                time.text = it.data?.systemMessage?.updateTime
            }else{
                time.visibility = View.GONE
            }
            // The badge is hidden at zero or below and capped in text: 7 shows "7", while 150
            // shows "99+".
            if((it.data?.systemMessage?.unreadCount ?: 0) <= 0){
                number.visibility = View.GONE
            }else{
                number.visibility = View.VISIBLE
                if((it.data?.systemMessage?.unreadCount ?: 0) > 99){
                    number.text = "99+"
                }else{
                    number.text = it.data?.systemMessage?.unreadCount.toString()
                }
            }
        })
    }

    /**
     * Observers and the animator are released before the base class tears down the view.
     */
    override fun onDestroyView() {
        registerObservers(false)
        observeRecentContacts(false)
        alphaAnimator?.cancel()
        super.onDestroyView()
    }

    /**
     * Builds the header from layout s9 and adds two rows from layout s_ into its container ti.
     * Both rows hide their go and q5 views and share one 80 dp high LayoutParams.
     */
    fun addHeaderView() {
        headerView = View.inflate(context, R.layout.s9, null)
        val active = headerView!!.findViewById<LinearLayout>(R.id.ti)
        // Clears the container so that it holds only the two rows added below.
        active.removeAllViews()
        entryView =  View.inflate(context, R.layout.s_, null)
        entryView!!.findViewById<CircleImageView>(R.id.gg).setImageResource(
            R.mipmap.ey
        )
        entryView!!.findViewById<CircleImageView>(R.id.go).visibility = View.GONE
        entryView!!.findViewById<ImageView>(R.id.q5).visibility = View.GONE

        entryView!!.findViewById<TextView>(R.id.a8k).setText(R.string.a81)

        // Opens the interactive messages screen with selectPage set to 1.
        entryView!!.setOnClickListener { v: View? ->
            val bundle = Bundle()
            bundle.putInt("selectPage", 1)
            launchActivity(InteractiveMessageActivity::class.java, bundle)
        }

        val param = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ResUtil.dp2px(context as FragmentActivity,80f)
        );
        entryView!!.setLayoutParams(param)
        active.addView(entryView)
        // The AI characters' entry, made as the interactive messages entry above
        val aiEntry = View.inflate(context, R.layout.s_, null)
        aiEntry.findViewById<CircleImageView>(R.id.gg).setImageResource(R.mipmap.ag)
        aiEntry.findViewById<CircleImageView>(R.id.go).visibility = View.GONE
        aiEntry.findViewById<ImageView>(R.id.q5).visibility = View.GONE
        aiEntry.findViewById<TextView>(R.id.a8k).setText(R.string.ai_conversation_title)
        aiEntry.setOnClickListener { Navigator.openAIConversation(requireContext()) }
        aiEntry.setLayoutParams(param)
        active.addView(aiEntry)
        messageAdapter.setHeaderView(headerView!!)
    }

    /**
     * The last adapter row, or null for an empty list. Load-more uses it as the anchor for
     * fetching older contacts.
     */
    val lastContact: RecentContact?
        get() {
            return if (messageAdapter.data.size == 0) null else messageAdapter.data
                .get(messageAdapter.data.size - 1)
        }

    //删除会话
    fun deleteConversation(index: Int){
        // Out-of-range indexes do nothing. Otherwise the contact is deleted locally and remotely,
        // its chat history is cleared, and it is unpinned if pinned. The long-click handler posts
        // update_message_conversation again after this method posts it.
        if(index >= messageAdapter.data.size){ return }
        var service = NIMClient.getService(MsgService::class.java)
        val con = messageAdapter.data[index]
         service.deleteRecentContact(
            con.contactId, con.sessionType , DeleteTypeEnum.LOCAL_AND_REMOTE ,true)
        service.clearChattingHistory(con.contactId, con.sessionType)
        val isTop = service.isStickTopSession(con.contactId,con.sessionType)
        if(isTop){
            service.removeStickTopSession(con.contactId,con.sessionType, null)
        }
        EventBus.post(Event("update_message_conversation", null))
    }

    /**
     * Handles pin, unpin and delete events. The pin and unpin event data must be a contact id
     * String, or the cast throws.
     */
    override fun receiverEvent(event: Event<*>) {
        when (event.getKey()) {
            "recent_top" -> {
                val accid: String = event.getData() as String
                val messageService = NIMClient.getService(MsgService::class.java)
                // Pinning an already pinned P2P session does nothing.
                if(messageService.isStickTopSession(accid, SessionTypeEnum.P2P)){
                    return
                }
                // Uses the contact's existing row when there is one. Otherwise it makes an empty
                // P2P contact timestamped now, so the pinned session can still be shown.
                var recentContact: RecentContact? = null
                messageAdapter.data.forEach{
                    if(it.contactId.equals(accid)){
                        recentContact = it
                       return@forEach
                    }
                }
                if (recentContact == null) {
                    recentContact = NIMClient.getService(MsgService::class.java).createEmptyRecentContact(
                        accid,
                        SessionTypeEnum.P2P,
                        0,
                        System.currentTimeMillis(),
                        false
                    )
                }
                // The list is changed only in the success callback, after the SDK confirms the
                // pin.
                messageService.addStickTopSession(recentContact?.contactId, recentContact?.sessionType, null).setCallback(object : RequestCallback<StickTopSessionInfo> {
                    override fun onSuccess(info: StickTopSessionInfo) {
                        ToastManager.show(context, R.string.a8c)
                        // Removes the newly pinned contact's old row, wherever it was.
                        val index = messageAdapter.data.indexOf(recentContact)
                        if (index >= 0){
                            messageAdapter.remove(index)
                        }
                        // Strips rows from the head while they are pinned and stops at the first
                        // unpinned row. This relies on pinned rows forming the head block.
                        val iter = messageAdapter.data.iterator()
                        while (iter.hasNext()) {
                            val con = iter.next()
                            val isTop = messageService.isStickTopSession(con.contactId,con.sessionType)
                            if (isTop) iter.remove() else break
                        }
                        // Resubmits the trimmed data so the adapter redraws.
                        messageAdapter.setNewData(messageAdapter.data)
                        //需要放到前面
                        val resultList = ArrayList<RecentContact>()

                        // Rebuilds the whole pinned block from the SDK, newest first, and inserts
                        // it at index 0. For example, [P1, P2, C, X, D] pinning X becomes the
                        // sorted block of P1, P2 and X, followed by C and D.
                        messageService.queryStickTopSessionBlock().forEach {
                            val con = messageService.queryRecentContact(
                                it.sessionId,
                                it.sessionType
                            ) ?: messageService.createEmptyRecentContact(
                                it.sessionId,
                                it.sessionType,
                                0,
                                System.currentTimeMillis(),
                                false
                            )
                            resultList.add(con)
                        }
                        resultList.sortWith(Comparator { a, b -> b.time.compareTo(a.time) })
                        messageAdapter.addData(0,resultList)
                    }
                    override fun onFailed(code: Int) {
                        ToastManager.show(context, R.string.a8b)
                    }
                    override fun onException(exception: Throwable) {
                        ToastManager.show(context, R.string.a8a)
                        android.util.Log.e("TAG", "置顶报错",exception)
                    }
                })
            }
            "recent_top_cancel" -> {
                var accid = event.getData() as String
                val messageService = NIMClient.getService(MsgService::class.java)
                // Unpinning a session that is not pinned does nothing.
                if(!messageService.isStickTopSession(accid, SessionTypeEnum.P2P)){
                    return
                }
                var recentContact: RecentContact? = null
                messageAdapter.data.forEach{
                    if(it.contactId.equals(accid)){
                        recentContact = it
                        return@forEach
                    }
                }
                // Falls back to the event's id as a P2P session when the contact has no row.
                messageService.removeStickTopSession(recentContact?.contactId ?: accid,
                    recentContact?.sessionType ?: SessionTypeEnum.P2P, null)
                    .setCallback(object : RequestCallback<Void> {
                        override fun onSuccess(v: Void?) {
                            ToastManager.show(context, R.string.a6f)
                            // The list is reordered only when the contact has a row. The pinned
                            // rows keep their order, and the unpinned rows, now including this
                            // contact, are sorted newest first. For example, [A*, B*, C(3), D(1)]
                            // unpinning B(2) gives [A*, C, B, D].
                            val index = messageAdapter.data.indexOf(recentContact)
                            if(index >= 0){
                                val topList = ArrayList<RecentContact>()
                                val commonList = ArrayList<RecentContact>()
                                val cancelSeconContact = messageAdapter.data[index]
                                messageAdapter.data.removeAt(index)
                                for (i in 0 until messageAdapter.data.size) {
                                    val con = messageAdapter.data[i]
                                    if(messageService.isStickTopSession(con.contactId,con.sessionType)){
                                        topList.add(con)
                                    }else{
                                        commonList.add(con)
                                    }
                                }
                                commonList.add(cancelSeconContact)
                                commonList.sortWith(Comparator { a, b -> b.time.compareTo(a.time) })
                                messageAdapter.setNewData(topList)
                                messageAdapter.addData(commonList)
                            }
                        }
                        override fun onFailed(code: Int) {
                            ToastManager.show(context, R.string.a6e)
                        }
                        override fun onException(exception: Throwable) {
                            ToastManager.show(context, R.string.a6d)
                            android.util.Log.e("TAG", "取消置顶报错",exception)
                        }
                    })
            }
            "delete_im_conversation" -> {
                // A deleted conversation triggers a full reload from the first page.
                queryRecentContacts()
            }
            else -> {}
        }
    }

    fun onSystemMessageInfo(success: Boolean, response: String) {

    }

}
