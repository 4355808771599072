/*
 * Builds one OkHttpClient and one Retrofit, both lazily in the companion, so every repository and
 * service shares them. Each request passes an interceptor that may move gift-service URLs to
 * another base and then sets the app headers.
 */
package app.cylatix.syveza.mvvm.repository

import app.api.ApiPaths
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.util.AppInfoUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base of the repositories: Retrofit services on ApiPaths.apiBaseUrl, sending the headers of
 * AppInfoUtil with every request.
 */
open class RetrofitRepository {

    /**
     * Every service comes from the one shared Retrofit, so all use the same base URL, client and
     * Gson converter.
     */
    fun <T> createService(service: Class<T>): T = retrofit.create(service)

    /**
     * Runs one backend call. A call that throws (no connection, an HTTP error, an unreadable body)
     * gives an error response instead, so callers only ever check isSuccess.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> request(block: suspend () -> R): R = try {
        block()
    } catch (e: Exception) {
        // The error value is a DataResponse with code -1, which also fits a BaseResponse result;
        // the shown callers declare one of those two types.
        DataResponse<Any>(e) as R
    }

    /** A form body ("a=1&b=2"), sent as it is. */
    fun String.createFormBody(): RequestBody = toRequestBody("application/x-www-form-urlencoded".toMediaType())

    /** A JSON body. */
    fun String.createBody(): RequestBody = toRequestBody("application/json; charset=utf-8".toMediaType())

    companion object {
        /** The gift service's address, as the api names it; the system property cloud.base.url points it elsewhere. */
        private const val CLOUD_URL = "https://call.videochat.example/cloud/v1/"

        /** The HTTP client of every backend call (http.HttpRequest too). */
        val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                    // The URL is read before any rewrite: with the property set, CLOUD_URL +
                    // "gift/list" becomes the property value + "gift/list"; other URLs, or no
                    // property, pass unchanged.
                    val url = chain.request().url.toString()
                    val cloud = System.getProperty("cloud.base.url")
                    if (cloud != null && url.startsWith(CLOUD_URL)) request.url(cloud + url.removePrefix(CLOUD_URL))
                    // Read on each request, so changed header values apply without a new client;
                    // header() replaces any same-named header already set.
                    AppInfoUtil.getRequestHeaders().forEach { (name, value) -> request.header(name, value) }
                    chain.proceed(request.build())
                }
                .build()
        }

        private val retrofit: Retrofit by lazy {
            Retrofit.Builder()
                .baseUrl(ApiPaths.apiBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }
}
