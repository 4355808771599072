/*
 * Builds one OkHttp call per use and reports its answer through two optional callbacks.
 * HttpRequest only picks the method; Builder collects params, a raw body and the callbacks;
 * build() fixes them into a Request, whose execute() enqueues it on the shared client. The
 * answer's JSON code, not the HTTP status, picks the callback, unless the body can't be parsed.
 */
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
 * .build().execute()` (or get / delete). The form is sent on ApiPaths.apiBaseUrl through the repositories' client
 * (so with the same headers); onSuccess gets the whole answer when its code is 200, onError the
 * code and message otherwise (-1 when no answer came). Both run on the main thread.
 */
class HttpRequest private constructor() {

    /** A form body as it is ("a=1&b=2"). */
    fun createBody(form: String): RequestBody =
        form.toRequestBody("application/x-www-form-urlencoded".toMediaType())

    /**
     * The params become a form body unless body() replaces them.
     */
    fun post(path: String): Builder = Builder(path, "POST")

    /** A GET; its params go in the query. */
    fun get(path: String): Builder = Builder(path, "GET")

    fun delete(path: String): Builder = Builder(path, "DELETE")

    class Builder internal constructor(private val path: String, private val method: String) {
        // Insertion order is kept, so values go out in the order they were added; a repeated name
        // keeps only its last value.
        private val params = LinkedHashMap<String, Any?>()
        private var body: RequestBody? = null
        private var success: ((String) -> Unit)? = null
        private var error: ((Int, String) -> Unit)? = null

        fun param(name: String, value: Any?): Builder = apply { params[name] = value }

        /** A body sent as it is, in place of the params' form. */
        fun body(body: RequestBody): Builder = apply { this.body = body }

        fun onSuccess(callback: (String) -> Unit): Builder = apply { success = callback }

        fun onError(callback: (Int, String) -> Unit): Builder = apply { error = callback }

        fun build(): Request {
            // The path is joined to the base URL as plain text, so the slash between them must
            // come from one of the two; a malformed result makes toHttpUrl throw.
            val url = (ApiPaths.apiBaseUrl + path).toHttpUrl().newBuilder()
            val form = FormBody.Builder()
            params.forEach { (name, value) ->
                if (value != null) {
                    // Null values are dropped and the others go in through toString(); for
                    // example, param("page", 2) sends page=2 in the query of a GET and in the form
                    // of any other method.
                    if (method == "GET") url.addQueryParameter(name, value.toString()) else form.add(name, value.toString())
                }
            }
            val request = okhttp3.Request.Builder().url(url.build())
            // A set body wins over the params; with neither, POST and DELETE send an empty form.
            if (method == "GET") request.get() else request.method(method, body ?: form.build())
            return Request(request.build(), success, error)
        }
    }

    class Request internal constructor(
        private val request: okhttp3.Request,
        private val success: ((String) -> Unit)?,
        private val error: ((Int, String) -> Unit)?,
    ) {
        fun execute() {
            // The callbacks arrive on OkHttp's threads and are moved to the main thread below.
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
                        // onSuccess gets the raw body text, not the parsed object; a null msg
                        // becomes an empty string.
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
