/*
 * Makes the view's drawing follow an oval outline. The outline is recomputed from the view's
 * current size, so it fits however the view is laid out.
 */
package com.base.common.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/** An image view clipped to the circle (oval) that fits its bounds. */
open class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The oval fills the bounds as they are at that moment. A 100×100 view gives a
                // circle, and a 100×60 view gives an ellipse.
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        // Without this the outline would only shape shadows; with it, the drawn image is clipped
        // to the oval.
        clipToOutline = true
    }
}
