// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth, which the registry does
// not serve), a sign-in service that can't be had here. The app's own code runs through it: the
// client's sign-in intent is started for a result, and the result is read as a Task (the real one,
// from play-services-tasks). No account chooser exists here: a sign-in ends as cancelled (an
// ApiException with status 12501) unless a test has set the account the next sign-in returns
// (GoogleSignIn.nextAccount).
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    /** The status code of a sign-in the user cancelled. */
    private const val SIGN_IN_CANCELLED = 12501

    /** The account the next sign-in returns; only a test sets it. */
    @Volatile
    @JvmStatic
    var nextAccount: GoogleSignInAccount? = null

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(activity, options)

    /** The outcome of the sign-in whose result came back with [data]. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        // The data intent is ignored: the account comes only from nextAccount, used once, where
        // the library reads it from the intent the sign-in returned.
        val account = nextAccount.also { nextAccount = null }
            ?: return Tasks.forException(ApiException(Status(SIGN_IN_CANCELLED, "Sign-in cancelled")))
        return Tasks.forResult(account)
    }
}

class GoogleSignInClient internal constructor(private val activity: Activity, val options: GoogleSignInOptions) {
    /** The intent that starts the sign-in, for startActivityForResult. */
    val signInIntent: Intent
        get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(activity.packageName)

    /**
     * The task always completes at once and changes nothing, where the library's signOut clears
     * the signed-in account.
     */
    fun signOut(): Task<Void?> = Tasks.forResult(null)
}

class GoogleSignInOptions private constructor(val requestEmail: Boolean, val serverClientId: String?) {
    class Builder(private val base: GoogleSignInOptions) {
        private var email = base.requestEmail
        private var clientId = base.serverClientId

        fun requestEmail() = apply { email = true }

        /** Asks for an ID token for the app's server, whose client id this is. */
        fun requestIdToken(serverClientId: String) = apply { clientId = serverClientId }

        fun build() = GoogleSignInOptions(email, clientId)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(false, null)
    }
}

/** A Google account as a sign-in returns it. */
class GoogleSignInAccount(
    val id: String?,
    val idToken: String?,
    val email: String? = null,
    val displayName: String? = null,
    val givenName: String? = null,
    val familyName: String? = null,
    val photoUrl: Uri? = null
)
