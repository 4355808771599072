/*
 * A RecyclerView adapter whose rows show an avatar loaded from avatarUrl beside an SVGA animation
 * decoded from the asset page_loading.svga. onBind reads no data from the Boolean items.
 * setAvatarUrl changes only what later binds load.
 */
package b2

import adapterbase.BaseRecyclerAdapter
import android.view.View
import app.cylatix.call.R
import app.ui.binding.SvgaAvatarTimeBinding
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import image.ImageLoader

/** The AI chat's waiting row (one item while a reply is pending): the character's avatar and a typing animation. */
class WaitAdapter : BaseRecyclerAdapter<SvgaAvatarTimeBinding, Boolean>() {

    private var avatarUrl: String? = null

    fun setAvatarUrl(url: String?) {
        avatarUrl = url
    }

    override fun onBind(binding: SvgaAvatarTimeBinding, item: Boolean, position: Int) {
        ImageLoader.display(context, avatarUrl, binding.ivAvatar, R.mipmap.ag)
        binding.tvTime.visibility = View.GONE
        // A new parser decodes the asset on every bind. The animation starts only in onComplete,
        // and onError leaves the view without a drawable.
        SVGAParser(context).decodeFromAssets("page_loading.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.svga.setImageDrawable(SVGADrawable(videoItem))
                binding.svga.startAnimation()
            }

            override fun onError() {}
        })
    }
}
