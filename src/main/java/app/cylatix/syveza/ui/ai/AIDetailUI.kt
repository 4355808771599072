/*
 * Shows an AI character's profile. initData reads the id passed under "key_id" and asks AiChatVM
 * to load its detail. Each emission of the detail LiveData refills the avatar, name, gender badge,
 * age, price and text fields. The back, chat and example-image taps go through single-click
 * listeners. The chat tap reuses the stored id, and the example tap reads the latest detail value,
 * so it does nothing until a detail has arrived.
 */
package app.cylatix.syveza.ui.ai

import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.cylatix.call.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.entity.ai.AiDetailEntity
import app.cylatix.syveza.mvvm.vm.AiChatVM
import app.cylatix.syveza.util.Navigator
import x5.PhotoNavigator
import clickutil.ViewClickUtil
import app.ui.binding.UserProfileDetailBinding
import image.ImageLoader

class AIDetailUI : TransparentStatusBar2UI<UserProfileDetailBinding>(){

    /**
     * Kept as a field so the chat tap opens the same character whose detail was requested.
     */
    var aiId = 0L
    val viewModel by viewModels<AiChatVM>()

    override fun initData() {
        super.initData()
        // Without the extra the id stays 0, and that 0 is still sent to getDetail.
        aiId = intent.getLongExtra("key_id",0L)
        viewModel.getDetail(aiId)
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        viewModel.detail.observe(this, Observer<AiDetailEntity> {
            ImageLoader.loadImage(this,it.character?.avatar,mViewBinding.ivAvatar,R.mipmap.ag)
            mViewBinding.tvName.text = it.character?.name
            // Only the exact value "M" picks the male badge; any other gender, including a null
            // character, takes the else branch.
            val icon:Drawable? = if (it.character?.gender == "M"){
                mViewBinding.tvSex.setBackgroundResource(R.drawable.s1)
                getDrawable(R.mipmap.gk)
            }else{
                mViewBinding.tvSex.setBackgroundResource(R.drawable.t7)
                getDrawable(R.mipmap.gl)
            }
            mViewBinding.tvSex.setCompoundDrawablesRelativeWithIntrinsicBounds(icon,null,null,null)
            mViewBinding.tvSex.text = it.character?.age.toString()
            // GONE rather than INVISIBLE, so a hidden price takes no layout space.
            if (it.showPrice){
                mViewBinding.tvPrice.text = getString(R.string.a_4,it.character?.goldPrice)
                mViewBinding.tvPrice.visibility = View.VISIBLE
            }else{
                mViewBinding.tvPrice.visibility = View.GONE
            }
            mViewBinding.tvIntro.text = it.info?.intro
            mViewBinding.tvDesc.text = it.info?.description
            mViewBinding.tvPersonality.text = it.info?.personality
            mViewBinding.tvScenario.text = it.info?.scenario
            mViewBinding.ivExample.setImageUrl(it.info?.exampleImage)
        })
    }

    override fun initView() {
        super.initView()
        ViewClickUtil.setSingleClickListener(mViewBinding.ivBack, {
            onBackClick()
        })
        ViewClickUtil.setSingleClickListener(mViewBinding.btnChat, {
            onChatClick()
        })
        ViewClickUtil.setSingleClickListener(mViewBinding.ivExample, {
            onExampleClick()
        })
    }

    private fun onBackClick(){
        finish()
    }

    private fun onChatClick(){
        Navigator.openAIChat(this,aiId)
        // Finishing after navigating means going back from the chat skips this profile.
        finish()
    }

    private fun onExampleClick(){
        // A tap before the detail has loaded, or on a character without an example picture, opens
        // nothing.
        val image = viewModel.detail.value?.info?.exampleImage ?: return
        PhotoNavigator.openPhoto(this,image,2)
    }
}
