/*
 * Creates a RecyclerView decoration that puts a fixed gap before every item except the first.
 */
package widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * Spacing of a list: spaceDp between neighbouring items, along the list's orientation.
 */
class SpaceItemDecorationFactory {

    fun create(spaceDp: Float): RecyclerView.ItemDecoration = SpaceDecoration(SizeUtils.dp2px(spaceDp))

    private class SpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Position 0 and items with no adapter position (NO_POSITION is -1) get no offset.
            if (parent.getChildAdapterPosition(view) <= 0) return
            // Vertical and non-linear managers take the gap on top; only horizontal ones take it
            // on the left.
            val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
            if (horizontal) outRect.left = space else outRect.top = space
        }
    }
}
