/*
 * init has an empty body, so calling it changes nothing.
 */
package core

/**
 * Starts the outside SDKs the login screen relies on (Google Sign-In, the IM service, Singular).
 * None of them needs a start-up call before use, so there is nothing to do here.
 */
class ThirdPartySdkInitUtils {
    fun init() {
    }
}
