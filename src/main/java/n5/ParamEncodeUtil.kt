/*
 * Applies URLEncoder's form encoding, so "a b&c" becomes "a+b%26c"; null encodes as an empty
 * string.
 */
package n5

import java.net.URLEncoder

/** Encodes a value for a form or query parameter. */
object ParamEncodeUtil {
    @JvmStatic
    fun encode(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")
}
