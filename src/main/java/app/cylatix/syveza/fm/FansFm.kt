/*
 * Loads the first page on start and on pull-down, and the next page from offset on load-more, all
 * through the activity-shared FollowVM. One observer handles every answer, whichever gesture asked
 * for it.
 */
package app.cylatix.syveza.fm

import adapter.UserCardAdapter
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.mvvm.vm.FollowVM
import app.ui.binding.RefreshListBinding
import base.TabFragment
import com.blankj.utilcode.util.ToastUtils

/**
 * FollowUI's second tab: the current user's fans, pulled down to reload, paged on.
 */
class FansFm : TabFragment<RefreshListBinding>() {

    private val followVM: FollowVM by activityViewModels()
    private val adapter = UserCardAdapter()
    /**
     * How many fans are shown, which is where the next page starts: a first page of 20 makes it
     * 20, a next page of 15 makes it 35.
     */
    private var offset = 0

    override fun initView(view: View) {
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.recyclerView.adapter = adapter
        mViewBinding.smartRefreshLayout.setOnRefreshListener {
            offset = 0
            followVM.loadFansList(0)
        }
        mViewBinding.smartRefreshLayout.setOnLoadMoreListener { followVM.loadFansList(offset) }
    }

    override fun initObservers(view: View) {
        followVM.fansList.observe(viewLifecycleOwner) {
            // Both are finished because the observer cannot tell whether a refresh or a load-more
            // produced this answer.
            mViewBinding.smartRefreshLayout.finishRefresh()
            mViewBinding.smartRefreshLayout.finishLoadMore()
            // Returning before offset moves means a failed load-more asks for the same offset
            // again.
            if (!it.isSuccess) return@observe ToastUtils.showShort(it.msg)
            adapter.setData(it.data?.list, offset == 0)
            offset += it.data?.list?.size ?: 0
            // Null data or a hasMore that is not true turns load-more off until a later answer
            // turns it back on.
            mViewBinding.smartRefreshLayout.setEnableLoadMore(it.data?.hasMore == true)
        }
    }

    override fun initData(view: View) {
        followVM.loadFansList(0)
    }
}
