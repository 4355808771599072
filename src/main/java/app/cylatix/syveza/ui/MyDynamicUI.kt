package app.cylatix.syveza.ui

import adapter.PostAdapter
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.call.R
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.mvvm.repository.DynamicRepository
import app.toast.ToastManager
import app.ui.binding.ReleaseBinding
import com.syveza.app.mvp.application.MyApplication
import kotlinx.coroutines.launch

/**
 * A user's posts (extra "key_id", the user id; post/user), pulled to refresh, paged on load-more;
 * a post is liked and unliked from its like button.
 */
class MyDynamicUI : BaseTitle2UI<ReleaseBinding>() {

    private val repository = DynamicRepository()
    private val adapter = PostAdapter()
    private var userId = 0L

    override fun initView() {
        super.initView()
        userId = intent.getLongExtra("key_id", MyApplication.getCurrentUser().id)
        showTitle(getString(R.string.my_posts))
        mViewBinding.tvTitle.visibility = View.GONE
        mViewBinding.btnRelease.visibility = View.GONE
        mViewBinding.ivRelease.visibility = View.GONE
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = adapter
        adapter.setItemClickListener { v, post, position, binding ->
            if (v == binding.btnLike) lifecycleScope.launch {
                val response = adapter.toggleLike(post, position)
                if (!response.isSuccess) ToastManager.show(this@MyDynamicUI, response.msg)
            }
        }
        mViewBinding.smartRefreshLayout.setOnRefreshListener { load(true) }
        mViewBinding.smartRefreshLayout.setOnLoadMoreListener { load(false) }
    }

    override fun initData() {
        super.initData()
        load(true)
    }

    private fun load(refresh: Boolean) {
        val offset = if (refresh) 0 else adapter.items?.size ?: 0
        lifecycleScope.launch {
            val response = repository.getDynamicList(userId.toString(), offset)
            val page = response.data
            if (response.isSuccess && page != null) adapter.setData(page.list.orEmpty().toMutableList(), refresh)
            mViewBinding.smartRefreshLayout.finishRefresh()
            if (page?.hasMore == false) {
                mViewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mViewBinding.smartRefreshLayout.finishLoadMore()
            }
        }
    }
}
