/*
 * Fills each list item with a user's avatar, nickname, region image, region and age, and a status
 * row chosen from the user's online and call flags. onBind decides which of the call and chat
 * buttons is visible, and it marks the status text's tag true only for online, idle users. The
 * attach and detach callbacks read that tag later to start or stop the call animation on the
 * item's svga view. Item height comes from getDefaultHeight, and bind2 wires both buttons through
 * bindClick.
 */
package app.home.adapter

import adapterbase.BaseRecyclerAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.call.R
import app.ui.binding.HomeRecommendItemBinding
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.UserBean
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import image.ImageLoader

class HomeUserAdapter : BaseRecyclerAdapter<HomeRecommendItemBinding, UserBean>() {
    override fun getDefaultHeight(): Int {
        // Integer division drops the odd pixel. For example, on a 1080 px screen at density 2.75,
        // dp2px(28f) is 77, so (1080 - 77) / 2 = 501.
        val sizeW = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(28f)) / 2
        // Continuing the example, 501 * 1.4698795180722892 ≈ 736.4, which toInt truncates to 736.
        return (sizeW * 1.4698795180722892).toInt()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BindingViewHolder) {
            // bind wraps the item's existing views in a new binding object, so the tag read here
            // is the one onBind set on the same view.
            val viewBinding = HomeRecommendItemBinding.bind(holder.itemView)
            // Only an online, idle user's card has the tag true. A new SVGAParser decodes the
            // asset each time such a card attaches, and the callback starts the animation once
            // decoding finishes.
            if (viewBinding.tvStatus.tag == true) {
                SVGAParser(context).decodeFromAssets(
                    "call.svga",
                    HomeSvgaCallback(viewBinding)
                )
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is BindingViewHolder) {
            val viewBinding = HomeRecommendItemBinding.bind(holder.itemView)
            // Stops the animation that was started on attach, so a card that has scrolled off
            // screen does not keep animating.
            if (viewBinding.tvStatus.tag == true) {
                viewBinding.svga.stopAnimation(true)
            }
        }
    }

    override fun bind2(
        data: UserBean,
        position: Int,
        binding: HomeRecommendItemBinding
    ) {
        super.bind2(data, position, binding)
        // Both buttons are passed to bindClick whether or not they are shown; onBind decides which
        // one is visible.
        bindClick(
            binding.btnCall,
            data,
            position,
            binding
        )
        bindClick(
            binding.btnChat,
            data,
            position,
            binding
        )
    }

    override fun onBind(
        binding: HomeRecommendItemBinding,
        data: UserBean,
        position: Int
    ) {
        binding.rivHomeVideoRecommendAvatar.loadImageWithRadius(data.portrait,R.mipmap.eg, 5)
        binding.tvNickname.text = data.nickname
        val regionBg = data.getRectRegionIv(context)
        ImageLoader.loadImage(
            context,
            regionBg,
            binding.ivRegion,
            0,
            false
        )
        binding.tvRegion.text = data.region + "·" + data.age

        // Holders are reused, so the tag and the two status views are reset before the branches
        // below. Without this reset, a card that once showed an idle user would keep the animation
        // flag.
        binding.tvStatus.tag = false
        binding.statusView.visibility = View.VISIBLE
        binding.tvLiveStatus.visibility = View.GONE

        //active: 0离线，1在线
        if (data.active == 1) {
            //inCall: 0空闲，1繁忙
            if (data.inCall == 1) {
                // A busy online user gets the chat button instead of the call button, and the tag
                // stays false, so no call animation plays.
                binding.btnCall.visibility = View.GONE
                binding.btnChat.visibility = View.VISIBLE
                binding.ivStatus.setBackgroundResource(R.drawable.rb)
                binding.tvStatus.text = context.getString(R.string.d)
            } else {
                binding.btnCall.visibility = View.VISIBLE
                binding.btnChat.visibility = View.GONE
                // This is the only branch that sets the tag, which makes onViewAttachedToWindow
                // play the call animation.
                binding.tvStatus.setTag(true)
                // When the user has a video stream, the live label replaces the status icon and
                // text.
                if (data.hasVideoStream) {
                    binding.statusView.visibility = View.GONE
                    binding.tvLiveStatus.visibility = View.VISIBLE
                } else {
                    binding.statusView.visibility = View.VISIBLE
                    binding.tvLiveStatus.visibility = View.GONE
                    binding.ivStatus.setBackgroundResource(R.drawable.r1)
                    binding.tvStatus.text = context.getString(R.string.x)
                }
            }
        } else {
            // Any active value other than 1 falls into this offline branch.
            binding.btnCall.visibility = View.GONE
            binding.btnChat.visibility = View.VISIBLE
            binding.tvStatus.text = context.getString(R.string.w)
            binding.ivStatus.setBackgroundResource(R.drawable.r8)
        }
    }


    class HomeSvgaCallback(private val binding: HomeRecommendItemBinding) :
        SVGAParser.ParseCompletion {
        /**
         * Decode failures are ignored, and the svga view is left without the animation.
         */
        override fun onError() {}

        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            binding.svga.setImageDrawable(drawable)
            binding.svga.startAnimation()
        }
    }
}
