/*
 * Offers many named entry points that all build one Glide request in into(), differing only in
 * which of placeholder, corner radius, circle crop, cross-fade and listener they pass. The names
 * add nothing: avatars, covers and flags load exactly like other images given the same arguments.
 * Every call is fire-and-forget, returns nothing, and does nothing for a null view.
 */
package image

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener

/**
 * Loads images into views through Glide. The model is a URL, a path or a drawable resource id; a
 * placeholder of 0 means none; radii are in dp. Every form comes down to [into].
 */
object ImageLoader {

    @JvmStatic
    fun load(context: Context?, model: Any?, imageView: ImageView?) = into(context, model, imageView)

    /**
     * The same as load(context, model, view), with the view given before the URL.
     */
    @JvmStatic
    fun load(context: Context?, imageView: ImageView?, url: String?) = into(context, url, imageView)

    /**
     * The placeholder is also shown when the load fails.
     */
    @JvmStatic
    fun load(context: Context?, model: Any?, imageView: ImageView?, placeholder: Int) =
        into(context, model, imageView, placeholder)

    /** errorImage is also the placeholder; isDiffuse cross-fades the image in. */
    @JvmStatic
    @JvmOverloads
    fun load(
        context: Context?,
        model: Any?,
        imageView: ImageView?,
        errorImage: Int,
        radius: Int,
        isDiffuse: Boolean,
        listener: RequestListener<Drawable>? = null
    ) = into(context, model, imageView, errorImage, radius, false, isDiffuse, listener)

    /**
     * The same as the full load, with the listener passed explicitly.
     */
    @JvmStatic
    fun loadWithListener(
        context: Context?,
        model: Any?,
        imageView: ImageView?,
        errorImage: Int,
        radius: Int,
        isDiffuse: Boolean,
        listener: RequestListener<Drawable>?
    ) = into(context, model, imageView, errorImage, radius, false, isDiffuse, listener)

    /**
     * The same as load(context, model, view).
     */
    @JvmStatic
    fun loadImage(context: Context?, model: Any?, imageView: ImageView?) = into(context, model, imageView)

    @JvmStatic
    fun loadImage(context: Context?, model: Any?, imageView: ImageView?, placeholder: Int) =
        into(context, model, imageView, placeholder)

    /**
     * No placeholder; a radius of 0 leaves the corners square.
     */
    @JvmStatic
    fun loadImage(context: Context?, model: Any?, imageView: ImageView?, radius: Int, isDiffuse: Boolean) =
        into(context, model, imageView, 0, radius, false, isDiffuse)

    /**
     * The same as the placeholder form of load.
     */
    @JvmStatic
    fun loadWithPlaceholder(context: Context?, model: Any?, imageView: ImageView?, placeholder: Int) =
        into(context, model, imageView, placeholder)

    @JvmStatic
    fun display(context: Context?, model: Any?, imageView: ImageView?, placeholder: Int) =
        into(context, model, imageView, placeholder)

    /**
     * Avatars get no circle crop here; loadImageWithRadius with round set gives one.
     */
    @JvmStatic
    fun loadAvatar(context: Context?, model: Any?, imageView: ImageView?) = into(context, model, imageView)

    @JvmStatic
    fun loadAvatar(context: Context?, imageView: ImageView?, url: String?) = into(context, url, imageView)

    @JvmStatic
    fun loadAvatar(context: Context?, model: Any?, imageView: ImageView?, placeholder: Int) =
        into(context, model, imageView, placeholder)

    @JvmStatic
    fun loadAvatarWithPlaceholder(context: Context?, model: Any?, imageView: ImageView?, placeholder: Int) =
        into(context, model, imageView, placeholder)

    @JvmStatic
    fun loadCover(context: Context?, model: Any?, imageView: ImageView?) = into(context, model, imageView)

    /**
     * Rounds the corners by radius dp after a center crop; a radius of 0 loads the image
     * unchanged.
     */
    @JvmStatic
    fun loadRoundImage(context: Context?, model: Any?, imageView: ImageView?, placeholder: Int, radius: Int) =
        into(context, model, imageView, placeholder, radius)

    @JvmStatic
    fun loadRoundedImage(context: Context?, model: Any?, imageView: ImageView?, placeholder: Int, radius: Int) =
        into(context, model, imageView, placeholder, radius)

    /** round crops to a circle instead of rounding the corners. */
    @JvmStatic
    @JvmOverloads
    fun loadImageWithRadius(
        context: Context?,
        model: Any?,
        imageView: ImageView?,
        placeHolder: Int = 0,
        radius: Int = 0,
        round: Boolean = false
    ) = into(context, model, imageView, placeHolder, radius, round)

    /**
     * The same as loadImage with a radius and fade.
     */
    @JvmStatic
    fun loadRegionFlag(context: Context?, model: Any?, imageView: ImageView?, radius: Int, isDiffuse: Boolean) =
        into(context, model, imageView, 0, radius, false, isDiffuse)

    /**
     * The defaults mean no placeholder, no rounding and no fade.
     */
    private fun into(
        context: Context?,
        model: Any?,
        imageView: ImageView?,
        placeholder: Int = 0,
        radius: Int = 0,
        circle: Boolean = false,
        fade: Boolean = false,
        listener: RequestListener<Drawable>? = null
    ) {
        if (imageView == null) return
        // A null context falls back to the view's own context.
        val ctx = context ?: imageView.context
        // Glide refuses a load for a destroyed Activity.
        if (ctx is Activity && ctx.isDestroyed) return
        var request = Glide.with(ctx).load(model)
        // A value of 0 skips both the placeholder and the error drawable.
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
        // circle wins: the radius is ignored when both are set.
        if (circle) {
            request = request.circleCrop()
        } else if (radius > 0) {
            // The crop comes first so the corners are cut on the final frame; for example, radius
            // 8 becomes dp2px(8f), which is 24px on a density-3 screen.
            request = request.transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(radius.toFloat())))
        }
        if (fade) request = request.transition(DrawableTransitionOptions.withCrossFade())
        // A listener that returns true from its callbacks stops Glide from updating the view.
        if (listener != null) request = request.listener(listener)
        request.into(imageView)
    }
}
