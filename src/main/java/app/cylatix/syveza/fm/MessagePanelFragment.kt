package app.cylatix.syveza.fm

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.adapter.livestream.VideoStreamMessageAdapter
import base.TabFragment
import app.ui.binding.ChatMessageListBinding

/**
 * messageAdapter must be assigned before initView runs, since it is lateinit and read here without
 * a check.
 */
class MessagePanelFragment<T> : TabFragment<ChatMessageListBinding>() {

    var refreshEnabled: Boolean = true
    lateinit var messageAdapter: VideoStreamMessageAdapter

    override fun initView(view: View) {
        super.initView(view)
        mViewBinding.rvMessage.adapter = messageAdapter
        mViewBinding.rvMessage.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mViewBinding.srl.setEnableRefresh(refreshEnabled)
        mViewBinding.srl.setEnableLoadMore(false)
        // If the list is still empty when this callback fires, the refresh is finished right away,
        // because there is nothing more to wait for.
        mViewBinding.srl.setOnRefreshListener {
            val data = messageAdapter.data
            if (data.isEmpty()) {
                mViewBinding.srl.finishRefresh()
            }
        }
    }
}
