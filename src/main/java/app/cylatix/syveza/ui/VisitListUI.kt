/*
 * Loads the current user's visitor records from UserRepository page by page and shows them as user
 * cards in a vertical list. The first load and every pull-to-refresh ask from offset 0, and
 * load-more asks from the number of rows already shown. Every response stops whichever animation
 * is running. The hasMore flag then decides whether load-more stays on.
 */
package app.cylatix.syveza.ui

import adapterbase.BaseRecyclerAdapter
import android.text.format.DateFormat
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.call.R
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.ui.binding.RefreshListBinding
import app.ui.binding.UserCardItemBinding
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.ViewedLogBean
import image.ImageLoader
import kotlinx.coroutines.launch

/**
 * Who viewed the current user's profile, latest first, with the time of each visit; pulled down
 * to reload and paged on.
 */
class VisitListUI : BaseTitle2UI<RefreshListBinding>() {

    private val userRepository = UserRepository()
    private val adapter = VisitAdapter()

    override fun initView() {
        super.initView()
        showTitle(getString(R.string.profile_visitors))
        applyBackButtonStyle()
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = adapter
        mViewBinding.smartRefreshLayout.setOnRefreshListener { load(0) }
        // The offset is the number of rows already in the adapter: with 20 rows shown, the next
        // request asks from 20.
        mViewBinding.smartRefreshLayout.setOnLoadMoreListener { load(adapter.itemCount) }
    }

    override fun initData() {
        super.initData()
        load(0)
    }

    /**
     * Runs in the activity's lifecycle scope, so the coroutine is cancelled if the screen is
     * destroyed. Both finish calls run on every response because either gesture may have started
     * the request.
     */
    private fun load(offset: Int) = lifecycleScope.launch {
        val response = userRepository.getVisitList(offset)
        mViewBinding.smartRefreshLayout.finishRefresh()
        mViewBinding.smartRefreshLayout.finishLoadMore()
        // On failure the server message is toasted, and the list and load-more state stay as they
        // were.
        if (!response.isSuccess) return@launch ToastUtils.showShort(response.msg)
        // The second argument is true only for offset 0, the first page; a null list is passed
        // through as it is.
        adapter.setData(response.data?.list, offset == 0)
        // Load-more is switched off when hasMore is false or the response data is null.
        mViewBinding.smartRefreshLayout.setEnableLoadMore(response.data?.hasMore == true)
    }

    private inner class VisitAdapter : BaseRecyclerAdapter<UserCardItemBinding, ViewedLogBean.DataBean.ListBean>() {
        override fun onBind(binding: UserCardItemBinding, item: ViewedLogBean.DataBean.ListBean, position: Int) {
            ImageLoader.loadAvatar(this@VisitListUI, item.user?.avatar, binding.ivAvatar, R.mipmap.ic_default_avatar)
            binding.tvName.text = item.user?.nickname
            binding.tvId.text = item.user?.cuteId?.toString()
            binding.tvTime.text = DateFormat.format("yyyy-MM-dd HH:mm", item.createdTime)
            // The shared card layout's visit view is always hidden in this list.
            binding.tvVisit.visibility = View.GONE
        }
    }
}
