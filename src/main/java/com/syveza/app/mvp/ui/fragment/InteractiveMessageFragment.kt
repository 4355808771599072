/*
 * Shows a paged list of interaction notifications with pull-to-refresh, load-more and per-row
 * translation. The message type and page index come from the fragment arguments. The first page is
 * requested either in initData, when the type matches the page index, or later from
 * setUserVisibleHint; hasLoaded keeps this from happening twice. Every list request passes a
 * category number (1 or 3), picked by matching messageType against two string resources, and
 * lastUpdatedAt as a cursor. Replies reach handleResponse through onSuccess, where an empty cursor
 * means replace the list and any other value means append.
 */
package com.syveza.app.mvp.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.call.R
import app.cylatix.syveza.util.Navigator
import app.ui.binding.CommunityRecommendBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syveza.app.mvp.bean.NotificationBean
import com.syveza.app.mvp.bean.NotificationListBean
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.presenter.InteractiveMessagePresenter
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.adapter.IteractionIteraAdapter
import com.google.gson.Gson
import contract.ChatView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import common.NetworkUtils
import common.NotificationType
import base.BaseMvpFragment
import util.InfoListUtils
import util.JsonUtil
import util.ResUtil

class InteractiveMessageFragment : BaseMvpFragment<InteractiveMessagePresenter>(), ChatView {

    private lateinit var mViewBinding: CommunityRecommendBinding
    /**
     * Set just before the first loadList call, so initData and setUserVisibleHint cannot both
     * start the first load.
     */
    private var hasLoaded = false
    /**
     * Paired with messageType in initData: index 0 loads only for the a4p type and index 1 only
     * for the a4q type.
     */
    private var selectPage = 0
    private val listAdapter = IteractionIteraAdapter()
    private var messageType = ""
    /**
     * Paging cursor; handleResponse reads it to tell a refresh ("") from a load-more, so it must
     * be set before the request whose reply it describes.
     */
    private var lastUpdatedAt = ""
    /**
     * Maps a row position to the bean whose translation is in flight; onTranslated compares by
     * identity so it can drop replies for rows that were replaced.
     */
    private val pendingTranslations = HashMap<Int, NotificationListBean>()

    override fun createPresenter(): InteractiveMessagePresenter {
        return InteractiveMessagePresenter(this)
    }

    override fun createView(): View {
        mViewBinding = CommunityRecommendBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initView(view: View?) {
        val layoutManager = LinearLayoutManager(activity)
        mViewBinding.rvCommRecom.setLayoutManager(layoutManager)
        mViewBinding.rvCommRecom.setAdapter(listAdapter)

        //item点击事件
        listAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        //item的子view点击事件
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        // Load-more continues from the updatedAt of the last loaded item (see onLoadMore).
        listAdapter.loadMoreModule.setOnLoadMoreListener { this.onLoadMore() }
        mViewBinding.srlCommRecom.setOnRefreshListener { refreshLayout ->
            onRefresh(
                refreshLayout
            )
        }
    }

    override fun onViewCreated(view: View) {
        // The !! throws a NullPointerException if the arguments bundle or the
        // "type_interactive_message" string is missing.
        messageType = arguments?.getString("type_interactive_message")!!
        // The default of 0 applies only to a missing key; a null arguments bundle still throws
        // here.
        selectPage = arguments?.getInt("selectPage", 0)!!
    }


    override fun initData() {
        // This placeholder shows until the first reply, after which handleResponse may switch it
        // to r2 or r3.
        listAdapter.setEmptyView(R.layout.r4)
        // Example: selectPage 1 with the a4p type matches no branch, so nothing loads here and the
        // first load waits for setUserVisibleHint.
        when (selectPage) {
            0 -> {
                if (messageType == ResUtil.getString(context, R.string.a4p)) {
                    hasLoaded = true
                    presenter.loadList(1, lastUpdatedAt)
                }
            }

            1 -> {
                if (messageType == ResUtil.getString(context, R.string.a4q)) {
                    hasLoaded = true
                    presenter.loadList(3, lastUpdatedAt)
                }
            }
        }

    }

    override fun onSuccess(success: Boolean, response: String) {
        handleResponse(success, response)
    }

    /**
     * Not used by this screen.
     */
    override fun onCallback(response: Boolean?, type: Int, eventKey: String?) {}

    override fun onNotify(eventKey: String) {}

    /**
     * Finishes a request started from the translate button and updates only the row that made it.
     */
    override fun onTranslated(success: Boolean, response: String, position: Int) {
        // The entry is removed and translateStatus cleared before any early return, so the user
        // can tap again even when the reply is discarded.
        val requested = pendingTranslations.remove(position)
        requested?.translateStatus = false
        if (listAdapter.data.isNullOrEmpty())
            return
        // Example: a request leaves from position 3, then a refresh replaces the data. The bean
        // now at 3 is a different object, so the reply is ignored.
        if (requested == null || listAdapter.data.getOrNull(position) !== requested)
            return
        // Returns null when the row is not laid out; the whole block is then skipped, including
        // the data update.
        val holder = mViewBinding.rvCommRecom.findViewHolderForLayoutPosition(position)
        if (holder is BaseViewHolder) {
            val textView = holder.getView<TextView>(R.id.a_d)

            val contentView = holder.getView<TextView>(R.id.a8j)
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                requireContext().getDrawable(
                    R.mipmap.di
                ),
                null,
                null,
                null
            )
            textView.setTextColor(Color.parseColor("#D29BFC"))
            if (success) {
                // The parsed text is cached in postContent. If parsing yields no text, postContent
                // stays empty and the next tap sends a new request.
                listAdapter.data[position].postContent = Gson().fromJson(
                    response,
                    TranslateBean::class.java
                )?.data?.text
                listAdapter.data[position].isShowTranslate = true

                textView.setText(getString(R.string.tn))
                contentView.text = listAdapter.data[position].postContent
            } else {
                // On failure only the label changes; isShowTranslate stays false, so the original
                // text remains.
                textView.text = getString(R.string.tm)
            }
        }
    }

    /**
     * Every branch is empty, so a row click has no effect for these item types.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val type = listAdapter.data.get(position).itemType
        when (type) {
            NotificationType.ITEM_TYPE_A -> {

            }

            NotificationType.ITEM_TYPE_B -> {

            }

            NotificationType.ITEM_TYPE_C -> {

            }

            NotificationType.ITEM_TYPE_D -> {

            }
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.gg -> {//点击头像
                // only an empty (non-null) user list is skipped
                if (listAdapter.data[position].users?.size == 0)
                    return
                // Opens the profile of the first user in the list.
                Navigator.openPersonalInfo(
                    requireContext(),
                    listAdapter.data[position].users?.get(0)?.id.toString()
                )

            }

            R.id.zk -> {//点击打招呼按钮，进入聊天页面
                // Opens a chat with the first user; IMActivity reads the "imUsername" extra.
                if (listAdapter.data[position].users?.size != 0) {
                    val bundle = Bundle()
                    val imId = listAdapter.data[position].users?.let {
                        it[0]?.let { elem ->
                            elem.imUsername
                        }
                    }
                    if (InfoListUtils.isNotEmpty(imId)) {
                        bundle.putString(
                            "imUsername",
                            listAdapter.data[position].users?.let {
                                it[0]?.let { elem ->
                                    elem.imUsername
                                }
                            })
                    } else {
                        // no IM account name: derive it from the user id
                        bundle.putString(
                            "imUsername",
                            "eve" + listAdapter.data[position].users?.let {
                                it[0]?.let { elem ->
                                    elem.id
                                }
                            })
                    }
                    launchActivity(IMActivity::class.java, bundle)
                }
            }

            // Translate toggles among three states: request a translation, show a cached one, or
            // go back to the original.
            R.id.a_d -> {//点击翻译
                val infoBean = listAdapter.data.get(position)
                val translateView = adapter.getViewByPosition(position, R.id.a_d) as TextView
                val contentView = adapter.getViewByPosition(position, R.id.a8j) as TextView


                if (!infoBean.isShowTranslate) {
                    if (infoBean.postContent.isNullOrEmpty()) {
                        // translateStatus blocks duplicate requests for the same bean while one is
                        // in flight.
                        if (!infoBean.translateStatus) {
                            translateView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                requireContext().getDrawable(
                                    R.mipmap.dj
                                ),
                                null,
                                null,
                                null
                            )
                            translateView.setText(getString(R.string.to))
                            translateView.setTextColor(Color.parseColor("#999999"))
                            infoBean.translateStatus = true
                            // The original content is sent, and the position is recorded so
                            // onTranslated can match the reply.
                            pendingTranslations[position] = infoBean
                            presenter.translate(infoBean.content, position)
                        }

                    } else {
                        // A translation is already cached in postContent, so it is shown without a
                        // new request.
                        translateView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            requireContext().getDrawable(
                                R.mipmap.di
                            ),
                            null,
                            null,
                            null
                        )
                        translateView.setTextColor(Color.parseColor("#D29BFC"))
                        translateView.setText(getString(R.string.tn))
                        infoBean.isShowTranslate = true
                        contentView.text = infoBean.postContent
                    }

                } else {
                    // Translation is showing; switch back to the original content and restore the
                    // translate label.
                    translateView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        requireContext().getDrawable(
                            R.mipmap.di
                        ),
                        null,
                        null,
                        null
                    )
                    translateView.setTextColor(Color.parseColor("#D29BFC"))
                    translateView.setText(getString(R.string.tm))
                    infoBean.isShowTranslate = false
                    contentView.text = infoBean.content
                }
            }
        }

    }

    /**
     * 加载数据
     */
    private fun onLoadMore() {

        // With no items there is no cursor to page from, so load-more is ended without a request.
        if (listAdapter.data.size != 0) {

            lastUpdatedAt =
                listAdapter.data[listAdapter.data.size - 1].updatedAt.toString()

            // Same type-to-category mapping as initData and onRefresh; a type that matches neither
            // string sends no request.
            when (messageType) {
                ResUtil.getString(context, R.string.a4p) -> {
                    presenter.loadList(1, lastUpdatedAt)
                }

                ResUtil.getString(context, R.string.a4q) -> {
                    presenter.loadList(3, lastUpdatedAt)
                }
            }

        } else listAdapter.loadMoreModule.loadMoreEnd(true)

    }

    private fun onRefresh(it: RefreshLayout) {
        // Clearing the cursor makes handleResponse treat the reply as a fresh first page.
        lastUpdatedAt = ""
        when (messageType) {
            ResUtil.getString(context, R.string.a4p) -> {
                presenter.loadList(1, lastUpdatedAt)
            }

            ResUtil.getString(context, R.string.a4q) -> {
                presenter.loadList(3, lastUpdatedAt)
            }
        }
    }

    fun handleResponse(success: Boolean, response: String) {
        if (success) {
            val result = JsonUtil.fromJson(response, NotificationBean::class.java)

            // The cursor decides whether this reply replaces the list (refresh or first load) or
            // appends a further page.
            when (lastUpdatedAt) {
                "" -> {
                    mViewBinding.srlCommRecom.finishRefresh(true)
                    listAdapter.setNewData(result.data?.list)
                    if (listAdapter.data.size == 0)
                        // Swaps in the empty-state layout when the first page has no items.
                        listAdapter.setEmptyView(R.layout.r2)

                }

                else -> {
                    result.data?.list?.let {
                        listAdapter.addData(
                            it
                        )
                    }
                }
            }
            // When hasMore is not true (false or missing), load-more is ended, so no further page
            // is requested.
            if (result.data?.hasMore == true) {
                listAdapter.loadMoreModule.loadMoreComplete()
            } else listAdapter.loadMoreModule.loadMoreEnd(true)

        } else {
            // Stops whichever indicator started the request: the refresh spinner for a first page,
            // otherwise the load-more footer.
            if (lastUpdatedAt.equals(""))
                mViewBinding.srlCommRecom.finishRefresh(false)
            else
                listAdapter.loadMoreModule.loadMoreFail()
            // Only an empty list shows a failure state: r3 when there is no network, r2 otherwise.
            if (listAdapter.data.size == 0) {
                if (!NetworkUtils.isNetworkAvailable(context))
                    listAdapter.setEmptyView(R.layout.r3)
                else listAdapter.setEmptyView(R.layout.r2)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Lazy first load for pager pages. The view and attachment checks make sure the binding
        // and presenter exist, and hasLoaded stops a repeat on later visibility changes.
        if (isVisibleToUser && view != null && isAdded && !hasLoaded) {
            hasLoaded = true
            when (messageType) {
                ResUtil.getString(context, R.string.a4p) -> {
                    presenter.loadList(1, lastUpdatedAt)
                }

                ResUtil.getString(context, R.string.a4q) -> {
                    presenter.loadList(3, lastUpdatedAt)
                }

            }
        }
    }
}
