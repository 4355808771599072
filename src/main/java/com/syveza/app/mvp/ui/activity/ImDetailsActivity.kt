/*
 * Shows one private chat's settings for the other user, read from the launching intent, and wires
 * each row to its action. The pin switch reads its starting state from the IM message service but
 * does not set the pin itself; it posts changes on the event bus. Clearing history calls the IM
 * service directly, and blocking goes through an HTTP request. The result codes tell the caller
 * what happened once this screen returns.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import app.cylatix.call.R
import app.cylatix.syveza.util.Navigator
import app.toast.ToastManager
import app.ui.binding.ChatDetailsBinding
import com.base.common.base.BaseActivity
import com.base.common.util.event.Event
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import eventbus.EventBus
import http.HttpRequest
import image.ImageLoader

/**
 * The details of a chat (extra "otherUserBean"): the other user (tap: their profile), pinning the
 * conversation ("recent_top" / "recent_top_cancel" to the conversation list), clearing the chat
 * (result 5002), blocking the user (result 5003) and reporting them.
 */
class ImDetailsActivity : BaseActivity<EmptyPresenter>() {

    private lateinit var binding: ChatDetailsBinding

    override fun createPresenter() = EmptyPresenter()

    override fun createView(): View {
        binding = ChatDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without the user extra there is nothing to show, so the screen closes before any view is
        // bound. Pinning and clearing use the IM account name from imUsername, not the numeric id.
        val user = intent.getSerializableExtra("otherUserBean") as UserBean? ?: return finish()
        val account = user.imUsername
        binding.viewTitleBar.tvTitle.setText(R.string.chat_details)
        binding.viewTitleBar.flTitleBack.setOnClickListener { finish() }
        ImageLoader.loadAvatar(this, binding.rivIMDetails, user.avatar)
        binding.tvIMDetailsNickname.text = user.nickname
        binding.tvIMDetailsId.text = getString(R.string.chat_user_id, user.id)
        // Only "M" selects the icon; any other value, including null, shows the unselected state.
        binding.ivIMDetailsSex.isSelected = user.gender == "M"
        binding.llIMDetailsUser.setOnClickListener { Navigator.openPersonalInfo(this, user.id.toString()) }
        // The switch takes the IM service's pin state for this P2P session before its listener is
        // attached, so this starting value posts no event.
        binding.sbIMDetails.isChecked =
            NIMClient.getService(MsgService::class.java).isStickTopSession(account, SessionTypeEnum.P2P)
        binding.sbIMDetails.setOnCheckedChangeListener { _, checked ->
            EventBus.post(Event(if (checked) "recent_top" else "recent_top_cancel", account))
        }
        binding.rlIMDetailsClearMessage.setOnClickListener {
            // Clearing needs only the IM service call and no server round trip; the caller sees
            // result 5002 once this screen finishes.
            NIMClient.getService(MsgService::class.java).clearChattingHistory(account, SessionTypeEnum.P2P)
            setResult(5002)
            finish()
        }
        binding.rlIMDetailsBlock.setOnClickListener {
            // The block request posts the numeric user id. On success, result 5003 is set but the
            // screen stays open, so the caller gets it when the user leaves.
            HttpRequest.getInstance().post("user/block").param("toUserId", user.id)
                .onSuccess {
                    ToastManager.show(this, R.string.chat_blocked)
                    setResult(5003)
                }
                .onError { _, msg -> ToastManager.show(this, msg) }
                .build().execute()
        }
        binding.rlIMDetailsReport.setOnClickListener { Navigator.openAnonReport(this, user.id) }
    }
}
