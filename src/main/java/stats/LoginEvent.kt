/*
 * Login-screen analytics, each reported through SingularUtils under a fixed event name.
 */
package stats

import analytics.SingularUtils

/** The login screen's events. */
object LoginEvent {
    fun trackBackPressed() = SingularUtils.trackEvent("login_back_pressed")
}
