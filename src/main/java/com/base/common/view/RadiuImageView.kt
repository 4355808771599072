/*
 * Gives the image rounded corners through the view outline. The corner radius is fixed once in
 * pixels, and the rectangle follows the view's current size.
 */
package com.base.common.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.SizeUtils

/** An image view clipped to a rectangle with 8dp rounded corners. */
open class RadiuImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // Converted once at construction. On a screen of density 3, 8dp becomes 24px, and the
        // conversion returns an Int, made a Float for setRoundRect.
        val radius = SizeUtils.dp2px(8f).toFloat()
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Each call uses the view's current width and height, so the corners stay 8dp
                // whatever size the view takes.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}
