/*
 * Implementers receive a failure as a numeric code and a message.
 */
package callback

/** The answer to a message sent over the socket (WebSockHttpModel). */
interface ResultCallback {
    fun onError(code: Int, msg: String)
}
