/*
 * ViewModel for one AI character's chat, plus the conversation list across characters. getDetail
 * must succeed first, because reset, clearUnreadMessage, findAllMessage, buildMessages and send
 * read detail.value with !! and throw while it is unset. historyMessages is an in-memory context
 * list fed by findAllMessage, updateMessage and successful sends, always skipping messageType 3.
 * buildMessages reads the tail of that list for each request. Results reach the UI through the
 * LiveData fields and the LiveDataBus channels "reset_ai_chat" and "clear_ai_unread".
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.ai.AiDetailEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.repository.AiChatRepository
import app.cylatix.syveza.util.DebugLog
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.example.common.base.mvvm.BaseStateVM
import chat.ChatMessage
import org.json.JSONArray
import org.json.JSONObject

class AiChatVM : BaseStateVM() {
    private val mAiChatRepository by lazy { AiChatRepository.getOrCreate() }

    /** 角色详情 */
    val detail = MutableLiveData<AiDetailEntity>()
    val lastMessage = MutableLiveData<ChatMessage>()
    val sendResponse = MutableLiveData<BaseResponse>()
    val messages = MutableLiveData<List<ChatMessage>>()

    /** A character with the last message of its chat and the count of unread ones. */
    class Conversation(val character: AiDetailEntity.Character, val lastMessage: ChatMessage?, val unread: Int)

    val conversations = MutableLiveData<List<Conversation>>()

    /** The characters and their chats, for the AI conversation list. */
    fun loadConversations() {
        launch {
            val result = request { mAiChatRepository.getAIList() }
            if (result.isSuccess) {
                conversations.value = request {
                    result.data?.list.orEmpty().map {
                        // The last message comes from a page at offset 0 with size 1. The unread
                        // count is the size of getHistory, the same list clearUnreadMessage marks
                        // as read.
                        Conversation(it, mAiChatRepository.getMessagePage(it.id, 0, 1).lastOrNull(), mAiChatRepository.getHistory(it.id).size)
                    }
                }
            }
        }
    }

    /** 历史消息（用于上下文） */
    private val historyMessages = ArrayList<ChatMessage>()

    /** 清空聊天内容 */
    fun reset() {
        historyMessages.clear()
        // The bus is notified with the id before the stored messages are deleted, since deletion
        // runs later in a coroutine.
        LiveDataBus.with("reset_ai_chat").postValue(detail.value!!.character!!.id)
        launch { request { mAiChatRepository.deleteMessage(detail.value!!.character!!.id) } }
    }

    /** 清除未读消息 */
    fun clearUnreadMessage() {
        launch {
            val list =
                request { mAiChatRepository.getHistory(detail.value!!.character!!.id) }
            DebugLog.logError("AiChatVM","当前会话的未读消息数"+list.size)
            // With nothing unread, the save and the bus notification are both skipped.
            if (list.isEmpty()) {
                return@launch
            }
            for (message in list) {
                message.isRead = true
            }
            request { mAiChatRepository.saveMessages(list) }
            LiveDataBus.with("clear_ai_unread").postValue(detail.value!!.character!!.id)
        }
    }

    /** 获取 AI 详情 */
    fun getDetail(id: Long) {
        // The screen state goes to loading, then to content on success or to error otherwise.
        showLoading()
        launch {
            val result = request {
                mAiChatRepository.getDetail(id)
            }
            if (result.isSuccess) {
                detail.value = result.data
                showContent()
            } else {
                showError()
            }
        }
    }

    /** 分页获取所有消息 */
    fun findAllMessage(page: Int) {
        launch {
            val messageTables = request {
                // Pages hold 100 messages each, so page 2 reads from offset 200.
                mAiChatRepository.getMessagePage(detail.value!!.character!!.id, page * 100, 100).toList()
            }
            messages.value = messageTables
            val filter: List<ChatMessage> = messageTables.filter {
                it.messageType != 3
            }
            // Each loaded page is inserted ahead of the messages already held, rather than
            // appended.
            historyMessages.addAll(0, filter)
        }
    }

    /** 构建消息列表（用于上下文） */
    fun buildMessages(content: String): JSONArray {
        val messages = JSONArray()
        // 添加对话上下文（根据配置的条数）
        val count = detail.value!!.character!!.ctxMsgCount
        if (count > 0 && historyMessages.size > 0) {
            // The start index keeps the last count messages. For example, count 5 with 12 held
            // gives index 7 and sends 5 messages, while count 20 with 12 held gives 0 and sends
            // all 12.
            val startIndex = if (count < historyMessages.size) {
                historyMessages.size - count
            } else {
                0
            }
            val contextMessages = historyMessages.subList(startIndex, historyMessages.size)
            for (msg in contextMessages) {
                val msgObj = JSONObject()
                msgObj.put("role", msg.role)
                msgObj.put("content", msg.content)
                messages.put(msgObj)
            }
        }
        // 添加当前用户消息
        val userMsg = JSONObject()
        userMsg.put("role", "user")
        userMsg.put("content", content)
        // The new user message always goes last, after any context.
        messages.put(userMsg)
        return messages
    }

    /** 更新消息 */
    fun updateMessage(messageTable: ChatMessage) {
        launch {
            messageTable.isRead = true
            request { mAiChatRepository.updateMessage(messageTable) }
        }
        // The history is updated at once, without waiting for the stored update in the coroutine.
        if (messageTable.messageType != 3) {
            historyMessages.add(messageTable)
        }
    }

    /** 发起AI对话 */
    fun send(content: String) {
        showLoading()
        val params = JSONObject()
        params.put("charId", detail.value!!.character?.id)
        params.put("userId", MyApplication.getCurrentUser().id)
        params.put("messages", buildMessages(content))

        launch {
            val dataResponse = request {
                mAiChatRepository.send(params.toString())
            }
            // On failure the user message is neither stored nor added to history. sendResponse is
            // still posted so observers see the failure.
            if (!dataResponse.isSuccess) {
                lastMessage.value = null
                ToastUtils.showShort(dataResponse.msg)
                sendResponse.value = dataResponse
                hideLoading()
                return@launch
            }
            // The user's message is saved only after the server accepts the request, with the
            // timestamp taken at that moment and messageType 1.
            val sendMessage = ChatMessage(content, System.currentTimeMillis(), detail.value!!.character!!.id, "user", 1)
            request { mAiChatRepository.insertMessage(sendMessage) }
            if (sendMessage.messageType != 3) {
                historyMessages.add(sendMessage)
            }
            lastMessage.value = sendMessage
            sendResponse.value = dataResponse
            hideLoading()
        }
    }
}
