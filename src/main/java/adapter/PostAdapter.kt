/*
 * Binds post rows and owns the like toggle; toggleLike suspends while the repository likes or
 * unlikes, and only a successful answer changes the item in place and rebinds its row through
 * onBind.
 */
package adapter

import adapterbase.BaseRecyclerAdapter
import android.view.View
import app.cylatix.call.R
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.repository.DynamicRepository
import app.ui.binding.PostItemBinding
import com.syveza.app.mvp.bean.MyDynamicBean
import image.ImageLoader

/**
 * The post rows of the posts tab and of a user's posts: the author, the text, the first picture
 * and the likes (the like button is selected when the user likes the post).
 */
class PostAdapter : BaseRecyclerAdapter<PostItemBinding, MyDynamicBean.DataBean.ListBean>() {

    private val repository = DynamicRepository()

    /** Likes the post, or takes the like back when the user likes it; the row follows the answer. */
    suspend fun toggleLike(item: MyDynamicBean.DataBean.ListBean, position: Int): BaseResponse {
        // Only 1 counts as liked; any other value is treated as not liked, so the toggle then
        // sends a like.
        val liked = item.liked == 1
        val id = item.id.toString()
        val response = if (liked) repository.unLike(id) else repository.like(id)
        // On failure the item and the row stay unchanged, and the response still goes back to the
        // caller.
        if (response.isSuccess) {
            item.liked = if (liked) 0 else 1
            // Example: liked 1 with 12 likes becomes liked 0 with 11, and not liked with 12
            // becomes liked 1 with 13.
            item.likeCount += if (liked) -1 else 1
            notifyItemChanged(position)
        }
        return response
    }

    override fun bind2(item: MyDynamicBean.DataBean.ListBean, position: Int, binding: PostItemBinding) {
        super.bind2(item, position, binding)
        bindClick(binding.btnLike, item, position, binding, 300L)
        bindClick(binding.ivAvatar, item, position, binding)
    }

    override fun onBind(binding: PostItemBinding, item: MyDynamicBean.DataBean.ListBean, position: Int) {
        val user = item.user
        binding.tvNickName.text = user?.nickname
        ImageLoader.loadAvatar(context, user?.avatar, binding.ivAvatar, R.mipmap.default_avatar)
        // With no user, or no region image, resource 0 is set, which leaves the region image
        // empty.
        binding.tvRegion.setImageResource(user?.getRegionIv(context) ?: 0)
        binding.tvContent.text = item.content
        val image = item.images?.firstOrNull()
        // Only the first image is shown; a null or empty image list hides the cover.
        binding.ivVideoCover.visibility = if (image == null) View.GONE else View.VISIBLE
        binding.ivVideoCover.setImageUrl(image?.image)
        binding.ivLike.isSelected = item.liked == 1
        binding.tvLike.text = item.likeCount.toString()
    }
}
