/*
 * Both methods are abstract, so the screen must handle both answers.
 */
package contract

/** The account-and-security screen as its presenter answers it (the answers' JSON, or the message). */
interface ResultView {
    fun onAccountSafeInfo(isS: Boolean, json: String)

    fun onBindGoogleResult(isS: Boolean, json: String)
}
