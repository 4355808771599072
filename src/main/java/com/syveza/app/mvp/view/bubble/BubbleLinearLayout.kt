/*
 * A LinearLayout whose background serves as the chat bubble; refreshBubble re-measures and redraws
 * it.
 */
package com.syveza.app.mvp.view.bubble

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A chat bubble holding several views (its background is the bubble). */
class BubbleLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Redraws the bubble once its content changed size. */
    fun refreshBubble() {
        // A layout pass is requested first so the size is recomputed, then invalidate redraws the
        // background.
        requestLayout()
        invalidate()
    }
}
