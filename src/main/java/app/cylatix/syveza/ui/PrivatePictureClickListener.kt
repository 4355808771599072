/*
 * Handles taps on private picture items by doing nothing; the view, item, position and binding are
 * all ignored.
 */
package app.cylatix.syveza.ui

import android.view.View
import adapterbase.BaseRecyclerAdapter
import app.ui.binding.PrivatePictureBinding
import com.syveza.app.mvp.bean.PrivatePictureBean

class PrivatePictureClickListener :
    BaseRecyclerAdapter.ItemClickListener<PrivatePictureBinding, PrivatePictureBean.PrivatePicture> {
    override fun onItemClick(
        view: View,
        data: PrivatePictureBean.PrivatePicture,
        position: Int,
        binding: PrivatePictureBinding
    ) {
    }
}
