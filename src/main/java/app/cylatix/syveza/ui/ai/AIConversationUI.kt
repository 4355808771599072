/*
 * Shows the AI conversations held by AiChatVM in a pull-to-refresh list and reloads them whenever
 * one of four chat events is posted. The view model's conversations LiveData is the only thing
 * that feeds the adapter. Pull-to-refresh, initData and the event observers just call
 * loadConversations, and the observer then redraws the list. A tap opens the character's detail
 * through Navigator, keyed by the character id.
 */
package app.cylatix.syveza.ui.ai

import adapterbase.BaseRecyclerAdapter
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.call.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.vm.AiChatVM
import app.cylatix.syveza.util.Navigator
import app.ui.binding.MessageItemBinding
import app.ui.binding.RefreshListTitleBarBinding
import com.blankj.utilcode.util.TimeUtils
import image.ImageLoader

/**
 * The AI characters, each with the last message of its chat and the unread count; a tap opens
 * the character's profile. The list follows the chats (a message sent, read or reset).
 */
class AIConversationUI : TransparentStatusBar2UI<RefreshListTitleBarBinding>() {

    private val viewModel: AiChatVM by viewModels()
    private val adapter = object : BaseRecyclerAdapter<MessageItemBinding, AiChatVM.Conversation>() {
        override fun onBind(binding: MessageItemBinding, item: AiChatVM.Conversation, position: Int) {
            ImageLoader.display(context, item.character.avatar, binding.civAvatar, R.mipmap.ag)
            binding.tvNickName.text = item.character.name
            binding.tvContent.text = item.lastMessage?.content
            // Time and content are set only when a last message exists; otherwise both texts
            // become null.
            binding.tvTime.text = item.lastMessage?.let { TimeUtils.millis2String(it.time) }
            binding.tvUnreadNum.text = item.unread.toString()
            // An unread count of 0 hides the badge, and 3 shows it with the text 3; the dot view
            // is always hidden.
            binding.tvUnreadNum.visibility = if (item.unread > 0) View.VISIBLE else View.GONE
            binding.point.visibility = View.GONE
        }
    }

    override fun initView() {
        super.initView()
        mViewBinding.viewTitleBar.tvTitle.text = getString(R.string.ai_conversation_title)
        mViewBinding.viewTitleBar.btnTitleBack.setOnClickListener { finish() }
        // The conversation list is not paged, so load-more is disabled.
        mViewBinding.smartRefreshLayout.setEnableLoadMore(false)
        mViewBinding.smartRefreshLayout.setOnRefreshListener {
            // The spinner stops at once, and the reloaded list arrives later through the
            // conversations observer.
            it.finishRefresh()
            viewModel.loadConversations()
        }
        adapter.setItemClickListener { _, item, _, _ -> Navigator.openAIDetail(this, item.character.id) }
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = adapter
    }

    override fun initObservers() {
        super.initObservers()
        // A mutable copy of the emitted list is handed to the adapter.
        viewModel.conversations.observe(this) { adapter.setData(it.toMutableList()) }
        // Each bus key only triggers a full reload, and the posted value is ignored.
        listOf("clear_ai_unread", "send_ai_message", "reset_ai_chat", "ws/ai/msg/insert").forEach {
            LiveDataBus.with(it).observe(this) { viewModel.loadConversations() }
        }
    }

    override fun initData() {
        super.initData()
        viewModel.loadConversations()
    }
}
