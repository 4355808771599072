/*
 * Takes an SMS code, a password or both for the phone passed in the intent, and posts them to one
 * of four endpoints chosen by type. Every request gets regionCode, phone and the error toast from
 * request(). The login types continue in onLogin, which signs in to the IM service with the
 * returned token before storing anything. The bind and reset types only confirm, then close this
 * screen and the phone entry screen. The send-code button also picks its SMS endpoint by type.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import app.api.ApiPaths
import app.cylatix.call.R
import app.toast.ToastManager
import app.ui.binding.LoginPasswordBinding
import chat.PrivateChartUtils
import com.base.common.base.BaseActivity
import com.base.common.util.event.Event
import com.blankj.utilcode.util.ActivityUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import eventbus.EventBus
import http.HttpRequest
import util.InfoListUtils
import util.JsonUtil
import util.SpUtils

/**
 * The code / password step after a phone number (extras type, phone, phoneCode, flag). type 0:
 * log in with an SMS code; 1: log in with the password; 3: bind the phone with the code
 * InputPhoneActivity had sent; 4: set a new password with an SMS code.
 */
class LoginActivity : BaseActivity<EmptyPresenter>() {

    private lateinit var viewBinding: LoginPasswordBinding
    /**
     * type, phone and phoneCode are filled from the intent in initView and read by every request,
     * so the listeners rely on initView having run first.
     */
    private var type = 0
    private var phone: String? = null
    private var phoneCode: String? = null

    override fun createPresenter(): EmptyPresenter = EmptyPresenter()

    override fun createView(): View {
        viewBinding = LoginPasswordBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)
        phone = intent.getStringExtra("phone")
        phoneCode = intent.getStringExtra("phoneCode")
        val flag = intent.getIntExtra("flag", 0)
        // flag is a drawable resource id; 0 (absent) keeps the layout's default image.
        if (flag > 0) viewBinding.ivRegion.setImageResource(flag)
        viewBinding.tvRegion.text = InfoListUtils.format("+%s", phoneCode)
        viewBinding.tvPhone.text = phone
        // Types 0 and 1 both get the login title; 3 and 4 each get their own.
        viewBinding.viewTitleBar.tvTitle.setText(if (type == 4) R.string.a7q else if (type == 3) R.string.a1g else R.string.a4h)
        // Password login needs no code; binding a phone needs no password.
        viewBinding.groupCode.visibility = if (type == 1) View.GONE else View.VISIBLE
        // Resulting fields: type 0 and 3 show only the code, type 1 only the password, type 4
        // both.
        viewBinding.viewPwd.visibility = if (type == 1 || type == 4) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        viewBinding.viewTitleBar.flTitleBack.setOnClickListener { finish() }
        viewBinding.btnSend.setOnClickListener { sendCode() }
        viewBinding.btnNext.setOnClickListener { next() }
    }

    private fun sendCode() {
        // Binding and password reset have their own SMS endpoints; every other type asks for a
        // login code.
        val path = when (type) {
            3 -> ApiPaths.phoneLoginSmsPath
            4 -> ApiPaths.passwordSmsCodePath
            else -> ApiPaths.smsLoginPath
        }
        request(path).onSuccess { ToastManager.show(this, R.string.start_code_sent) }.build().execute()
    }

    private fun next() {
        val code = viewBinding.etCode.text.toString()
        val password = viewBinding.etPwd.text.toString()
        // Example: type 4 with a code but an empty password fails the second check; type 1 never
        // looks at the code field.
        if ((type != 1 && code.isEmpty()) || ((type == 1 || type == 4) && password.isEmpty())) {
            ToastManager.show(this, R.string.start_fill_in)
            return
        }
        // Every branch yields the same request builder, so the build and execute after the when
        // apply to whichever one ran. Any type other than 0, 1 and 3 is treated as a password
        // reset.
        when (type) {
            0 -> request(ApiPaths.phoneLoginPath).param("code", code).onSuccess { onLogin(it) }
            1 -> request(ApiPaths.passwordLoginPath).param("password", password).onSuccess { onLogin(it) }
            3 -> request(ApiPaths.phoneLoginMethodPath).param("code", code).onSuccess { done() }
            else -> request(ApiPaths.userPasswordPath).param("code", code).param("password", password)
                .onSuccess { done() }
        }.build().execute()
    }

    /**
     * Every request carries the region code and phone from the intent and shows the server's
     * message on failure; callers add their own fields and success handler.
     */
    private fun request(path: String) = HttpRequest.getInstance().post(path)
        .param("regionCode", phoneCode)
        .param("phone", phone)
        .onError { _, msg -> ToastManager.show(this, msg) }

    /** The account changed: back to the screen that asked (the phone entry closes too). */
    private fun done() {
        ToastManager.show(this, R.string.a1e)
        // Closing InputPhoneActivity as well returns to the screen that opened the phone entry.
        ActivityUtils.finishActivity(InputPhoneActivity::class.java)
        finish()
    }

    /** As after the login screen's sign-in: the IM login, then the login is saved and the app goes on. */
    private fun onLogin(json: String) {
        val login = JsonUtil.fromJson(json, LoginBean::class.java)
        // A response without a user ends the flow silently, with no toast and no IM login.
        val user = login.data?.user ?: return
        NIMClient.getService(AuthService::class.java)
            .login(LoginInfo(user.imUsername, login.data?.info?.imLoginToken))
            .setCallback(object : RequestCallback<LoginInfo?> {
                override fun onSuccess(param: LoginInfo?) {
                    // The raw response is saved only after the IM login succeeds, so a failed IM
                    // login stores no session.
                    SpUtils.putString("login_user_token", json)
                    PrivateChartUtils.onLogin()
                    EventBus.post(Event("login", null))
                    // A user with both gender and nickname goes to the main screen; otherwise
                    // profile setup comes first. Every other activity is finished, so back cannot
                    // return to the login steps.
                    val complete = InfoListUtils.isNotEmpty(user.gender) && InfoListUtils.isNotEmpty(user.nickname)
                    launchActivity(if (complete) MainActivity::class.java else SelectSexActivity::class.java)
                    ActivityUtils.finishOtherActivities(if (complete) MainActivity::class.java else SelectSexActivity::class.java)
                }

                // Failure and exception show the same message and leave this screen open for
                // another try.
                override fun onFailed(code: Int) = ToastManager.show(this@LoginActivity, R.string.a54)

                override fun onException(exception: Throwable) = ToastManager.show(this@LoginActivity, R.string.a54)
            })
    }
}
