/*
 * Serves AI-character chat from two sources: remote calls (character list, character detail,
 * sending a message) go through a lazily created Retrofit service wrapped in request, while stored
 * chat messages are read and written through the app database's chat DAO. Most DAO reads and
 * deletes are scoped to the current user's id, looked up afresh on each call. Callers share one
 * instance obtained from getOrCreate.
 */
package app.cylatix.syveza.mvvm.repository

import api.AiChatApi
import app.cylatix.db.AppDatabase
import app.cylatix.syveza.entity.ai.AiDetailEntity
import app.cylatix.syveza.entity.ai.AiListEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import chat.ChatMessage
import com.syveza.app.mvp.application.MyApplication

class AiChatRepository private constructor() : RetrofitRepository() {

    companion object {
        private var instance: AiChatRepository? = null

        fun getOrCreate(): AiChatRepository {
            if (instance == null) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from building another repository after the first one was stored.
                synchronized(AiChatRepository::class) {
                    if (instance == null) {
                        instance = AiChatRepository()
                    }
                }
            }
            return instance!!
        }
    }

    private val mAiChatService by lazy { createService(AiChatApi::class.java) }
    private val db: AppDatabase by lazy { MyApplication.getInstance().database }

    /**
     * Starts at -1 until a caller sets it; getHistory takes its own aiId parameter rather than
     * reading this field.
     */
    var aiId = -1L


    suspend fun saveMessages(messages: List<ChatMessage>) {
        db.chatDao().insertAll(messages)
    }

    suspend fun getMessage(id: Long) = db.chatDao()
        .getMessage(id, MyApplication.getCurrentUser().id)

    suspend fun getMessagePage(id: Long, offset: Int, limit: Int) = db.chatDao()
        .getMessages(id, MyApplication.getCurrentUser().id, offset, limit)


    suspend fun getAIList(): DataResponse<AiListEntity> = request { mAiChatService.getCharList() }


    /**
     * isFirst defaults to false and is passed straight to the DAO together with the current user's
     * id.
     */
    suspend fun getHistory(aiId: Long, isFirst: Boolean = false) = db.chatDao().getHistory(
        aiId, MyApplication.getCurrentUser().id, isFirst
    )

    suspend fun deleteMessage(msgId: Long) {
        db.chatDao().delete(msgId, MyApplication.getCurrentUser().id)
    }

    suspend fun insertMessage(message: ChatMessage) = db.chatDao().insert(message)

    suspend fun getDetail(id: Long): DataResponse<AiDetailEntity> =
        request { mAiChatService.getCharDetail(id) }

    suspend fun updateMessage(it: ChatMessage) {
        return db.chatDao().update(it)
    }

    /**
     * The raw string is turned into a request body by createBody before the service call.
     */
    suspend fun send(body: String): BaseResponse {
        return request { mAiChatService.sendChatMessage(body.createBody()) }
    }


}
