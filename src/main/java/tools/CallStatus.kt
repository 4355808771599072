/*
 * A single process-wide flag, exposed to Java as a static property.
 */
package tools

/** Whether a call screen is open (ringing, in a call or at its end); no other call is shown meanwhile. */
object CallStatus {
    @JvmStatic
    var isBusy = false
}
