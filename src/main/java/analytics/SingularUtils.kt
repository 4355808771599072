/*
 * Forwards a named event straight to the Singular SDK.
 */
package analytics

import com.singular.sdk.Singular

/** Attribution events, sent through Singular. */
object SingularUtils {
    fun trackEvent(name: String) {
        Singular.event(name)
    }
}
