/*
 * Binds the media picker's grid. An entry with a path shows its image, loaded through
 * PhotoNavigator.getMediaPath, with the delete icon; an entry without one shows the add view
 * instead.
 */
package com.syveza.app.mvp.ui.adapter

import android.widget.ImageView
import app.cylatix.call.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import image.ImageLoader
import x5.PhotoNavigator

/**
 * The picked pictures and videos, each with its delete icon (R.id.zt); an entry with no path is
 * the tile that picks more.
 */
class RelDynAlbumAdapter : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.rel_dyn_album_item) {

    init {
        addChildClickViewIds(R.id.zt)
    }

    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        val picked = !item.path.isNullOrEmpty()
        holder.setGone(R.id.zt, !picked)
        holder.setGone(R.id.rel_dyn_album_add, picked)
        val image = holder.getView<ImageView>(R.id.rel_dyn_album_image)
        // The add tile clears the image so a recycled row doesn't keep a previous picture.
        if (picked) ImageLoader.load(context, PhotoNavigator.getMediaPath(item), image) else image.setImageDrawable(null)
    }
}
