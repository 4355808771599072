/*
 * Binds each recommended gift into a cell as wide as its content: the icon loads through
 * ImageLoader into the gift image, and the gift's value shown as text is its price.
 */
package adapter

import adapterbase.BaseRecyclerAdapter
import android.view.ViewGroup
import app.ui.binding.GiftItemBinding
import com.syveza.app.mvp.bean.GiftBean
import image.ImageLoader

/** The row of recommended gifts in a live room: icon and price. */
class GiftRecommendAdapter : BaseRecyclerAdapter<GiftItemBinding, GiftBean>() {

    override fun getDefaultWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onBind(binding: GiftItemBinding, item: GiftBean, position: Int) {
        ImageLoader.load(context, item.icon, binding.ivGift)
        binding.tvPrice.text = item.value.toString()
    }
}
