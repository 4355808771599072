/*
 * login builds the signed device body, sends it through UserRepository, and only on success signs
 * in to the IM service with the username and token from the answer. The IM callback finishes the
 * login: on success it saves the answer, tells PrivateChartUtils and the event bus, then posts; on
 * failure it posts an error response. The loading state is hidden on every path.
 */
package app.cylatix.syveza.mvvm.vm

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import chat.PrivateChartUtils
import com.base.common.util.event.Event
import com.blankj.utilcode.util.EncryptUtils
import com.example.common.base.mvvm.BaseVM
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.DeviceLoginBody
import com.syveza.app.mvp.bean.LoginBean
import core.EncryptHelper
import device.DeviceSign
import eventbus.EventBus
import util.SpUtils

/**
 * The device login: the backend signs the device in, then the IM service; the login is saved once
 * both have. loginResult gets the backend's answer, or the IM failure.
 */
class LoginVM : BaseVM() {

    private val result = MutableLiveData<BaseResponse>()

    fun loginResult(): LiveData<BaseResponse> = result

    fun login() {
        launch {
            showLoading()
            val time = System.currentTimeMillis()
            // The sign is the lowercase hex MD5 of the sign key followed by the millisecond time;
            // the same time goes in the body beside it.
            val sign = EncryptUtils.encryptMD5ToString(DeviceSign.getSignKey() + time).lowercase()
            val body = Gson().toJson(DeviceLoginBody(MyApplication.getDeviceId(), Build.BRAND, Build.MODEL, sign, time))
            // The whole JSON body passes through EncryptHelper.encrypt before it is sent.
            val response = request { UserRepository().deviceLogin(EncryptHelper.encrypt(body)) }
            // A failed backend login stops here, so the IM login is never tried.
            if (!response.isSuccess) {
                hideLoading()
                result.value = response
                return@launch
            }
            // A round trip through JSON reads the generic answer as a LoginBean; the same JSON
            // string is what gets saved.
            val json = Gson().toJson(response)
            val login = Gson().fromJson(json, LoginBean::class.java)
            NIMClient.getService(AuthService::class.java)
                .login(LoginInfo(login.data?.user?.imUsername, login.data?.info?.imLoginToken))
                .setCallback(object : RequestCallback<LoginInfo?> {
                    override fun onSuccess(param: LoginInfo?) {
                        hideLoading()
                        // Saving comes before the event and the result, so anything reacting to
                        // them finds the login stored.
                        SpUtils.putString("login_user_token", json)
                        PrivateChartUtils.onLogin()
                        EventBus.post(Event("login", null))
                        result.value = response
                    }

                    override fun onFailed(code: Int) {
                        hideLoading()
                        // The IM service's own failure code becomes the response code.
                        result.value = BaseResponse(code, "IM login failed ($code)")
                    }

                    override fun onException(exception: Throwable) {
                        hideLoading()
                        // This constructor gives code -1 and the exception's message.
                        result.value = BaseResponse(exception)
                    }
                })
        }
    }
}
