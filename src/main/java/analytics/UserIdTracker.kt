/*
 * Passes the given id to Singular as its custom user id.
 */
package analytics

import com.singular.sdk.Singular

/** Tells the attribution SDK (Singular) which user is signed in. */
object UserIdTracker {
    fun setUserId(userId: String) {
        Singular.setCustomUserId(userId)
    }
}
