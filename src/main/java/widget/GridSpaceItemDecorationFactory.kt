/*
 * Creates a RecyclerView decoration that spaces grid items by splitting each column gap between
 * the two neighbouring cells.
 */
package widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * Spacing of a grid: horizontalDp between columns and verticalDp between rows, none at the edges.
 */
class GridSpaceItemDecorationFactory {

    fun create(horizontalDp: Float, verticalDp: Float): RecyclerView.ItemDecoration =
        GridSpaceDecoration(SizeUtils.dp2px(horizontalDp), SizeUtils.dp2px(verticalDp))

    private class GridSpaceDecoration(private val horizontal: Int, private val vertical: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            // Layouts that are not grids count as one column.
            val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            val column = position % spanCount
            // Each cell's left and right insets add up to the same total, so every cell keeps the
            // same width. With spanCount 3 and horizontal 30px, the left/right insets are 0/20 for
            // column 0, 10/10 for column 1 and 20/0 for column 2, which leaves 30px between
            // columns.
            outRect.left = column * horizontal / spanCount
            outRect.right = horizontal - (column + 1) * horizontal / spanCount
            // The first spanCount positions form the top row and get no top gap.
            outRect.top = if (position >= spanCount) vertical else 0
        }
    }
}
