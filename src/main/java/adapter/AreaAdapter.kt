/*
 * Binds area list entries into 50dp-high rows whose width follows their content, each showing an
 * optional icon and the area name. The selectedPosition field decides which row gets the
 * highlighted text color and visible indicator. Changing it only affects rows as they are bound
 * again.
 */
package adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import adapterbase.BaseRecyclerAdapter
import app.cylatix.syveza.entity.AreaListEntity
import image.ImageLoader
import app.ui.binding.BannerItemBinding
import com.blankj.utilcode.util.SizeUtils

class AreaAdapter : BaseRecyclerAdapter<BannerItemBinding, AreaListEntity>() {

    // Holds the id of the selected area
    var selectedPosition = -1

    override fun getDefaultHeight(): Int {
        return SizeUtils.dp2px(50f)
    }

    override fun getDefaultWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onBind(binding: BannerItemBinding, data: AreaListEntity, position: Int) {
        // A null or empty icon hides the view. The other branch makes it visible again, so a
        // reused row never keeps the visibility of its previous item.
        if (data.icon.isNullOrEmpty()) {
            binding.icon.visibility = View.GONE
        } else {
            ImageLoader.loadImage(context, data.icon, binding.icon)
            binding.icon.visibility = View.VISIBLE
        }
        binding.text.text = data.name
        // Compared with areaId, not with the adapter position. The starting value of -1 highlights
        // no row unless some area has id -1.
        if (selectedPosition == data.areaId) {
            binding.text.setTextColor(Color.parseColor("#EB6300"))
            binding.indicator.visibility = View.VISIBLE
        } else {
            binding.text.setTextColor(Color.parseColor("#A6A0A7"))
            binding.indicator.visibility = View.GONE
        }
    }

}
