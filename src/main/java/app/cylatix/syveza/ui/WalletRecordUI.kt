/*
 * Shows a paged list of wallet records with pull-to-refresh and load-more. initView builds the
 * adapter and wires both gestures to loadRecords, afterCreate subscribes to the view model's
 * result, and initData starts the first load. The shared offset field records where the last
 * request started. The observer reads it to choose which indicator to stop and which flag to pass
 * to the adapter.
 */
package app.cylatix.syveza.ui

import adapter.WalletDetailAdapter
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.call.R
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.ui.binding.RefreshRecyclerWithRootBinding
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils

class WalletRecordUI : BaseTitle2UI<RefreshRecyclerWithRootBinding>() {

    lateinit var mWalletRecordAdapter: WalletDetailAdapter
    /**
     * Start position of the most recent request; 0 marks a first-page load.
     */
    private var offset = 0
    val viewModel by viewModels<WalletVM>()

    override fun initData() {
        super.initData()
        loadRecords()
    }


    override fun afterCreate() {
        super.afterCreate()
        observeViewModels(viewModel)
        viewModel.walletDetailLiveData.observe(this) {
            if (it.isSuccess()) {
                // A first-page result stops the refresh spinner and, when hasMore is not true,
                // also shuts off further load-more.
                if (offset == 0) {
                    mViewBinding.smartRefreshLayout.finishRefresh()
                    if (it.data?.hasMore != true)
                        mViewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    if (it.data?.hasMore == true)
                        mViewBinding.smartRefreshLayout.finishLoadMore()
                    else
                        mViewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                mWalletRecordAdapter.setData(it.data?.list?.toMutableList(), offset == 0)
            } else {
                // On failure only the indicator for the current request kind is stopped and the
                // message is shown; the adapter is not touched.
                if (offset == 0)
                    mViewBinding.smartRefreshLayout.finishRefresh()
                else
                    mViewBinding.smartRefreshLayout.finishLoadMore()
                ToastUtils.showShort(it.msg)
            }
        }
    }

    /**
     * init 为 true 时从 0 开始加载，否则从已加载的条数之后继续加载
     */
    private fun loadRecords(init: Boolean = true) {
        // For example, with 20 items shown, a load-more requests offset 20; a null item list falls
        // back to 0.
        offset = if (init)
            0
        else mWalletRecordAdapter.items?.size ?: 0
        viewModel.recordList(offset)
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        showTitle(getString(R.string.wallet_record_title))
        applyBackButtonStyle()
        mWalletRecordAdapter = WalletDetailAdapter().setFooterView(layoutInflater.inflate(R.layout.empty_no_list, null)) as WalletDetailAdapter
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = mWalletRecordAdapter
        // Refresh restarts from offset 0, while load-more continues after the items already in the
        // adapter.
        mViewBinding.smartRefreshLayout.setOnRefreshListener { loadRecords() }
        mViewBinding.smartRefreshLayout.setOnLoadMoreListener { loadRecords(false) }
    }
}
