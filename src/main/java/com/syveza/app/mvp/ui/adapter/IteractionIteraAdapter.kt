/*
 * Binds notification rows. The sender comes from the first attached user, and the item's
 * isShowTranslate flag switches between the original and the translated text; LoadMoreModule lets
 * the list page.
 */
package com.syveza.app.mvp.ui.adapter

import android.widget.ImageView
import app.cylatix.call.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syveza.app.mvp.bean.NotificationListBean
import image.ImageLoader
import tools.TimeUtil

/**
 * The rows of the notification lists: who it came from, what it says (or its translation), when,
 * and the avatar (R.id.gg), "say hi" (R.id.zk) and translate (R.id.a_d) child clicks.
 */
class IteractionIteraAdapter :
    BaseQuickAdapter<NotificationListBean, BaseViewHolder>(R.layout.chat_notification_item), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.gg, R.id.zk, R.id.a_d)
    }

    override fun convert(holder: BaseViewHolder, item: NotificationListBean) {
        // Only the first user is shown. With none, the avatar is loaded with null and the name is
        // set to null.
        val user = item.users?.firstOrNull()
        ImageLoader.loadAvatar(context, holder.getView<ImageView>(R.id.gg), user?.avatar)
        holder.setText(R.id.a8k, user?.nickname)
        holder.setText(R.id.a8j, if (item.isShowTranslate) item.postContent else item.content)
        // The button's label follows the same flag as the text, so the two always change together.
        holder.setText(R.id.a_d, if (item.isShowTranslate) R.string.tn else R.string.tm)
        holder.setText(R.id.a9y, TimeUtil.formatMessageTime(item.updatedAt))
    }
}
