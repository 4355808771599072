/*
 * Base for the call tests: gives MediaPlayer a known length before each test and tears down every
 * screen a test built, in lifecycle order.
 */
package app.call

import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer

/** What the call tests share: sounds that play, and the screens a test opened, closed after it. */
abstract class CallScreens {
    protected val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Every sound plays for a second (the test host has no media decoders). */
    @Before
    fun sounds() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

    /**
     * Filled by the tests as they build screens; each one is paused, stopped and destroyed after
     * the test.
     */
    protected val screens = mutableListOf<ActivityController<*>>()

    /** The screens close, so that none hears the next test's events. */
    @After
    fun close() = screens.forEach { it.pause().stop().destroy() }
}
