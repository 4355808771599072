/*
 * Setup with the application plus showing text, so ToastManager can swap backends.
 */
package app.toast

import android.app.Application

interface ToastHandler {
    fun init(context: Application)
    fun show(sequence: CharSequence?)
}
