/*
 * Binds preview thumbnails and frames the one at selectedPosition, which starts at the first item.
 * Video entries show a snapshot image derived from their resource path, plus a play icon. Image
 * entries show their image and hide the play icon.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import adapterbase.BaseRecyclerAdapter
import app.cylatix.call.R
import app.ui.binding.ImageVideoBinding
import com.syveza.app.mvp.bean.ImagesBean

class ImagePreviewAdapter : BaseRecyclerAdapter<ImageVideoBinding, ImagesBean>() {

    var selectedPosition = 0;

    override fun getDefaultWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onBind(binding: ImageVideoBinding, data: ImagesBean, position: Int) {
        // Compared with the adapter position, so the frame only moves when the affected rows are
        // bound again.
        binding.ivFrame.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
        if (data.isVideo == true) {
            // The snapshot path replaces ".mp4" with "_snapshot.webp", so "a/b.mp4" becomes
            // "a/b_snapshot.webp". resourcePath must be non-null for videos.
            binding.imageView.loadImageWithRadius(data.resourcePath!!.replace(".mp4","_snapshot.webp"), R.mipmap.eg, 8)
            binding.ivVideoPlay.setImageResource(R.mipmap.gh)
            binding.ivVideoPlay.visibility = View.VISIBLE
        } else {
            binding.imageView.loadImageWithRadius(data.image, R.mipmap.eg, 6)
            binding.ivVideoPlay.visibility = View.GONE
        }
    }
}
