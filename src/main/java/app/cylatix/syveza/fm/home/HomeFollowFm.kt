/*
 * Keeps its paging in the adapter: load works out the offset from the cards shown, fetches a page
 * from UserRepository in the view's coroutine scope, replaces or appends the cards, then ends the
 * refresh and load-more animations.
 */
package app.cylatix.syveza.fm.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.util.Navigator
import app.home.adapter.HomeUserAdapter
import app.ui.binding.RefreshListBinding
import base.TabFragment
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import kotlinx.coroutines.launch

/**
 * The home tab's following page: the users the signed-in user follows (user/follow/followingList),
 * pulled to refresh, paged on load-more. A card opens the profile; its call and chat buttons start
 * a call or the chat.
 */
class HomeFollowFm : TabFragment<RefreshListBinding>() {

    private val repository = UserRepository()
    private val adapter = HomeUserAdapter()

    override fun initView(view: View) {
        // Two cards per row.
        mViewBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        mViewBinding.recyclerView.adapter = adapter
        adapter.setItemClickListener { v, user, _, binding ->
            when (v) {
                binding.btnCall -> VideoCallActivity.startCall(requireActivity(), user.id, user, 1)
                binding.btnChat -> Navigator.openIM(requireContext(), user.imUsername)
                else -> Navigator.openPersonalInfo(requireContext(), user.id.toString())
            }
        }
        mViewBinding.smartRefreshLayout.setOnRefreshListener { load(true) }
        mViewBinding.smartRefreshLayout.setOnLoadMoreListener { load(false) }
    }

    override fun initData(view: View) {
        load(true)
    }

    private fun load(refresh: Boolean) {
        // A refresh always starts at 0; load-more starts after the cards shown, so 20 cards ask
        // from 20, and an adapter with no items yet asks from 0.
        val offset = if (refresh) 0 else adapter.items?.size ?: 0
        // The coroutine is cancelled when the view is destroyed, so no late answer touches a dead
        // binding.
        viewLifecycleOwner.lifecycleScope.launch {
            val response = repository.getFollowList(offset)
            val page = response.data
            // A failed answer or a null page leaves the cards as they were.
            if (response.isSuccess && page != null) {
                adapter.setData(page.list.orEmpty().toMutableList<UserBean>(), refresh)
            }
            mViewBinding.smartRefreshLayout.finishRefresh()
            // Only an explicit hasMore of false stops load-more; a failure, with page null, keeps
            // it on so the user can retry.
            if (page?.hasMore == false) {
                mViewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mViewBinding.smartRefreshLayout.finishLoadMore()
            }
        }
    }
}
