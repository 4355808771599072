/*
 * Binds the album editor's grid. Each item either loads its image or, when it has none, shows the
 * add tile, and only items with an image keep the delete child click visible.
 */
package com.syveza.app.mvp.ui.adapter

import android.widget.ImageView
import app.cylatix.call.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syveza.app.mvp.bean.ImagesBean
import image.ImageLoader

/**
 * The own album's pictures, each with a delete button (R.id.zt); an item without an image is the
 * "add a picture" tile.
 */
class AlbumAdapter : BaseQuickAdapter<ImagesBean, BaseViewHolder>(R.layout.album_edit_item) {

    init {
        addChildClickViewIds(R.id.zt)
    }

    override fun convert(holder: BaseViewHolder, item: ImagesBean) {
        val image = holder.getView<ImageView>(R.id.iv_album)
        if (item.image.isNullOrEmpty()) {
            image.setImageResource(R.drawable.album_add)
        } else {
            ImageLoader.load(context, item.image, image)
        }
        // An empty or null image hides the delete view, so the add tile can never be deleted.
        holder.setGone(R.id.zt, item.image.isNullOrEmpty())
    }
}
