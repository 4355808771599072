/*
 * Feeds a banner with one page per ImagesBean, inflating each page through the PersonalInfoUI's
 * layout inflater. Binding picks the URL to load: image items use their image field, while video
 * items are preloaded through the app's IM client and shown through a snapshot URL built from
 * their resource path, with a play icon drawn over them.
 */
package app.cylatix.syveza.ui

import android.view.View
import android.view.ViewGroup
import adapterbase.BaseRecyclerAdapter
import app.cylatix.call.R
import app.ui.binding.VideoPlayItemBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.ImagesBean
import com.youth.banner.adapter.BannerAdapter

class PersonalInfoBannerAdapter(
    list: List<ImagesBean>,
    private val ui: PersonalInfoUI
) : BannerAdapter<ImagesBean, BaseRecyclerAdapter.BindingViewHolder>(list) {
    /**
     * Items are inflated without a parent, so match-parent params are set here to fill
     * the banner page.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseRecyclerAdapter.BindingViewHolder {
        val binding = VideoPlayItemBinding.inflate(ui.getLayoutInflater())
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return BaseRecyclerAdapter.BindingViewHolder(binding)
    }

    override fun onBindView(holder: BaseRecyclerAdapter.BindingViewHolder, data: ImagesBean, position: Int, size: Int) {
        val binding = holder.getBinding() as VideoPlayItemBinding
        var url: String? = data.image
        if (data.isVideo) {
            // Videos are preloaded and shown through their snapshot image
            MyApplication.getImClient(ui)!!.preload(data.resourcePath, 10)
            // Example: a path ending in clip.mp4 becomes clip_snapshot.webp; the match is
            // case-sensitive and replaces every occurrence of .mp4.
            url = data.resourcePath!!.replace(".mp4", "_snapshot.webp", false)
        }
        binding.defaultImageView.loadImageWithPlaceholder(url, R.mipmap.eh)
        binding.ivVideoPlay.visibility = if (data.isVideo) View.VISIBLE else View.GONE
    }
}
