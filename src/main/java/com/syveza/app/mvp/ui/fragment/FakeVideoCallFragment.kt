/*
 * Shows an incoming free call taken from the CallDialBean argument. Accepting or refusing only
 * posts an event on the shared bus; whoever listens to the bus handles the call itself.
 */
package com.syveza.app.mvp.ui.fragment

import android.view.View
import app.cylatix.call.R
import app.ui.binding.CallInviteBinding
import base.BaseMvpFragment
import com.base.common.util.event.Event
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import eventbus.EventBus
import ext.setOnSingleClickListener
import image.ImageLoader

/**
 * A free call ringing: the other user and that the call is free. Accepting asks the host to pick
 * it up ("free_video_call"/"start"), refusing to end it ("end").
 */
class FakeVideoCallFragment : BaseMvpFragment<EmptyPresenter>() {
    private lateinit var binding: CallInviteBinding

    override fun createPresenter() = EmptyPresenter()

    override fun createView(): View = CallInviteBinding.inflate(layoutInflater).also { binding = it }.root

    override fun initView(view: View) {
        val data = (arguments?.getSerializable("callDialBean") as? CallDialBean)?.data
        // The other party is whichever side isn't the signed-in user: toUser when the current user
        // placed the call, fromUser otherwise.
        val user = if (data?.fromUser?.id == MyApplication.getCurrentUser().id) data?.toUser else data?.fromUser
        ImageLoader.loadAvatar(context, user?.avatar, binding.ivAvatar)
        ImageLoader.loadCover(context, user?.avatar, binding.ivCover)
        // The region icon is set only when a user was found; without one, the other views receive
        // null.
        user?.let { binding.ivRegion.setImageResource(it.getRegionIv(requireContext())) }
        binding.tvNickname.text = user?.nickname
        binding.tvCallStatus.setText(R.string.a1s)
        binding.tvPrice.setText(R.string.a3_)
        // Both buttons only post an event; this fragment doesn't close itself.
        binding.btnAccept.setOnSingleClickListener { EventBus.post(Event("free_video_call", "start")) }
        binding.btnRefuse.setOnSingleClickListener { EventBus.post(Event("free_video_call", "end")) }
    }
}
