/*
 * Holds the running Application and a process-wide screenshot switch, both kept in static fields
 * that Java code reaches through the @JvmStatic accessors.
 */
package com.base.common.base

import android.app.Application
import android.content.Context

/**
 * Application base: keeps the running instance and the app-wide screenshot setting.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set in onCreate; calling getInstance or getContext before that throws, because the
        // property is lateinit.
        instance = this
    }

    companion object {
        private lateinit var instance: BaseApplication

        /** Screenshots are allowed until the system config says otherwise. */
        private var allowSnapshot = true

        @JvmStatic
        fun getInstance(): BaseApplication = instance

        @JvmStatic
        fun getContext(): Context = instance.applicationContext

        @JvmStatic
        fun isScreenshotAllowed(): Boolean = allowSnapshot

        @JvmStatic
        fun setAllowSnapshot(allow: Boolean) {
            // BaseActivity reads this only in onCreate, so a change affects only activities
            // created after it.
            allowSnapshot = allow
        }
    }
}
