/*
 * Binds private pictures into 87dp square cells. Unlocked pictures load directly with rounded
 * corners. Locked ones show a lock overlay and are downloaded as a file through Glide into a
 * PrivatePictureTarget, which draws a blurred copy. lockedTargets maps each cell binding to its
 * pending target, so a reused cell's earlier download is cleared before new content is bound.
 */
package adapter

import android.view.View
import adapterbase.BaseRecyclerAdapter
import app.cylatix.call.R
import com.bumptech.glide.Glide
import image.ImageLoader
import app.ui.binding.PrivatePictureBinding
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.PrivatePictureBean

class PrivatePictureAdapter :
    BaseRecyclerAdapter<PrivatePictureBinding, PrivatePictureBean.PrivatePicture>() {

    /**
     * Holds a target only for bindings whose latest bind was a locked picture, since every bind
     * removes the previous entry first.
     */
    private val lockedTargets = HashMap<PrivatePictureBinding, PrivatePictureTarget>()

    override fun getDefaultHeight(): Int {
        return SizeUtils.dp2px(87f)
    }

    override fun getDefaultWidth(): Int {
        return SizeUtils.dp2px(87f)
    }


    override fun onBind(
        binding: PrivatePictureBinding,
        data: PrivatePictureBean.PrivatePicture,
        position: Int,
    ) {
        binding.clLocked.visibility = if (data.unlock) View.GONE else View.VISIBLE
        // Clearing the earlier request stops a late download from blurring an old picture into a
        // cell that now shows another item.
        lockedTargets.remove(binding)?.let { Glide.with(binding.root.context).clear(it) }
        if (data.unlock) {
            ImageLoader.loadImageWithRadius(
                binding.root.context,
                data.path,
                binding.imageView,
                placeHolder = R.mipmap.a5,
                radius = 8,
                round  = false
            )
        } else {
            // Locked pictures are fetched as a file and shown blurred
            val target = PrivatePictureTarget(binding)
            // Recorded before the load starts, so the next bind of this cell can find and cancel
            // the request.
            lockedTargets[binding] = target
            Glide.with(binding.root.context).asFile()
                .load(data.path).into(target)
        }
    }
}
