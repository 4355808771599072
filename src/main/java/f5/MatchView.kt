/*
 * Two callbacks, each given whether its request succeeded and the raw body.
 */
package f5

/** The match start screen as its presenter sees it; each answer is the backend's JSON. */
interface MatchView {
    fun onMatchResult(success: Boolean, response: String)

    fun onCloseResponse(success: Boolean, response: String)
}
