/*
 * Prepares the shared libraries when the app starts and holds process-wide state. That state
 * covers the signed-in user, the configs loaded by screens, the flags that screens set while they
 * are open, and lazily probed device codec support. Everything here lives in memory, so it resets
 * when the process restarts.
 */
package com.syveza.app.mvp.application

import android.os.Build
import android.content.Context
import android.media.MediaCodecList
import androidx.room.Room
import app.cylatix.db.AppDatabase
import app.toast.ToastManager
import com.base.common.base.BaseApplication
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.syveza.app.im.custom.CustomAttachParser
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserBean
import manager.AppConfigManager
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.WelcomeSplashBean
import socket.WebSocketClient
import util.SpUtils
import java.util.Locale

/**
 * The app's Application: sets up the shared helpers and keeps the signed-in user.
 */
open class MyApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // This companion keeps its own instance beside BaseApplication's, and after super.onCreate
        // both point to this object.
        instance = this
        // The blankj utilities get the Application before anything else runs.
        Utils.init(this)
        ToastManager.init(this, null)
        // Registered before the saved login below, so custom messages that arrive once signed in
        // are read by CustomAttachParser.
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
        // A saved login signs in to the IM service again, with the IM account the login screen signed in with.
        Gson().fromJson(SpUtils.getString("login_user_token"), LoginBean::class.java)?.data?.let {
            // Gson returns null for a null string, so with no saved login the ?.let skips signing
            // in.
            NIMClient.getService(AuthService::class.java).login(LoginInfo(it.user?.imUsername, it.info?.imLoginToken))
        }
        // The lists' pull-to-refresh and load-more run through these header and footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        // These creators apply to every SmartRefreshLayout built afterwards, so they are set
        // before any screen opens.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    /** The local store (the AI chat messages), opened on first use. */
    val database: AppDatabase by lazy { Room.databaseBuilder(this, AppDatabase::class.java, "app.db").build() }

    /** The system config (config/system), as the splash loaded it. */
    var appConfig: WelcomeSplashBean.DataBean? = null

    /** A call is going on. */
    var isInCall = false

    /** Banners for incoming messages are shown. */
    var isMessageNotify = true

    /** The video detail screen is in front. */
    var isFrontShow = false

    /** The main screen has started for the signed-in user: the server's socket opens. */
    fun onMainCreated() {
        // Called by the main screen, not from onCreate, so the socket opens only once a user is
        // signed in.
        WebSocketClient.connect()
    }

    /** The user config (user/config) as the main screen last loaded it. */
    var userConfig: UserConfigBean? = null

    /** The coin packages as the wallet last loaded them; the recharge screens show them at once. */
    var rechargeItems: MutableList<RechargeBean.RechargeItemBean>? = null

    /** Set while a recharge screen is open. */
    var debugMode = false

    /** Cleared while a call or a recharge screen is open. */
    var logEnabled = true

    /** The video codec this device encodes (and decodes) in hardware, as matching reports it: h265 or h264. */
    val encoderISupported: String by lazy { codec(true) }
    /**
     * Each value is probed once on first read and then kept for the process.
     */
    val decoderISupported: String by lazy { codec(false) }

    /**
     * Scans all regular codecs in the chosen direction for "video/hevc", without checking
     * hardware. A device whose only HEVC entry is a decoder gets an encoder value of "h264" and a
     * decoder value of "h265".
     */
    private fun codec(encoder: Boolean) =
        if (MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any { it.isEncoder == encoder && "video/hevc" in it.supportedTypes }) "h265" else "h264"

    fun setCurrentUser(user: UserBean?) {
        // Null becomes an empty user, so getCurrentUser never returns null.
        currentUser = user ?: UserBean()
    }

    /**
     * Delegates to the blankj ProcessUtils helper.
     */
    fun getCurrentProcessName(): String = ProcessUtils.getCurrentProcessName()

    companion object {
        // lateinit, so getInstance throws if called before onCreate has run.
        private lateinit var instance: MyApplication

        // Static, so every caller sees the same user; it is not persisted and is empty again after
        // a process restart until setCurrentUser runs.
        private var currentUser = UserBean()

        /** Free calls from the server are taken. */
        @JvmStatic
        var freeCallEnabled = true

        /** Set while the wallet screen is stopped. */
        @JvmStatic
        var inBackground = false

        /** Set once a recharge dialog has closed. */
        @JvmStatic
        var rechargeDialogClosed = false

        @JvmStatic
        fun getInstance(): MyApplication = instance

        /** The language the app shows (the chat keeps translations under it). */
        @JvmStatic
        val appLocale: Locale
            get() = Locale.getDefault()

        /** The signed-in user; an empty user (id 0) until one is loaded. */
        @JvmStatic
        fun getCurrentUser(): UserBean = currentUser

        /** This device's id, as the request headers send it (Eve-Payload deviceId). */
        @JvmStatic
        fun getDeviceId(): String = AppConfigManager.getInstance().getAppEntity().registrationId

        /** The device's brand, model and Android version, as the sign-in tells the backend. */
        @JvmStatic
        fun getDeviceInfo(): String = "${Build.BRAND} ${Build.MODEL} Android ${Build.VERSION.RELEASE}"

        /** The coins that unlocking a private picture costs (the private pictures' config). */
        @JvmStatic
        var statusCode: Int = 0

        /** The cache of the videos of profiles, which their preview plays from. */
        @JvmStatic
        fun getImClient(context: Context): VideoCache? = VideoCache.get(context)
    }
}
