/*
 * Serves the main screen. The user config and a call's details report to the view with a success
 * flag. loadStartupData fires the version check and, for a VIP user, the check-in query; their
 * results go to the bus and to a dialog rather than through a flag.
 */
package com.syveza.app.mvp.presenter

import app.api.ApiPaths
import app.cylatix.syveza.bus.LiveDataBus
import com.base.common.mvp.BasePresenter
import com.blankj.utilcode.util.AppUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.UpdateBean
import contract.MainView
import http.HttpRequest
import org.json.JSONObject
import util.JsonUtil

/** The main screen's backend calls: the user config, a parked call's details, the start-up checks. */
class MainPresenter(view: MainView) : BasePresenter<MainView>(view) {

    fun getUserConfig() {
        HttpRequest.getInstance().get(ApiPaths.userConfigPath)
            .onSuccess { view?.onUserConfig(true, it) }
            .onError { _, msg -> view?.onUserConfig(false, msg) }
            .build().execute()
    }

    fun getCallDetails(dialBean: CallDialBean?) {
        // Any null along dialBean, data, call or id ends the method quietly, with no request and
        // no view callback.
        val callId = dialBean?.data?.call?.id ?: return
        HttpRequest.getInstance().get(String.format(ApiPaths.callDetailPath, callId))
            .onSuccess { view?.onCallDetails(true, it, dialBean) }
            .onError { _, msg -> view?.onCallDetails(false, msg, dialBean) }
            .build().execute()
    }

    /**
     * The version check, whose answer goes to the sticky bus key "update_app", and for a VIP user
     * the VIP check-in, offered when it is open today.
     */
    fun loadStartupData() {
        HttpRequest.getInstance().get(ApiPaths.settingUpdatePath)
            .param("version", AppUtils.getAppVersionName())
            .onSuccess {
                // Only a non-null data part is posted; LiveData's postValue can be called from any
                // thread.
                JsonUtil.fromJson(it, UpdateBean::class.java).data?.let { data ->
                    LiveDataBus.with("update_app").postValue(data)
                }
            }
            .build().execute()
        // The two requests are independent of each other. The VIP flag is read from the current
        // user when this runs, so a non-VIP user never queries the check-in.
        if (MyApplication.getCurrentUser().isVip) {
            HttpRequest.getInstance().get("checkIn/vip")
                .onSuccess {
                    // Missing data or a missing canCheckIn both count as false, so the dialog
                    // opens only on an explicit true.
                    if (JSONObject(it).optJSONObject("data")?.optBoolean("canCheckIn") == true) view?.onShowSignDialog()
                }
                .build().execute()
        }
    }
}
