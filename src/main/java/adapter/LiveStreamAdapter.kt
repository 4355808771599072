/*
 * Binds hosts to live-list cards, and adds the call button to the base adapter's click handling on
 * top of the normal row binding.
 */
package adapter

import adapterbase.BaseRecyclerAdapter
import app.cylatix.call.R
import app.cylatix.syveza.entity.LiveStreamUserEntity
import databinding.LiveStreamUserItemBinding
import image.ImageLoader

/** The cards of the live list: a host's cover and name; the call button reports its own clicks. */
class LiveStreamAdapter : BaseRecyclerAdapter<LiveStreamUserItemBinding, LiveStreamUserEntity>() {

    /**
     * The base binding runs first, then the call button is registered through bindClick with this
     * row's item and position.
     */
    override fun bind2(item: LiveStreamUserEntity, position: Int, binding: LiveStreamUserItemBinding) {
        super.bind2(item, position, binding)
        bindClick(binding.btnCall, item, position, binding)
    }

    override fun onBind(binding: LiveStreamUserItemBinding, item: LiveStreamUserEntity, position: Int) {
        // The portrait is used when present, else the avatar; R.mipmap.ag is the placeholder.
        ImageLoader.load(context, item.portrait ?: item.avatar, binding.ivCover, R.mipmap.ag)
        binding.tvNickname.text = item.nickname
    }
}
