/*
 * Two sign-in routes share one sender. deviceLogin posts an already encrypted body, googleLogin
 * posts form parameters, and send attaches the common success and error handling. The listener
 * receives a success flag, the body or message, and the avatar and name given to googleLogin.
 */
package com.syveza.app.mvp.presenter

import app.api.ApiPaths
import app.toast.ToastManager
import com.base.common.mvp.BasePresenter
import http.HttpRequest
import listener.LoginResponseListener

/** Signs in at the backend (device or Google login); a refused sign-in shows the server's message. */
class LoginForPhonePresenter(view: LoginResponseListener) : BasePresenter<LoginResponseListener>(view) {

    /** [encrypted] is the device's signed login body (DeviceLoginBody), encrypted as a whole. */
    fun deviceLogin(encrypted: String) {
        // A device login has no avatar or name, so null reaches the listener for both.
        send(HttpRequest.getInstance().post(ApiPaths.deviceLoginPath)
            .body(HttpRequest.getInstance().createBody(encrypted)), null, null)
    }

    fun googleLogin(
        idToken: String?, deviceId: String, type: Int, deviceInfo: String, processName: String,
        avatar: String?, name: String?,
    ) {
        send(HttpRequest.getInstance().post(ApiPaths.googleLoginPath)
            .param("idToken", idToken)
            .param("deviceId", deviceId)
            .param("type", type)
            .param("deviceInfo", deviceInfo)
            .param("processName", processName), avatar, name)
    }

    private fun send(request: HttpRequest.Builder, avatar: String?, name: String?) {
        request.onSuccess { view?.onLoginResponse(true, it, avatar, name) }
            .onError { _, msg ->
                ToastManager.show(null, msg)
                view?.onLoginResponse(false, msg, avatar, name)
            }
            .build().execute()
    }
}
