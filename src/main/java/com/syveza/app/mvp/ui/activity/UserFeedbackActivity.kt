/*
 * Reuses a feedback layout, gives its texts new titles and hides its album section, then posts the
 * trimmed message and email to the feedback endpoint. The counter and length cap run in the text
 * watcher. The submit button stays disabled while a request is in flight and is enabled again only
 * on error.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import app.api.ApiPaths
import app.cylatix.call.R
import app.toast.ToastManager
import app.ui.binding.FeedbackBinding2
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.presenter.EmptyPresenter
import http.HttpRequest

/**
 * Contact us (from the settings): a message of up to 200 characters and an email to answer to,
 * sent to setting/feedback; the screen closes once it is taken.
 */
class UserFeedbackActivity : BaseActivity<EmptyPresenter>() {

    private lateinit var mViewBinding: FeedbackBinding2

    override fun createPresenter(): EmptyPresenter = EmptyPresenter()

    override fun createView(): View {
        mViewBinding = FeedbackBinding2.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.tvTitle.setText(R.string.profile_contact_us)
        mViewBinding.tvInputTip.setText(R.string.profile_feedback_tip)
        mViewBinding.tvEmailTitle.setText(R.string.profile_feedback_email)
        mViewBinding.btnSubmit.setText(R.string.profile_submit)
        // The layout's album picker has no use here, so its title and list are hidden.
        mViewBinding.tvAlbumTitle.visibility = View.GONE
        mViewBinding.recyclerView.visibility = View.GONE
        mViewBinding.tvNum.text = "0/200"
    }

    override fun initListener() {
        mViewBinding.btnTitleBack.setOnClickListener { finish() }
        mViewBinding.etContent.doAfterTextChanged {
            // Deleting the excess inside doAfterTextChanged fires the watcher again with exactly
            // 200 characters, and that second pass only updates the counter. Pasting 250
            // characters keeps the first 200.
            if (it!!.length > 200) it.delete(200, it.length)
            mViewBinding.tvNum.text = "${it.length}/200"
        }
        mViewBinding.btnSubmit.setOnClickListener { submit() }
    }

    private fun submit() {
        val content = mViewBinding.etContent.text.toString().trim()
        // An empty or all-space message only shows the prompt again; no request is made.
        if (content.isEmpty()) return ToastManager.show(this, R.string.profile_feedback_tip)
        // Disabling the button keeps a double tap from sending the same feedback twice.
        mViewBinding.btnSubmit.isEnabled = false
        HttpRequest.getInstance().post(ApiPaths.settingFeedbackPath)
            .param("content", content)
            .param("email", mViewBinding.etEmail.text.toString().trim())
            .onSuccess {
                ToastManager.show(this, R.string.profile_feedback_sent)
                finish()
            }
            .onError { _, msg ->
                mViewBinding.btnSubmit.isEnabled = true
                ToastManager.show(this, msg)
            }
            .build().execute()
    }
}
