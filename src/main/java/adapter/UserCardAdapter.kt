/*
 * Binds users to card rows: the avatar loads through ImageLoader with a default image, the
 * nickname and numeric id are set as text, and the card's time and visit views are always hidden.
 */
package adapter

import adapterbase.BaseRecyclerAdapter
import android.view.View
import app.cylatix.call.R
import app.ui.binding.UserCardItemBinding
import com.syveza.app.mvp.bean.UserBean
import image.ImageLoader

/**
 * Rows of users (avatar, nickname, id) in the following and fans lists.
 */
class UserCardAdapter : BaseRecyclerAdapter<UserCardItemBinding, UserBean>() {

    override fun onBind(binding: UserCardItemBinding, item: UserBean, position: Int) {
        ImageLoader.loadAvatar(binding.root.context, item.avatar, binding.ivAvatar, R.mipmap.ic_default_avatar)
        binding.tvName.text = item.nickname
        binding.tvId.text = item.cuteId.toString()
        binding.tvTime.visibility = View.GONE
        binding.tvVisit.visibility = View.GONE
    }
}
