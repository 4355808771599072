/*
 * Shows recommended posts from DynamicRepository in a PostAdapter inside a refresh layout. Refresh
 * and load-more both go through load, which requests the list at an offset and then replaces or
 * appends the items. The like button calls adapter.toggleLike in the view's lifecycle scope and
 * shows the server message on failure.
 */
package com.syveza.app.mvp.ui.fragment

import adapter.PostAdapter
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.mvvm.repository.DynamicRepository
import app.cylatix.syveza.util.Navigator
import app.toast.ToastManager
import app.ui.binding.CommunityRecommendBinding
import base.BaseMvpFragment
import com.syveza.app.mvp.presenter.EmptyPresenter
import kotlinx.coroutines.launch

/**
 * The posts tab: the recommended posts (post/recommendList), pulled to refresh, paged on
 * load-more; a post is liked and unliked from its like button, and its author's avatar opens the
 * profile.
 */
class DynamicFragment : BaseMvpFragment<EmptyPresenter>() {

    lateinit var mViewBinding: CommunityRecommendBinding
    private val repository = DynamicRepository()
    private val adapter = PostAdapter()

    override fun createPresenter() = EmptyPresenter()

    override fun createView() = CommunityRecommendBinding.inflate(layoutInflater).also { mViewBinding = it }.root

    override fun initView(view: View) {
        mViewBinding.rvCommRecom.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.rvCommRecom.adapter = adapter
        adapter.setItemClickListener { v, post, position, binding ->
            when (v) {
                binding.btnLike -> viewLifecycleOwner.lifecycleScope.launch {
                    val response = adapter.toggleLike(post, position)
                    if (!response.isSuccess) ToastManager.show(requireContext(), response.msg)
                }
                binding.ivAvatar -> Navigator.openPersonalInfo(requireContext(), post.user?.id?.toString())
            }
        }
        mViewBinding.srlCommRecom.setOnRefreshListener { load(true) }
        mViewBinding.srlCommRecom.setOnLoadMoreListener { load(false) }
    }

    override fun initData() {
        load(true)
    }

    private fun load(refresh: Boolean) {
        // Load-more pages by item count: with 20 posts shown it asks from offset 20. A refresh
        // always starts at 0.
        val offset = if (refresh) 0 else adapter.items?.size ?: 0
        // The view's lifecycle scope cancels the request when the view is destroyed, so a late
        // reply doesn't touch a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch {
            val response = repository.getRecommendList(offset)
            val page = response.data
            // A failed response, or one without data, keeps the current items.
            if (response.isSuccess && page != null) adapter.setData(page.list.orEmpty().toMutableList(), refresh)
            mViewBinding.srlCommRecom.finishRefresh()
            // Both indicators are finished on every outcome. Only an explicit hasMore of false
            // stops load-more, so a failed request with a null page still allows another try.
            if (page?.hasMore == false) {
                mViewBinding.srlCommRecom.finishLoadMoreWithNoMoreData()
            } else {
                mViewBinding.srlCommRecom.finishLoadMore()
            }
        }
    }
}
