package http

import android.os.Handler
import android.os.Looper
import app.api.ApiPaths
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.repository.RetrofitRepository
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Backend calls made by ApiPaths path, outside the repositories:
 * `HttpRequest.getInstance().post(path).param(k, v).onSuccess { body -> }.onError { code, msg -> }
 * .build().execute()`. The form is posted on ApiPaths.apiBaseUrl through the repositories' client
 * (so with the same headers); onSuccess gets the whole answer when its code is 200, onError the
 * code and message otherwise (-1 when no answer came). Both run on the main thread.
 */
class HttpRequest private constructor() {

    /** A form body as it is ("a=1&b=2"). */
    fun createBody(form: String): RequestBody =
        form.toRequestBody("application/x-www-form-urlencoded".toMediaType())

    fun post(path: String): Builder = Builder(path)

    /** A GET of the path, its params in the query. */
    fun get(path: String): Builder = Builder(path, get = true)

    class Builder internal constructor(private val path: String, private val get: Boolean = false) {
        private val params = LinkedHashMap<String, Any?>()
        private var success: ((String) -> Unit)? = null
        private var error: ((Int, String) -> Unit)? = null

        fun param(name: String, value: Any?): Builder = apply { params[name] = value }

        fun onSuccess(callback: (String) -> Unit): Builder = apply { success = callback }

        fun onError(callback: (Int, String) -> Unit): Builder = apply { error = callback }

        fun build(): Request {
            val form = FormBody.Builder()
            params.forEach { (name, value) -> if (value != null) form.add(name, value.toString()) }
            val url = (ApiPaths.apiBaseUrl + path).toHttpUrl().newBuilder()
            if (get) params.forEach { (name, value) -> if (value != null) url.addQueryParameter(name, value.toString()) }
            val request = okhttp3.Request.Builder().url(url.build())
            return Request(
                (if (get) request.get() else request.post(form.build())).build(),
                success, error
            )
        }
    }

    class Request internal constructor(
        private val request: okhttp3.Request,
        private val success: ((String) -> Unit)?,
        private val error: ((Int, String) -> Unit)?,
    ) {
        fun execute() {
            RetrofitRepository.client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    main { error?.invoke(-1, e.message ?: "") }
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = response.use { it.body?.string() ?: "" }
                    val answer = try {
                        Gson().fromJson(body, BaseResponse::class.java)
                    } catch (e: Exception) {
                        null
                    } ?: BaseResponse(response.code, response.message)
                    main {
                        if (answer.isSuccess) success?.invoke(body) else error?.invoke(answer.code, answer.msg ?: "")
                    }
                }
            })
        }

        private fun main(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }
    }

    companion object {
        private val instance = HttpRequest()

        @JvmStatic
        fun getInstance(): HttpRequest = instance
    }
}
