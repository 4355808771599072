/*
 * Binds each gift entry to a cell showing the gift icon by URL and the count prefixed with "x", so
 * a total of 3 reads "x3".
 */
package adapter

import adapterbase.BaseRecyclerAdapter
import app.ui.binding.NumberItemBinding
import com.syveza.app.mvp.bean.PersonalGiftBean

class GiftAdapter : BaseRecyclerAdapter<NumberItemBinding, PersonalGiftBean.Data.GiftList>() {

    override fun onBind(
        binding: NumberItemBinding,
        data: PersonalGiftBean.Data.GiftList,
        position: Int,
    ) {
        binding.imageView.setImageUrl(data.gift?.icon)
        binding.tvNum.text = "x" + data.total
    }
}
