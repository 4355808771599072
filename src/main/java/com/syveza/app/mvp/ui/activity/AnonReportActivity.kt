/*
 * Reports a user whose id comes from the "userId" extra. The anonymous-post layout is reused:
 * initView puts report texts on it and hides its album parts. submit checks the text, locks the
 * button, posts the report, and then either closes the screen or unlocks the button.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import app.api.ApiPaths
import app.cylatix.call.R
import app.toast.ToastManager
import app.ui.binding.AnonymousReportBinding
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.presenter.EmptyPresenter
import http.HttpRequest

/**
 * An anonymous report of a user ("userId"): the reason typed is sent to user/complaint, and the
 * screen closes once it is taken.
 */
class AnonReportActivity : BaseActivity<EmptyPresenter>() {

    /**
     * lateinit, filled in createView; reading it before that throws.
     */
    private lateinit var mViewBinding: AnonymousReportBinding

    override fun createPresenter(): EmptyPresenter = EmptyPresenter()

    override fun createView(): View {
        mViewBinding = AnonymousReportBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.tvTitle.setText(R.string.profile_report)
        mViewBinding.tvAnonPostTitle.setText(R.string.profile_report_reason)
        mViewBinding.tvAnonWarn.setText(R.string.profile_report_anonymous)
        mViewBinding.tvSubmit.setText(R.string.profile_submit)
        mViewBinding.tvAnonAlbumTitle.visibility = View.GONE
        mViewBinding.rvAnonReport.visibility = View.GONE
    }

    override fun initListener() {
        mViewBinding.btnTitleBack.setOnClickListener { finish() }
        mViewBinding.tvSubmit.setOnClickListener { submit() }
    }

    private fun submit() {
        val content = mViewBinding.editAnon.text.toString().trim()
        // Whitespace-only text counts as empty; the reason prompt is toasted and nothing is sent.
        if (content.isEmpty()) return ToastManager.show(this, R.string.profile_report_reason)
        // Stays disabled during the request so repeated taps send no duplicate report. Only an
        // error re-enables it, since success closes the screen.
        mViewBinding.tvSubmit.isEnabled = false
        // A missing extra gives 0, which goes into the complaint path as is.
        HttpRequest.getInstance().post(String.format(ApiPaths.userComplaintPath, intent.getLongExtra("userId", 0)))
            .param("content", content)
            .onSuccess {
                ToastManager.show(this, R.string.profile_report_sent)
                finish()
            }
            .onError { _, msg ->
                mViewBinding.tvSubmit.isEnabled = true
                ToastManager.show(this, msg)
            }
            .build().execute()
    }
}
