/*
 * Binds album items into cells as wide as their content with rounded corners, hiding the frame
 * view, and shows the play mark only for videos.
 */
package adapter

import adapterbase.BaseRecyclerAdapter
import android.view.View
import android.view.ViewGroup
import app.cylatix.call.R
import app.ui.binding.ImageVideoBinding
import com.syveza.app.mvp.bean.ImagesBean

/**
 * A user's album on the profile page: images, and videos shown by their snapshot with a play mark.
 */
class AlbumAdapter2 : BaseRecyclerAdapter<ImageVideoBinding, ImagesBean>() {

    override fun getDefaultWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onBind(binding: ImageVideoBinding, item: ImagesBean, position: Int) {
        binding.ivFrame.visibility = View.GONE
        // A video loads the snapshot beside its file, so "clip.mp4" becomes "clip_snapshot.webp";
        // a null resourcePath gives a null path.
        val path = if (item.isVideo) item.resourcePath?.replace(".mp4", "_snapshot.webp") else item.image
        binding.imageView.loadImageWithRadius(path, R.mipmap.eg, 6)
        binding.ivVideoPlay.visibility = if (item.isVideo) View.VISIBLE else View.GONE
    }
}
