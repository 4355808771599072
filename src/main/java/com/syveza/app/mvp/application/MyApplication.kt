package com.syveza.app.mvp.application

import android.os.Build
import androidx.room.Room
import app.cylatix.db.AppDatabase
import app.toast.ToastManager
import com.base.common.base.BaseApplication
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.syveza.app.mvp.bean.UserBean
import manager.AppConfigManager

/**
 * The app's Application: sets up the shared helpers and keeps the signed-in user.
 */
class MyApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        ToastManager.init(this, null)
    }

    /** The local store (the AI chat messages), opened on first use. */
    val database: AppDatabase by lazy { Room.databaseBuilder(this, AppDatabase::class.java, "app.db").build() }

    fun setCurrentUser(user: UserBean?) {
        currentUser = user ?: UserBean()
    }

    fun getCurrentProcessName(): String = ProcessUtils.getCurrentProcessName()

    companion object {
        private lateinit var instance: MyApplication

        private var currentUser = UserBean()

        @JvmStatic
        fun getInstance(): MyApplication = instance

        /** The signed-in user; an empty user (id 0) until one is loaded. */
        @JvmStatic
        fun getCurrentUser(): UserBean = currentUser

        /** This device's id, as the request headers send it (Eve-Payload deviceId). */
        @JvmStatic
        fun getDeviceId(): String = AppConfigManager.getInstance().getAppEntity().registrationId

        /** The device's brand, model and Android version, as the sign-in tells the backend. */
        @JvmStatic
        fun getDeviceInfo(): String = "${Build.BRAND} ${Build.MODEL} Android ${Build.VERSION.RELEASE}"
    }
}
