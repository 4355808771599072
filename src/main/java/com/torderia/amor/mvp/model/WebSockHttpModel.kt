/*
 * Sends JSON messages over WebSocketClient and, after each successful send, keeps the callback
 * under the message id together with its send time. A one-second Timer reports entries older than
 * five seconds with code 504, removes them, and stops once nothing is pending. Bodies and paths
 * are wrapped into a full message by buildBean, and local failures are reported with code 500 and
 * the connect error string.
 */
package com.torderia.amor.mvp.model

import app.cylatix.call.R
import callback.ResultCallback
import com.base.common.base.BaseApplication
import com.base.common.mvp.BaseModel
import com.syveza.app.mvp.bean.BaseWebSockBean
import com.syveza.app.mvp.bean.BaseWebSocketBodyBean
import socket.WebSocketClient
import util.JsonUtil
import util.ResUtil
import java.io.Serializable
import java.lang.ref.SoftReference
import java.util.Timer
import java.util.TimerTask

object WebSockHttpModel : BaseModel() {

    private val TIMEOUT_MS: Int
        get() = 5000

    // 存放正在等待响应的请求 (id -> (发送时间, 回调))
    private val pendingCallbacks = HashMap<String, Pair<Long, SoftReference<ResultCallback?>>>()

    private val timer = Timer()
    private var timerTask: TimerTask? = null


    /**
     * Runs on the Timer thread and locks the same object monitor as sendRaw. For a message sent at
     * time t, the entry is kept at t+5000 because the check is strictly greater, then removed at a
     * later tick, so timeouts fire roughly 5 to 6 s after sending.
     */
    @Synchronized
    private fun checkMap() {
        val now = System.currentTimeMillis()

        pendingCallbacks.entries.removeIf { entry ->
            val timeout = now - entry.value.first > TIMEOUT_MS
            if (timeout) {
                entry.value.second.get()?.onError(504, "")
            }
            timeout
        }

        // 如果没有任务了，就停掉定时器
        if (pendingCallbacks.isEmpty()) {
            stopExpiryTimer()
        }
    }

    private val loadingErr: String
        get() = ResUtil.getString(BaseApplication.getInstance(), R.string.error_connect)

    private fun <T : Serializable> buildBean(baseWebSocketBodyBean: BaseWebSocketBodyBean<T>): BaseWebSockBean<T> {
        val webSockBean = BaseWebSockBean<T>()
        webSockBean.body = baseWebSocketBodyBean
        // With Math.random() at 0.427 the suffix is 42, giving an id of the current millis plus
        // _42.
        val random = (Math.random() * 100).toInt()
        webSockBean.id =  (System.currentTimeMillis().toString() +
                "_" + random)
        webSockBean.tp = 10
        webSockBean.ts = System.currentTimeMillis()
        return webSockBean
    }

    fun <T : Serializable> sendBean(bean: BaseWebSockBean<T>?, callback: ResultCallback?) {
        if (bean == null) {
            callback?.onError(500, loadingErr)
            return
        }

        val jsonStr = JsonUtil.toJson(bean)
        if (jsonStr.isNullOrBlank() || bean.id == null) {
            callback?.onError(500, loadingErr)
            return
        }

        val id = bean.id!!
        // Only a successful send registers the callback, so a failed send gets a single 500 error
        // and no later timeout.
        val sent = sendRaw(id, jsonStr = jsonStr!!, callback)
        if (!sent) {
            // 本地发送失败，回调错误
            callback?.onError(500, loadingErr)
        }
    }

    fun <T : Serializable> sendBody(bean: BaseWebSocketBodyBean<T>?, callback: ResultCallback?) {
        if (bean == null) {
            callback?.onError(500, loadingErr)
            return
        }
        sendBean(buildBean(bean), callback)
    }

    /**
     * 发送路径消息
     */
    fun sendPath(path: String?, callback: ResultCallback?) {
        if (path.isNullOrBlank()) {
            callback?.onError(500, loadingErr)
            return
        }
        val body = BaseWebSocketBodyBean<Serializable>().apply {
            this.path = path
        }
        sendBody(body, callback)
    }

    /**
     * 发送原始 JSON
     */
    private fun sendRaw(id: String, jsonStr: String, callback: ResultCallback?): Boolean {
        // 通过 WebSocket 发送消息
        val sent = WebSocketClient.send(jsonStr)
        if (sent) {
            // 成功发送才注册回调，并开启定时检查
            synchronized(this) {
                pendingCallbacks[id] = Pair(System.currentTimeMillis(), SoftReference(callback))
                startExpiryTimer()
            }
        }
        return sent
    }

    /**
     * 启动定时清理（每秒检查一次）
     */
    private fun startExpiryTimer() {
        // The guard keeps one task running; after stopExpiryTimer clears it, the next send
        // schedules a fresh task on the same Timer.
        if (timerTask == null) {
            val task = object : TimerTask() {
                override fun run() {
                    checkMap()
                }
            }
            timerTask = task
            timer.scheduleAtFixedRate(task, 0, 1000) // 初始0秒，每1秒执行一次
        }
    }

    /**
     * 停掉定时器
     */
    private fun stopExpiryTimer() {
        timerTask?.cancel()
        timerTask = null
    }
}
