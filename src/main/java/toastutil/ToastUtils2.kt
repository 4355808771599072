/*
 * Wraps blankj ToastUtils. init hands the Application to blankj's Utils, setToastConfig rebuilds
 * the shared maker, and show uses whichever maker is current.
 */
package toastutil

import android.app.Application
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import toastconfig.ToastConfig

/**
 * The toast backend of app.toast: blankj's ToastUtils, styled by a ToastConfig.
 */
object ToastUtils2 {
    private var maker: ToastUtils = ToastUtils.make()

    @JvmStatic
    fun init(application: Application) {
        Utils.init(application)
    }

    @JvmStatic
    fun setToastConfig(config: ToastConfig) {
        // A fresh maker is built each time, so a gravity from an earlier config does not carry
        // over into one that uses -1.
        maker = ToastUtils.make().setDurationIsLong(config.durationLong)
        if (config.gravity != -1) maker.setGravity(config.gravity, 0, 0)
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        maker.show(text)
    }
}
