/*
 * Binds image entries to thumbnails loaded with radius 10 and a placeholder image. When the list
 * holds exactly one item at the time a cell is created, that cell is widened to 180dp.
 */
package adapter

import adapterbase.BaseRecyclerAdapter
import app.cylatix.call.R
import binding.SingleImageItemBinding
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.ImagesBean

class SingleImageAdapter : BaseRecyclerAdapter<SingleImageItemBinding, ImagesBean>() {

    val singleImageWidth = SizeUtils.dp2px(180f)
    override fun onBindingCreated(binding: SingleImageItemBinding) {
        super.onBindingCreated(binding)
        // Checked when a binding is created, not on each bind, so the width follows the item count
        // at creation. A cell created while the list held one image keeps the 180dp width.
        if (!items.isNullOrEmpty()) {
            if (items!!.size == 1) {
                // Changes the existing layout params in place, which must already be set on the
                // root view at this point.
                binding.root.layoutParams.width = singleImageWidth
            }
        }
    }

    override fun onBind(
        binding: SingleImageItemBinding,
        data: ImagesBean,
        position: Int,
    ) {
        binding.image.loadImageWithRadius(data.image,
            R.mipmap.eg,
            radius = 10)
    }
}
