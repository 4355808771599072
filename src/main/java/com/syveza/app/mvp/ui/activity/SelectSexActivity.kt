/*
 * Lets a new user choose a gender with two TextViews that act as toggles, and enter a nickname.
 * Both are posted with the avatar path to the fill-info endpoint. Only after the server accepts
 * does it update the in-memory current user, record a login event with the analytics SDK and open
 * the main screen. A failure shows the server's message and leaves the form as it was.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import analytics.SingularUtils
import app.api.ApiPaths
import app.cylatix.call.R
import app.toast.ToastManager
import com.base.common.base.BaseActivity
import com.singular.sdk.Events
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.presenter.EmptyPresenter
import http.HttpRequest
import image.ImageLoader

/**
 * A new account's gender and nickname (extras avatarPath and nickName prefill them from the
 * third-party profile), saved at the backend; then the main screen.
 */
class SelectSexActivity : BaseActivity<EmptyPresenter>() {

    private lateinit var male: TextView
    private lateinit var female: TextView
    private lateinit var nickname: EditText
    /**
     * Null until one of the two options is tapped; save refuses to send while it is null.
     */
    private var gender: String? = null

    override fun createPresenter(): EmptyPresenter = EmptyPresenter()

    override fun createView(): View = layoutInflater.inflate(R.layout.select_sex, null)

    override fun initView(savedInstanceState: Bundle?) {
        male = findViewById(R.id.tv_male)
        female = findViewById(R.id.tv_female)
        nickname = findViewById(R.id.et_nickname)
        nickname.setText(intent.getStringExtra("nickName"))
        // The placeholder shows when no avatar path was passed.
        ImageLoader.loadAvatar(this, intent.getStringExtra("avatarPath"), findViewById<ImageView>(R.id.iv_avatar), R.mipmap.ag)
    }

    override fun initListener() {
        male.setOnClickListener { pick("M") }
        female.setOnClickListener { pick("F") }
        findViewById<View>(R.id.btn_done).setOnClickListener { save() }
    }

    private fun pick(value: String) {
        gender = value
        // Exactly one of the two views is marked, matching the last tap.
        male.isSelected = value == "M"
        female.isSelected = value == "F"
    }

    private fun save() {
        // The name is trimmed before the length check, so "  a " counts as one character and is
        // rejected.
        val name = nickname.text.toString().trim()
        if (gender == null) {
            ToastManager.show(this, R.string.start_pick_gender)
            return
        }
        // Names of 0 or 1 characters after trimming are refused; there is no upper limit here.
        if (name.length < 2) {
            ToastManager.show(this, R.string.a2p)
            return
        }
        HttpRequest.getInstance().post(ApiPaths.userFillInfoPath)
            .param("gender", gender)
            .param("nickname", name)
            .param("avatar", intent.getStringExtra("avatarPath"))
            .onSuccess {
                // The cached user changes only on success, so a failed save leaves it untouched.
                MyApplication.getCurrentUser().gender = gender
                MyApplication.getCurrentUser().nickname = name
                SingularUtils.trackEvent(Events.sngLogin.toString())
                launchActivity(MainActivity::class.java)
                finish()
            }
            .onError { _, msg -> ToastManager.show(this, msg) }
            .build().execute()
    }
}
