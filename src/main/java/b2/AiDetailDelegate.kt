/*
 * Shows the detail of one AI character inside a list item, filling avatars, name, a gender and age
 * tag, an optional gold price, an intro, and three optional sections (first message, first image,
 * rule) from one AiDetailEntity. bind2 lets the base adapter bind first and then sends the four
 * avatar views through bindClick with the same data and position. onBind sets the contents, and
 * each optional section decides its own visibility from whether its field is present.
 */
package b2

import android.view.View
import app.cylatix.call.R
import app.cylatix.syveza.entity.ai.AiDetailEntity
import adapterbase.BaseRecyclerAdapter
import app.ui.binding.AiDetailItemBinding
import image.ImageLoader
import x5.PhotoNavigator

class AiDetailDelegate() : BaseRecyclerAdapter<AiDetailItemBinding, AiDetailEntity>() {
    /**
     * Each of the four avatar views gets the same bindClick call, so they all respond alike for
     * this row.
     */
    override fun bind2(data: AiDetailEntity, position: Int, binding: AiDetailItemBinding) {
        super.bind2(data, position, binding)
        bindClick(binding.ivAvatar, data, position, binding)
        bindClick(binding.ivAvatar1, data, position, binding)
        bindClick(binding.ivAvatar2, data, position, binding)
        bindClick(binding.ivAvatar3, data, position, binding)
    }

    override fun onBind(binding: AiDetailItemBinding, data: AiDetailEntity, position: Int) {
        ImageLoader.display(context, data.character?.avatar, binding.ivAvatar, R.mipmap.ag)
        ImageLoader.display(context, data.character?.avatar, binding.ivAvatar3, R.mipmap.ag)
        binding.tvName.text = data.character?.name

        // Only a gender of exactly "M" takes the first style. Any other value, including a null
        // gender or a null character, falls to the else branch.
        val img = if (data.character?.gender == "M") {
            binding.tvSex.setBackgroundResource(R.drawable.s1)
            context.getDrawable(R.mipmap.gk)
        } else {
            binding.tvSex.setBackgroundResource(R.drawable.t7)
            context.getDrawable(R.mipmap.gl)
        }
        binding?.tvSex?.setCompoundDrawablesRelativeWithIntrinsicBounds(img, null, null, null)
        binding.tvSex.text = data.character?.age.toString()

        // The price is formatted from goldPrice with R.string.a_4 and shown only when showPrice is
        // set. Otherwise it is GONE, so it leaves no gap.
        if (data.showPrice) {
            binding.tvPrice.text =
                context.getString(
                    R.string.a_4,
                    data.character?.goldPrice
                )
            binding.tvPrice.visibility = View.VISIBLE
        } else {
            binding.tvPrice.visibility = View.GONE
        }

        binding.tvIntro.text = data.info?.intro
        // Each optional section sets its visibility in both branches, so what it shows depends
        // only on the current data.
        if (data.info?.initialMsg != null) {
            binding.view3.visibility = View.VISIBLE
            ImageLoader.display(context, data.character!!.avatar, binding.ivAvatar2, R.mipmap.ag)
            binding.tvContent.text = data.info!!.initialMsg
        } else {
            binding.view3.visibility = View.GONE
        }
        // The image is shown with a tap that opens it through PhotoNavigator, and a second avatar
        // sits beside it.
        if (data.info?.initialImage != null) {
            binding.view2.visibility = View.VISIBLE
            ImageLoader.display(context, data.character!!.avatar, binding.ivAvatar1, R.mipmap.ag)
            binding.image.loadImageWithRadius(data.info!!.initialImage, 0, 10)
            binding.image.setOnClickListener {
                PhotoNavigator.openPhoto(context, data.info!!.initialImage!!, 2)
            }
        } else {
            binding.view2.visibility = View.GONE
        }
        // A rule that is null or "" hides view4. A null info also hides it, because rule is then
        // null.
        if (!data.info?.rule.isNullOrEmpty()) {
            binding.tvRule.text = data.info?.rule
            binding.view4.visibility = View.VISIBLE
        } else {
            binding.view4.visibility = View.GONE
        }
    }

}
