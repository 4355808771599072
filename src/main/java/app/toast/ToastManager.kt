/*
 * Sends every toast through one shared ToastHandler, creating a DefaultToastHandler on first use
 * when none is set. init stores the given handler and then calls its init with the application;
 * passing null to init or setHandler falls back to the default. The Context overloads ignore the
 * context for text and use it only to look up a string resource.
 */
package app.toast

import android.app.Application
import android.content.Context
import util.ResUtil

object ToastManager {
    private var handler: ToastHandler? = null

    @JvmStatic
    fun getHandler(): ToastHandler {
        if (handler == null) {
            handler = DefaultToastHandler()
        }
        return handler!!
    }

    @JvmStatic
    fun setHandler(handler: ToastHandler?) {
        this.handler = handler
    }

    @JvmStatic
    fun init(context: Application, handler: ToastHandler?) {
        setHandler(handler)
        getHandler().init(context)
    }

    @JvmStatic
    fun show(sequence: CharSequence?) {
        getHandler().show(sequence)
    }

    @JvmStatic
    fun show(context: Context?, text: CharSequence?) {
        show(text)
    }

    @JvmStatic
    fun show(context: Context?, resId: Int) {
        show(ResUtil.getString(context, resId))
    }
}
