/*
 * Runs the app start under Robolectric as a walk, not a check. It launches the launcher intent and
 * follows every activity the current screen starts until none is started. Then it prints the last
 * screen's visible texts and saves a 480x800 PNG of it. Each step waits two seconds for the
 * screen's work, and the previous scenario is closed before the next launch so one activity is
 * alive at a time.
 */
package app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (README): the backend stand-in, then the app as Android starts it (the
 * Application, the launcher activity, and each screen that one starts); prints the texts the last
 * screen shows and writes its screenshot to target/screenshots/start.png. Not part of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // Reading backend here evaluates it before the first screen launches.
        println("Backend stand-in: ${backend.baseUrl}")
        var intent = launcherIntent()
        var scenario: ActivityScenario<Activity>? = null
        while (true) {
            scenario?.close()
            println("Starting ${intent.component?.className}")
            scenario = ActivityScenario.launch(intent)
            settle()
            // The application shadow records starts from any context. nextStartedActivity consumes
            // the entry, so each start is followed once, and null ends the loop.
            intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
                .nextStartedActivity ?: break
        }
        // The loop body always runs at least once, so scenario is set here.
        scenario!!.onActivity { activity ->
            val root = activity.window.decorView
            println("Screen ${activity.javaClass.name} shows:")
            texts(root).forEach { println("  $it") }
            // Exact 480x800 measure and layout give the off-screen decor view a size to draw at.
            // NATIVE graphics mode makes the drawing produce real pixels.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 480, 800)
            val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the test's working directory.
            val file = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        }
        scenario.close()
    }

    /** Lets the screen's requests finish: two seconds of main-looper time. */
    private fun settle() {
        val end = System.currentTimeMillis() + 2000
        waitUntil { System.currentTimeMillis() > end }
    }

    /**
     * Walks the views depth-first in child order. A view that is not VISIBLE is skipped together
     * with its children, and blank texts are left out.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
