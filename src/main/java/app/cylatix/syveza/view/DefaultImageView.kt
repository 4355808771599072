/*
 * Shows an image loaded through ImageLoader inside an inflated layout. An SVGA loading animation
 * from assets plays until the load ends, and a placeholder image replaces the image on failure.
 * loadImage drives everything, and the other public loaders pass fixed defaults into it. An
 * optional corner radius, in dp, clips the root to a rounded outline.
 */
package app.cylatix.syveza.view

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.cylatix.call.R
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.binding.AvatarSvgaBinding
import image.ImageLoader

class DefaultImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflating with this view as the parent attaches the layout to it. The binding exposes the
     * spinner, the image view and the placeholder view used below.
     */
    private val binding: AvatarSvgaBinding =
        AvatarSvgaBinding.bind(LayoutInflater.from(context)
            .inflate(R.layout.y3, this))

    /**
     * Called from both load callbacks, so the spinner stops whether the load succeeds or fails.
     */
    private fun hideLoadingAnimation() {
        binding.svgaImageView.isVisible = false
        binding.svgaImageView.stopAnimation(true)
    }

    fun loadImage(
        path: String?,
        errorImage: Int,
        radius: Int,
        isDiffuse: Boolean,
    ) {

        binding.svgaImageView.isVisible = true
        // If parsing fails, the spinner view stays visible but empty until a load callback hides
        // it.
        SVGAParser(context).decodeFromAssets("page_loading.svga", object : SVGAParser.ParseCompletion {
            override fun onError() {
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.svgaImageView.setImageDrawable(SVGADrawable(videoItem))
                binding.svgaImageView.startAnimation()
            }

        })
        // A radius of 0 or less leaves any outline from an earlier call in place. A radius of 8
        // clips to corners 8dp round.
        if (radius > 0) {
            binding.root.setClipToOutline(true)
            binding.root.outlineProvider = RoundOutlineProvider(radius)
        }
        ImageLoader.load(context, path, binding.imageView, errorImage, 0, isDiffuse, object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // When the context is an Activity that is finishing or destroyed, the callback
                // returns without touching the views.
                if (context is Activity) {
                    if (context == null) {
                        return true
                    }
                    if ((context as Activity).isFinishing) {
                        return true
                    }
                    if ((context as Activity).isDestroyed) {
                        return true
                    }
                }
                // Replaces the failed image with errorImage in the placeholder view. Returning
                // true tells Glide the failure is handled, so Glide does not set its own error
                // drawable on the target.
                binding.imageView.isVisible = false
                binding.placeHolderImageView.setImageResource(errorImage)
                binding.placeHolderImageView.isVisible = true
                this@DefaultImageView.hideLoadingAnimation()
                return true
            }


            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {

                if (context is Activity) {
                    if (context == null) {
                        return true
                    }
                    if ((context as Activity).isFinishing) {
                        return true
                    }
                    if ((context as Activity).isDestroyed) {
                        return true
                    }
                }

                binding.imageView.isVisible = true
                binding.placeHolderImageView.isVisible = false
                this@DefaultImageView.hideLoadingAnimation()
                // Returning false lets Glide put the drawable into imageView as usual.
                return false
            }
        })
    }

    /**
     * This always passes isDiffuse as true. loadImageWithPlaceholder then fixes radius at 0, and
     * setImageUrl also fixes errorImage at 0.
     */
    fun loadImageWithRadius(path: String?, errorImage: Int, radius: Int) {
        loadImage(path, errorImage, radius, true)
    }

    fun loadImageWithPlaceholder(path: String?, errorImage: Int) {
        loadImageWithRadius(path, errorImage, 0)
    }

    fun setImageUrl(path: String?) {
        loadImageWithRadius(path, 0, 0)
    }

    /**
     * Converts the radius from dp to pixels each time the outline is requested, using the current
     * screen density.
     */
    private class RoundOutlineProvider(private val radius: Int) : ViewOutlineProvider() {

        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, SizeUtils.dp2px(radius * 1.0F).toFloat())
        }
    }
}
