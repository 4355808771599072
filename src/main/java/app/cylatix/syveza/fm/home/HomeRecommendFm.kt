/*
 * Keeps two lists: the area tabs, loaded once, and the recommended cards of the chosen areaId,
 * whose paging counts the cards already in the adapter. Tapping a live host asks the
 * activity-shared LiveStreamVM to enter the stream and remembers the host in liveHost. The watch
 * answer's observer then opens the preview with the host's details and the stream's url and id.
 * release calls release on the card adapter's player.
 */
package app.cylatix.syveza.fm.home

import adapter.AreaAdapter
import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import api.RecommendApi
import app.cylatix.syveza.dialog.LiveStreamPreviewDialog
import app.cylatix.syveza.entity.VideoStreamBean
import app.cylatix.syveza.mvvm.vm.LiveStreamVM
import app.cylatix.syveza.mvvm.repository.RetrofitRepository
import app.cylatix.syveza.util.Navigator
import app.home.adapter.RecommendVideoAdapter
import app.ui.binding.AreaListBinding
import base.TabFragment
import com.syveza.app.mvp.bean.RecommendBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.ui.activity.VideoDetailActivity
import kotlinx.coroutines.launch

/**
 * The home tab's popular page: the area tabs (user/listTabs) over the recommended users and their
 * videos (user/recommendListV2 of the picked area), pulled to refresh, paged on load-more. A card
 * opens the user's video when it has one, the live preview when the user is live, else the
 * profile; its call and chat buttons start a call or the chat.
 */
class HomeRecommendFm : TabFragment<AreaListBinding>() {

    private val repository = RetrofitRepository()
    private val api by lazy { repository.createService(RecommendApi::class.java) }
    private val areaAdapter = AreaAdapter()
    private val adapter = RecommendVideoAdapter()
    private val liveStreamVM by activityViewModels<LiveStreamVM>()
    /** The live host whose card was tapped, until the stream's answer shows the preview. */
    private var liveHost: UserBean? = null
    /**
     * 0 until a tab is tapped; every page request sends the current value.
     */
    private var areaId = 0

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(view: View) {
        mViewBinding.areaRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.areaRecyclerView.adapter = areaAdapter
        // A tap switches the area and reloads from offset 0, replacing the cards.
        areaAdapter.setItemClickListener { _, area, _, _ ->
            areaId = area.areaId
            areaAdapter.selectedPosition = area.areaId
            // Redraws every tab, the one selected before included.
            areaAdapter.notifyDataSetChanged()
            load(true)
        }
        mViewBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        mViewBinding.recyclerView.adapter = adapter
        adapter.setItemClickListener { v, item, _, binding ->
            val user = item.user ?: return@setItemClickListener
            val stream = item.videoStreamList?.firstOrNull()
            // Order matters: the call and chat buttons win, then a video, then a running live, and
            // the profile only when none applies, so a live user who also has a video opens the
            // video.
            when {
                v == binding.btnCall -> VideoCallActivity.startCall(requireActivity(), user.id, user, 1)
                v == binding.btnChat -> Navigator.openIM(requireContext(), user.imUsername)
                // The detail screen gets a bean built here from the card's user and the first
                // stream's url, not one from the server.
                stream != null -> VideoDetailActivity.start(requireContext(), VideoStreamBean().apply {
                    userId = user.id
                    url = stream.url
                    avatar = user.avatar
                    nickname = user.nickname
                    age = user.age
                    region = user.region
                    follow = user.liked
                }, 0)
                // runningLiveExisted is nullable, so null counts as not live.
                item.runningLiveExisted == true -> {
                    // Set before the request so the observer knows which host the answer belongs
                    // to.
                    liveHost = user
                    liveStreamVM.enterLiveStream(user.id.toInt())
                }
                else -> Navigator.openPersonalInfo(requireContext(), user.id.toString())
            }
        }
        // LiveStreamVM is activity-scoped, so this observer may see results it did not ask for,
        // and the replayed last value when the view is recreated; the liveHost check drops those.
        liveStreamVM.watchLiveResult.observe(viewLifecycleOwner) { result ->
            val host = liveHost ?: return@observe
            // Cleared before the result check, so a failed enter drops the host and shows nothing.
            liveHost = null
            val live = result?.takeIf { it.isSuccess() }?.data ?: return@observe
            LiveStreamPreviewDialog().apply {
                avatarUrl = host.avatar
                nickname = host.nickname
                coverUrl = host.portrait
                user = host
                streamUrl = live.url
                streamId = live.streamId
            }.show(requireActivity().supportFragmentManager)
        }
        mViewBinding.smartRefreshLayout.setOnRefreshListener { load(true) }
        mViewBinding.smartRefreshLayout.setOnLoadMoreListener { load(false) }
    }

    override fun initData(view: View) {
        // Tabs and the first page load at the same time; a failed tab answer leaves the tab row
        // empty while the cards still show.
        viewLifecycleOwner.lifecycleScope.launch {
            val response = repository.request { api.getAreaTabs() }
            if (response.isSuccess) areaAdapter.setData(response.data?.list?.toMutableList())
        }
        load(true)
    }

    override fun release() {
        adapter.player?.release()
        // Cleared after release so the released player is not used again.
        adapter.player = null
    }

    private fun load(refresh: Boolean) {
        // Refresh starts at 0; load-more continues after the cards shown, so 10 cards ask from 10.
        val offset = if (refresh) 0 else adapter.items?.size ?: 0
        viewLifecycleOwner.lifecycleScope.launch {
            val response = repository.request { api.getRecommendList(offset, false, areaId) }
            val page = response.data
            if (response.isSuccess && page != null) {
                adapter.setData(page.list.orEmpty().toMutableList<RecommendBean.DataBean.ListBean>(), refresh)
            }
            mViewBinding.smartRefreshLayout.finishRefresh()
            // Only hasMore of false stops load-more; a failed answer keeps it on for a retry.
            if (page?.hasMore == false) {
                mViewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mViewBinding.smartRefreshLayout.finishLoadMore()
            }
        }
    }
}
