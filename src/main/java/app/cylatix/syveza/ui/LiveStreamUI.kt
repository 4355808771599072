/*
 * Shows online users in a two-column grid with pull-to-refresh and load-more paging. Each request
 * sends an offset held in userCount to the view model. The onlineUsers observer then hands the
 * results to the adapter, together with whether that offset was 0. A sessionTime value removes the
 * row whose id matches it. Tapping a row's call button starts a video call, while tapping anywhere
 * else in the row opens a details screen with a copy of the list.
 */
package app.cylatix.syveza.ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import adapter.LiveStreamAdapter
import adapterbase.BaseRecyclerAdapter
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.call.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.mvvm.vm.LiveStreamVM
import app.cylatix.syveza.util.Navigator
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import databinding.LiveStreamUserItemBinding
import app.ui.binding.RechargePageBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import androidx.core.content.res.ResourcesCompat
import widget.GridSpaceItemDecorationFactory
import clickutil.ViewClickUtil

/**
 * 直播间 页面
 */
class LiveStreamUI : TransparentStatusBar2UI<RechargePageBinding>() {

    /**
     * Set on each row tap that is not the call button, then passed to the details screen.
     */
    private var selectedUser: LiveStreamUserEntity? = null
    private lateinit var mLiveStreamAdapter: LiveStreamAdapter
    private val viewModel: LiveStreamVM by viewModels()
    /**
     * Offset of the latest request; the onlineUsers observer reads it when data arrives, so it
     * must be set before getOnlineList is called.
     */
    private var userCount: Int = 0
    override fun afterCreate() {
        super.afterCreate()
        viewModel.onlineUsers.observe(this) {
            // a count of 0 means the list is being reloaded from the start
            mLiveStreamAdapter.setData(it?.toMutableList(), userCount == 0)
        }
        // The value is matched against user ids, and only the first matching row is removed;
        // nothing happens when the list is null, empty or has no match.
        viewModel.sessionTime.observe(this) { id ->
            mLiveStreamAdapter.items?.let {
                if (it.isEmpty()) {
                    return@observe
                }
                val index = it.indexOfFirst { it.id == id }
                if (index != -1) {
                    mLiveStreamAdapter.removeItem(index)
                }
            }
        }
        viewModel.watchLiveResult.observe(this) {
            // result is not used here
        }
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        (mViewBinding.viewTitleBar.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            BarUtils.getStatusBarHeight()
        val drawable = ResourcesCompat.getDrawable(resources, R.mipmap.g4, null)
        mViewBinding.viewTitleBar.btnTitleBack.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        ViewClickUtil.setSingleClickListener(mViewBinding.viewTitleBar.btnTitleBack, {
            onBackClicked(it)
        })
        mViewBinding.viewTitleBar.tvTitle.text = getString(R.string.a_a)
        mViewBinding.viewTitleBar.tvTitle.setTextColor(Color.parseColor("#EB6300"))
        mViewBinding.viewTitleBar.tvTitle.setVisibility(View.VISIBLE)
        mLiveStreamAdapter = LiveStreamAdapter()
            .setFooterView(layoutInflater.inflate(R.layout.r2, null)) as LiveStreamAdapter
        mLiveStreamAdapter.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<LiveStreamUserItemBinding, LiveStreamUserEntity> {
            override fun onItemClick(
                view: View,
                data: LiveStreamUserEntity,
                position: Int,
                binding: LiveStreamUserItemBinding
            ) {
                // Compares view identity, so only the call button starts a call; any other tapped
                // view opens details.
                if (view == binding.btnCall) {
                    VideoCallActivity.start(
                        this@LiveStreamUI,
                        data.id,
                        data,
                        1
                    )
                } else {
                    selectedUser = data
                    if (selectedUser != null) {
                        // 取得用户数据
                        mLiveStreamAdapter.items?.let {
                            if (it.isEmpty()) {
                                return
                            }
                            // A new list, so later removals or paging in the adapter do not change
                            // what is handed over.
                            val copyOfItems = arrayListOf<LiveStreamUserEntity>().apply {
                                addAll(it)
                            }
                            Navigator.openVideoStreamDetails(
                                this@LiveStreamUI,
                                selectedUser!!,
                                copyOfItems,
                                position
                            )

                        }
                    }

                }

            }
        })
        // Two columns; spacing between cells comes from the decoration below.
        mViewBinding.rechargeView.layoutManager = GridLayoutManager(this, 2)
        mViewBinding.rechargeView.adapter = mLiveStreamAdapter
        mViewBinding.rechargeView.addItemDecoration(
            GridSpaceItemDecorationFactory()
                .create(
                    8f, 15f
                )
        )
        mViewBinding.smartRefreshLayout.setOnRefreshListener(::onRefresh)
        mViewBinding.smartRefreshLayout.setOnLoadMoreListener(::onLoadMore)

    }

    /**
     * Requests users starting at the current item count, or from 0 when refreshing.
     */
    private fun refreshUserCount(isRefresh: Boolean = true) {
        // For example, with 20 items loaded, load-more sets the offset to 20, while a refresh sets
        // it to 0; null items also give 0.
        userCount = if (isRefresh) 0 else mLiveStreamAdapter.items?.size ?: 0
        viewModel.getOnlineList(userCount)
    }

    override fun onResume() {
        super.onResume()
        // Reloads from offset 0 on first show and on every return to this screen.
        refreshUserCount()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onRefresh(it: RefreshLayout) {
        // The spinner is stopped right away rather than when data arrives.
        it.finishRefresh()
        refreshUserCount()
    }

    private fun onLoadMore(it: RefreshLayout) {
        // Load-more keeps the current offset instead of restarting at 0.
        it.finishLoadMore()
        refreshUserCount(false)
    }
}
