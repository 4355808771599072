/*
 * A single callback that reports each sign-in attempt's outcome, with any third-party profile
 * data.
 */
package listener

/**
 * Hears a sign-in's answer: on success [message] is the login answer's JSON (the LoginBean the app
 * saves), otherwise the server's message; [avatarPath] and [nickName] are the third-party
 * profile's picture and name the sign-in brought, if any.
 */
interface LoginResponseListener {
    fun onLoginResponse(succeed: Boolean, message: String, avatarPath: String?, nickName: String?)
}
