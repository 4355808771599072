/*
 * Runs a chat screen with one AI character. It loads the character's detail, pages older messages
 * in from the view model, appends messages sent locally or received on the "ws/ai/msg/insert" bus,
 * and shows a waiting row while a reply is pending. The list is one ConcatAdapter built from
 * header, message and wait adapters, so scroll targets use their combined count. The detail
 * observer runs first: it sets the repository's aiId, fills the header and only then requests page
 * zero, and onDestroy puts aiId back to -1. The aiReplying flag, set from the detail, a sent
 * message and an incoming reply, blocks both sending and resetting.
 */
package app.cylatix.syveza.ui.ai

import b2.AiDetailDelegate
import b2.ChatMessageAdapter
import b2.WaitAdapter
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.call.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.entity.ai.AiDetailEntity
import app.cylatix.syveza.mvvm.repository.AiChatRepository
import app.cylatix.syveza.mvvm.vm.AiChatVM
import app.cylatix.syveza.util.Navigator
import app.cylatix.syveza.util.SpecialOfferHelper
import chat.ChatMessage
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.view.dialog.ConfirmDialog
import app.ui.binding.ActivityAiChatBinding
import app.ui.binding.AiDetailItemBinding
import adapterbase.BaseRecyclerAdapter
import clickutil.ViewClickUtil

class AIChatUI : TransparentStatusBar2UI<ActivityAiChatBinding>() {

    private lateinit var mHeaderAdapter: AiDetailDelegate
    private lateinit var mAIChatAdapter: ChatMessageAdapter
    private lateinit var mWaitAdapter: WaitAdapter
    private lateinit var mConcatAdapter: ConcatAdapter
    /**
     * Page of history last requested. Pull-to-refresh raises it before loading, and an empty or
     * null result lowers it again unless it is already 0, so repeated pulls past the oldest page
     * keep asking for the same index.
     */
    private var pageIndex = 0
    private var aiReplying = false
    private var characterId = 0L

    private val viewModel : AiChatVM by viewModels()

    override fun onDestroy() {
        super.onDestroy()
        AiChatRepository.getOrCreate().aiId = -1
    }

    override fun initData() {
        super.initData()
        // Falls back to 0 when the extra is absent; characterId is used to filter bus messages by
        // roleId and is passed in the recharge dialog query.
        characterId = intent.getLongExtra("key_id", 0L)
        viewModel.getDetail(characterId)
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)

        viewModel.detail.observe(this) {
            // The !! throws if the detail has no character; the id stored here is the one
            // onDestroy clears.
            AiChatRepository.getOrCreate().aiId = it.character!!.id
            mViewBinding.tvTitle.text = it.character!!.name
            aiReplying = it.isAiReplying
            mHeaderAdapter.setData(arrayListOf(it))
            updateFreeTip(it.freeCount ?: 0)
            mAIChatAdapter.avatarUrl = it.character?.avatar
            mWaitAdapter.setAvatarUrl(it.character?.avatar)
            // This only turns the wait row on; a detail with isAiReplying false leaves any
            // existing wait row as it is.
            if (aiReplying) {
                mWaitAdapter.setData(arrayListOf(true))
            }
            scrollToBottom()
            viewModel.clearUnreadMessage()
            // Loads whatever pageIndex holds, which is 0 unless the user has already pulled to
            // refresh.
            viewModel.findAllMessage(pageIndex)
        }

        LiveDataBus.with("ws/ai/msg/insert", ChatMessage::class.java)
            .observe(this) {
                // Messages for other characters are dropped. A match ends the replying state and
                // removes the wait row before the reply is appended to the end of the list.
                if (it.roleId != characterId) return@observe
                aiReplying = false
                mWaitAdapter.setData(arrayListOf())
                mAIChatAdapter.messages.add(it)
                mAIChatAdapter.notifyItemInserted(mAIChatAdapter.messages.size - 1)
                viewModel.updateMessage(it)
                scrollToBottom()
            }

        viewModel.messages.observe(this){
            mViewBinding.smartRefreshLayout.finishRefresh()
            if (it.isNullOrEmpty()) {
                if(pageIndex-1  >= 0){
                    pageIndex--
                }
                return@observe
            }
            // Older pages are inserted at index 0, so the whole list is refreshed. Only page 0
            // scrolls to the bottom, which keeps the view in place while history loads above it.
            mAIChatAdapter.messages.addAll(0,it)
            mAIChatAdapter.notifyDataSetChanged()
            if (pageIndex == 0) {
                scrollToBottom()
            }
        }

        viewModel.lastMessage.observe(this){
            it?: return@observe
            // lastMessage carries the user's own message from the view model. It is re-posted on
            // "send_ai_message", appended, the input is cleared, and the wait row stays visible
            // until a reply arrives on the insert bus.
            LiveDataBus.with("send_ai_message", ChatMessage::class.java).postValue(it)
            mAIChatAdapter.messages.add(it)
            mAIChatAdapter.notifyItemInserted(mAIChatAdapter.messages.size - 1)
            mViewBinding.etContent.text.clear()
            aiReplying = true
            mWaitAdapter.setData(arrayListOf(true))
            scrollToBottom()
        }

        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java).observe(this) {
            SpecialOfferHelper.showOfferAfterRecharge(it, supportFragmentManager)
        }

        viewModel.sendResponse.observe(this){ response ->
            if(response.code==402){
                Navigator.openRechargeDialog(this, 1, "from=aiChat&charId=$characterId")

            }
        }
    }

    override fun initView() {
        super.initView()
        (mViewBinding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            BarUtils.getStatusBarHeight()
        ViewClickUtil.setSingleClickListener(mViewBinding.ivBack) {
            finish()
        }
        mViewBinding.smartRefreshLayout.setEnableLoadMore(false)
        // keyboardView takes the soft keyboard's height so the input sits above the keyboard, and
        // then the list scrolls to the bottom again.
        KeyboardUtils.registerSoftInputChangedListener(this) {
            val params =mViewBinding.keyboardView.layoutParams
            params.height = it
            mViewBinding.keyboardView.layoutParams = params
            scrollToBottom()
        }

        mHeaderAdapter = AiDetailDelegate()
        mHeaderAdapter.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<AiDetailItemBinding, AiDetailEntity> {
            override fun onItemClick(
                view: View,
                data: AiDetailEntity,
                pos: Int,
                binding: AiDetailItemBinding
            ) {
                // Clicks on the row's root are ignored; only clicks on its child views open the
                // character detail screen.
                if(view!=binding.root){
                    Navigator.openAIDetail(this@AIChatUI, data.character!!.id)
                }
            }
        })
        mAIChatAdapter = ChatMessageAdapter()
        mWaitAdapter = WaitAdapter()
        // The order matters. With the header first and the wait row last, scrollToBottom's last
        // position is the wait row while it is shown, and otherwise the newest message.
        mConcatAdapter = ConcatAdapter(mHeaderAdapter, mAIChatAdapter, mWaitAdapter)
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = mConcatAdapter
        mViewBinding.smartRefreshLayout.setOnRefreshListener {
            pageIndex++
            viewModel.findAllMessage(pageIndex)
        }

        ViewClickUtil.setSingleClickListener(mViewBinding.btnSend){
            // Same guard as the reset button: no new message can be sent while a reply is pending.
            if(aiReplying){
                ToastUtils.showShort(getString(R.string.ai_chat_replying_tip))
                return@setSingleClickListener
            }
            val content = mViewBinding.etContent.text.toString()
            // Input that is empty or only whitespace is not sent, but text that passes this check
            // is sent untrimmed.
            if(content.trim().isEmpty()){
                return@setSingleClickListener
            }
            viewModel.send(content)
        }


        ViewClickUtil.setSingleClickListener(mViewBinding.ivReset){
            if(aiReplying){
                ToastUtils.showShort(getString(R.string.ai_chat_replying_tip))
                return@setSingleClickListener
            }
            ConfirmDialog(this, 9).apply {
                setOnConfirm {
                    clearChat()
                }
            }.show()
        }
    }

    /**
     * Empties the local list at once and asks the view model to reset. pageIndex keeps its value.
     */
    private fun clearChat(){
        mAIChatAdapter.messages.clear()
        mAIChatAdapter.notifyDataSetChanged()
        viewModel.reset()
        scrollToBottom()
    }

    private fun scrollToBottom() {
        // 1. 拿到 LayoutManager 用于访问和滚动 RecyclerView 的布局
        val layoutManager = mViewBinding.recyclerView.layoutManager as LinearLayoutManager

        // 2. 计算“底部哨兵”在 ConcatAdapter 中的总位置
        //    –1 因为 itemCount 是数量，索引从 0 开始
        val lastItemPosition = mConcatAdapter.itemCount - 1

        // 3. 先做初步滚动，把最后一项滚到可见区域顶部（偏移量 offset=0）
        layoutManager.scrollToPositionWithOffset(lastItemPosition, 0)

        // 4. 把下面的逻辑再塞到 RecyclerView 的消息队列里，
        //    确保它在上一步滚动及布局完成后执行
        mViewBinding.recyclerView.post {

            // 5. 通过列表当前滚动位置，查找真正显示在屏幕上的那个 View 实例
            //    如果布局还没测量完，可能返回 null
            layoutManager.findViewByPosition(lastItemPosition)?.let { lastView ->

                // 6. 拿到该哨兵 View 的真实高度
                val itemHeight = lastView.measuredHeight

                // 7. 再次滚动，并用 offset 参数做精细校正：
                //    offset = RecyclerView 可视区域总高度 − 哨兵高度
                //    这样哨兵项的底部会刚好贴齐容器底部，不多不少
                layoutManager.scrollToPositionWithOffset(
                    lastItemPosition,
                    mViewBinding.recyclerView.measuredHeight - itemHeight
                )
            }
        }
    }


    /**
     * Hides the tip when the count is 0. Otherwise it colours the first match of the count's
     * digits in the formatted string. For example, with count 12 the span runs from indexOf("12")
     * to that index plus 2, so if "12" appears earlier in the text, that earlier match is the one
     * coloured.
     */
    private fun updateFreeTip( freeCount:Int){
        if(freeCount ==0){
            mViewBinding.tipView.visibility = View.GONE
        }else{
            mViewBinding.tipView.visibility = View.VISIBLE
            val content = getString(R.string.ui_ai_chat_free_tip,freeCount)
            val ssb = SpannableString(content)
            val countStart = content.indexOf(freeCount.toString())
            val countEnd = countStart + freeCount.toString().length
            ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FF6F02")), countStart, countEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mViewBinding.tvTip.text = ssb
        }
    }
}
