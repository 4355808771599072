/*
 * Turns an incoming JSON message into a ChatMessage and stores it through AiChatRepository on the
 * IO dispatcher. It then posts the stored message, carrying its new id, on the "ws/ai/msg/insert"
 * LiveDataBus channel. getOrCreate hands out one shared instance, and malformed input is only
 * logged.
 */
package app.cylatix.syveza.util

import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.repository.AiChatRepository
import chat.ChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AiChatUtils private constructor() {
    companion object {
        private var instance: AiChatUtils? = null
        fun getOrCreate(): AiChatUtils {
            if (instance == null) {
                synchronized(AiChatUtils::class) {
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from each creating an instance.
                    if (instance == null) {
                        instance = AiChatUtils()
                    }
                }
            }
            return instance!!
        }
    }

    fun parser(content: String){
        try {
            // A missing "data" object or any missing or mistyped key throws here, and the catch
            // below logs it, so nothing is stored.
            val dataJson = JSONObject(content).getJSONObject("data")
            val role = dataJson.getString("role")
            val content = dataJson.getString("bodyString")
            val charId = dataJson.getLong("charId")
            val type = dataJson.getInt("type")
            val ts = dataJson.getLong("ts")
            // type 1 stays 1, every other type is stored as 3
            val chatType = if (type == 1) {
                1
            } else {
                3
            }
            val messageTable =
                ChatMessage(content, ts, charId,role, chatType, false)
            // The try block ends once the coroutine is launched, so failures inside the insert are
            // not caught by the catch below.
            scope.launch {
                val repository = AiChatRepository.getOrCreate()
                val id = withContext(Dispatchers.IO) {
                    repository.insertMessage(messageTable)
                }
                DebugLog.logError("AiChatUtils", "插入一条消息:$id")
                // The id returned by insertMessage is written back before posting, so observers
                // receive the message with its stored id.
                messageTable.id = id
                LiveDataBus.with("ws/ai/msg/insert")
                    .postValue(messageTable)
            }
        } catch (e: Exception) {
            DebugLog.logError("AiChatUtils", e.toString())
        }
    }

    /**
     * No code here cancels this scope, so launched inserts run on regardless of any screen's
     * lifecycle.
     */
    val scope = MainScope()
}
