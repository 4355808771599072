package app.cylatix.syveza.ui

import adapterbase.BaseRecyclerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.call.R
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.ui.binding.AvatarDeleteItemBinding
import app.ui.binding.RefreshListBinding
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.UserBean
import image.ImageLoader
import kotlinx.coroutines.launch

/**
 * The users the current user blocked, pulled down to reload and paged on; the delete mark of a
 * row unblocks that user.
 */
class BlackListUI : BaseTitle2UI<RefreshListBinding>() {

    private val userRepository = UserRepository()
    private val adapter = BlackListAdapter()

    override fun initView() {
        super.initView()
        showTitle(getString(R.string.profile_black_list))
        applyBackButtonStyle()
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = adapter
        mViewBinding.smartRefreshLayout.setOnRefreshListener { load(0) }
        mViewBinding.smartRefreshLayout.setOnLoadMoreListener { load(adapter.itemCount) }
    }

    override fun initData() {
        super.initData()
        load(0)
    }

    private fun load(offset: Int) = lifecycleScope.launch {
        val response = userRepository.getBlackList(offset)
        mViewBinding.smartRefreshLayout.finishRefresh()
        mViewBinding.smartRefreshLayout.finishLoadMore()
        if (!response.isSuccess) return@launch ToastUtils.showShort(response.msg)
        adapter.setData(response.data?.list, offset == 0)
        mViewBinding.smartRefreshLayout.setEnableLoadMore(response.data?.hasMore == true)
    }

    private fun unblock(user: UserBean) = lifecycleScope.launch {
        val response = userRepository.removeBlacklist(user.id.toString())
        if (!response.isSuccess) return@launch ToastUtils.showShort(response.msg)
        adapter.items?.indexOf(user)?.takeIf { it >= 0 }?.let { adapter.removeItem(it) }
    }

    private inner class BlackListAdapter : BaseRecyclerAdapter<AvatarDeleteItemBinding, UserBean>() {
        override fun onBind(binding: AvatarDeleteItemBinding, item: UserBean, position: Int) {
            ImageLoader.loadAvatar(this@BlackListUI, item.avatar, binding.ivAvatar, R.mipmap.ic_default_avatar)
            binding.tvName.text = item.nickname
            binding.tvId.text = item.cuteId.toString()
            binding.ivDelete.setOnClickListener { unblock(item) }
        }
    }
}
