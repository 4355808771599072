/*
 * Draws a LinearLayout with a rotating gradient glow behind its children and a filled rounded
 * rectangle over that glow. In init, XML attributes set the colours, border width, corner radius
 * and rotation period. An ObjectAnimator drives currentSpeed from 0 to 360 degrees, and its setter
 * invalidates the view so dispatchDraw repaints on each frame. The gradients and the rectangle are
 * lazy, so they capture width and height on first use and keep those values afterwards.
 */
package app.cylatix.syveza.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import app.cylatix.call.R

class ApertureViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var startColor: Int
    private var endColor: Int
    private var borderWidth: Float
    private var cornerRadius: Float
    private var duration: Int
    private var borderColor: Int

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * With borderWidth 20 on a 200x100 view this gives RectF(10, 10, 190, 90), half a border in
     * from each side, which matches the padding set in init.
     */
    private val rectF by lazy {
        val left = borderWidth / 2 + 0F
        val top = borderWidth / 2 + 0F
        RectF(
            left,
            top,
            width + left - borderWidth,
            height + top - borderWidth
        )
    }

    /**
     * Vertical fade through the lower half: transparent at the centre, reaching startColor at 90%
     * of the way to the bottom edge.
     */
    private val bottomGradient by lazy {
        LinearGradient(
            width * 1F,
            height / 2F,
            width * 1F,
            height * 1F,
            intArrayOf(Color.TRANSPARENT, startColor),
            floatArrayOf(0F, 0.9F),
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Mirror of bottomGradient, fading upward from the centre to endColor near the top.
     */
    private val topGradient by lazy {
        LinearGradient(
            width / 2F,
            height / 2F,
            width / 2F,
            0F,
            intArrayOf(Color.TRANSPARENT, endColor),
            floatArrayOf(0F, 0.9F),
            Shader.TileMode.CLAMP
        )
    }

    var currentSpeed: Float = 0F
        set(value) {
            field = value
            invalidate()
        }

    private val animator by lazy {
        // Animates through the property name "currentSpeed", so that setter must stay public. A
        // null interpolator gives linear timing, which means one full turn per duration
        // milliseconds.
        ObjectAnimator.ofFloat(this@ApertureViewGroup, "currentSpeed", 0F, 360F).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = null
            duration = this@ApertureViewGroup.duration.toLong()
        }

    }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ApertureViewGroup)
        try {

            startColor = obtainStyledAttributes.getColor(R.styleable.ApertureViewGroup_apertureStartColor, Color.YELLOW);
            endColor = obtainStyledAttributes.getColor(R.styleable.ApertureViewGroup_apertureEndColor, Color.WHITE)
            borderWidth = obtainStyledAttributes.getDimension(R.styleable.ApertureViewGroup_apertureBorderWidth, 20F)
            // Half the border width, truncated, becomes the padding on every side; for example,
            // 20F gives 10px.
            val intBorderWidth = (borderWidth).toInt() / 2
            setPadding(intBorderWidth, intBorderWidth, intBorderWidth, intBorderWidth)
            cornerRadius = obtainStyledAttributes.getDimension(R.styleable.ApertureViewGroup_apertureRadius, 20F)
            duration = obtainStyledAttributes.getInt(R.styleable.ApertureViewGroup_apertureDuration, 3_000)
            borderColor = obtainStyledAttributes.getColor(R.styleable.ApertureViewGroup_apertureBorderColor, Color.BLACK)
        } finally {
            obtainStyledAttributes.recycle()
        }
    }

    /**
     * Rotating the canvas about its centre by currentSpeed sweeps the gradient rectangles around
     * the view. Save and restore keep that rotation off the rectangle and the children drawn after
     * it.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val startX = width / 2F
        val startY = height / 2F
        // The glow rectangle reaches one view width to the right of and below the centre.
        val endX = width / 2F + width
        val endY = height / 2F + width
        val saveCount = canvas.save()
        try {
            canvas.rotate(currentSpeed, canvas.width / 2F, canvas.height / 2F);
            paint.shader = bottomGradient
            canvas.drawRect(startX, startY, endX, endY, paint)
            paint.shader = null
            // The top glow is skipped when endColor is white, which is also the default when the
            // attribute is missing.
            if (endColor != Color.WHITE) {
                paint.shader = topGradient
                canvas.drawRect(startX, startY, -endX, -endY, paint)
                paint.shader = null
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
        // The shader was cleared, so the rounded rectangle is filled solid with borderColor. The
        // glow shows only in the half-border strip between this rectangle and the clipped outline.
        paint.color = borderColor
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every size change starts the animator, but the lazy gradients and rectangle are not
        // rebuilt for the new size.
        animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the rotation that onDetachedFromWindow cancelled. A view that has not been
        // measured yet waits for onSizeChanged instead.
        if (width > 0 && height > 0) {
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

}
