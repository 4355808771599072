/*
 * Converts between JSON and objects through one shared Gson instance. fromJson lets Gson's
 * exceptions for malformed text propagate.
 */
package util

import com.google.gson.Gson

/**
 * JSON to and from objects, with Gson.
 */
object JsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T = gson.fromJson(json, type)

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
