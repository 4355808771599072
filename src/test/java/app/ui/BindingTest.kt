/*
 * Finds every generated binding class in the compiled classes directory and inflates each one by
 * reflection with a themed inflater, so a layout that fails to inflate fails the test under its
 * class name. It also checks that an included layout is bound inside its page. A second test binds
 * a binding to the wrong layout and checks that the error names the missing id.
 */
package app.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import app.cylatix.call.R
import app.ui.binding.ChatDetailsBinding
import app.ui.binding.MessageItemBinding3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class BindingTest {

    /**
     * The BaseUI theme wrapper lets layouts that rely on theme attributes inflate.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.BaseUI)
    )

    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        // Names containing '$' are nested classes and are skipped, so only top-level bindings are
        // invoked. The size check stops the loop from passing with few or no classes found.
        val names = File("target/classes/app/ui/binding").list()!!
            .filter { '$' !in it }.map { it.removeSuffix(".class") }
        assertTrue(names.size > 80)
        for (name in names) {
            val inflate = Class.forName("app.ui.binding.$name").getMethod("inflate", LayoutInflater::class.java)
            try {
                assertTrue(name, (inflate.invoke(null, inflater) as ViewBinding).root != null)
            } catch (e: InvocationTargetException) {
                // Reflection wraps the exception that inflate throws, so the cause is rethrown
                // with the binding's name attached.
                throw AssertionError(name, e.cause)
            }
        }
        // an included layout is bound as its own binding, inside the page
        val page = ChatDetailsBinding.inflate(inflater)
        // The included title bar's root is a direct child of the page root and carries the
        // include's id.
        assertSame(page.root, page.viewTitleBar.root.parent)
        assertEquals(R.id.aqp, page.viewTitleBar.root.id)
    }

    @Test
    fun bindNamesTheMissingView() {
        // the avatar-with-time layout has the bubble's avatar and time but not its content text
        val other = inflater.inflate(R.layout.at, null)
        // bind throws a NullPointerException whose message gives the full resource name of the
        // first required view it cannot find.
        val e = assertThrows(NullPointerException::class.java) { MessageItemBinding3.bind(other) }
        assertEquals("Missing required view with ID: app.cylatix.call:id/a6e", e.message)
    }
}
