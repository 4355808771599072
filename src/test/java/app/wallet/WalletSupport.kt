/*
 * Helpers for the wallet tests: reading the latest toast's text, and waiting on a condition while
 * letting the main looper's clock advance.
 */
package app.wallet

import android.os.Looper
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The text of the latest toast (blankj's ToastUtils shows it in a view of its own). */
fun toastText(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    ?: ShadowToast.getTextOfLatestToast()

/** Like waitUntil, but lets the main looper's clock run, for animations and delayed posts. */
fun waitAdvancing(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    // With the default of 10 000 ms, the wait fails with "timed out" about ten seconds after it
    // started.
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        // Runs main-looper tasks due within the next 50 ms. The short sleep that follows leaves
        // time for work on other threads, such as backend answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}
