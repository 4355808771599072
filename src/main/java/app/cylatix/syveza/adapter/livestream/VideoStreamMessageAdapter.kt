/*
 * Binds every message type to one shared layout. The sender's nickname is put in front of the text
 * when there is one, and the text color is chosen by item type.
 */
package app.cylatix.syveza.adapter.livestream

import android.graphics.Color
import app.cylatix.call.R
import app.cylatix.syveza.entity.VideoStreamMsgEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The messages of a live room: viewers' texts (with their names), own messages, notices and the follow prompt. */
class VideoStreamMessageAdapter : BaseMultiItemQuickAdapter<VideoStreamMsgEntity, BaseViewHolder>() {

    /**
     * Every type is registered, even with the same layout, because the multi-item adapter finds
     * the layout by item type and cannot show a type it lacks.
     */
    init {
        addItemType(VideoStreamMsgEntity.TYPE_TEXT, R.layout.video_stream_msg_item)
        addItemType(VideoStreamMsgEntity.TYPE_ANNOUNCEMENT, R.layout.video_stream_msg_item)
        addItemType(VideoStreamMsgEntity.TYPE_NOTICE, R.layout.video_stream_msg_item)
        addItemType(VideoStreamMsgEntity.TYPE_LIKE, R.layout.video_stream_msg_item)
    }

    override fun convert(holder: BaseViewHolder, item: VideoStreamMsgEntity) {
        val name = item.fromUser?.nickname
        // Example: nickname "Ann" and msg "hi" show "Ann: hi"; a null or empty nickname shows the
        // message alone.
        holder.setText(R.id.video_stream_msg, if (name.isNullOrEmpty()) item.msg else "$name: ${item.msg}")
        // Notices and follow prompts get their own colors, while plain texts and own messages stay
        // white.
        holder.setTextColor(R.id.video_stream_msg, when (item.itemType) {
            VideoStreamMsgEntity.TYPE_NOTICE -> Color.parseColor("#FFD54F")
            VideoStreamMsgEntity.TYPE_LIKE -> Color.parseColor("#FF8A65")
            else -> Color.WHITE
        })
    }
}
