/*
 * Runs a RecyclerView under Robolectric and checks what reaches the screen: items appended with
 * setData, a removal and the notice it sends, click and long-click listeners getting the item and
 * its position, and a SingleImageAdapter row's width after its list grows. The activity, list and
 * adapter are fields, so JUnit builds them again for each test. shown() forces a measure and
 * layout pass so rows exist as children before a test reads them.
 */
package app.base

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.SingleImageAdapter
import adapterbase.BaseRecyclerAdapter
import app.ui.binding.WelcomeBinding
import com.syveza.app.mvp.bean.ImagesBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Puts each item into its row's contentDescription, so shown() can read the rows back as strings.
 */
class NameAdapter : BaseRecyclerAdapter<WelcomeBinding, String>() {
    override fun onBind(binding: WelcomeBinding, item: String, position: Int) {
        binding.root.contentDescription = item
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseRecyclerAdapterTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * With no item animator, a removed row is gone at the next layout rather than staying as an
     * animating child that shown() would count.
     */
    private val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); itemAnimator = null }
    private val adapter = NameAdapter().also { list.adapter = it }

    private fun shown(): List<CharSequence> {
        // Both sizes are EXACTLY, so the list lays out at 480 by 2000 pixels without a window, and
        // the tests expect every row they add to be a child at that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).contentDescription }
    }

    @Test
    fun itemsAreAddedAndRemovedOnScreen() {
        adapter.setData(mutableListOf("a", "b"))
        // The false argument makes setData append, so "c" follows "a" and "b", as the assertion
        // below expects.
        adapter.setData(mutableListOf("c"), false)
        assertEquals(listOf("a", "b", "c"), shown())

        val removed = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                removed += positionStart to itemCount
            }
        })
        // Removing index 1 ("b") must report one removed range starting at 1 with one item, and
        // leave "a" and "c" both on screen and in items.
        adapter.removeItem(1)
        assertEquals(listOf(1 to 1), removed)
        assertEquals(listOf("a", "c"), shown())
        assertEquals(listOf("a", "c"), adapter.items)
    }

    @Test
    fun clickAndLongClickReachTheirListeners() {
        val events = mutableListOf<String>()
        adapter.setItemClickListener { _, item, pos, _ -> events += "click $item $pos" }
        adapter.setItemLongClickListener { _, item, pos, _ -> events += "long $item $pos"; true }
        adapter.setData(mutableListOf("a", "b"))
        shown()

        // The list starts at the top, so a child index equals the adapter position: child 1 is "b"
        // at 1, child 0 is "a" at 0.
        list.getChildAt(1).performClick()
        list.getChildAt(0).performLongClick()
        assertEquals(listOf("click b 1", "long a 0"), events)
    }

    @Test
    fun aSingleImagesWidthStaysWithItsRow() {
        // The same list gets one image, is laid out, then gets three images and is laid out again.
        // The third row must span the full 480 pixels, so nothing the one-image layout gave its
        // row may carry over.
        val images = SingleImageAdapter().also { list.adapter = it }
        images.setItems(mutableListOf(ImagesBean()))
        shown()
        images.setItems(MutableList(3) { ImagesBean() })
        shown()
        assertEquals(480, list.getChildAt(2).width)
    }
}
