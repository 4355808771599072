/*
 * Shows toasts through ToastUtils2, which init sets up with the application and a default
 * ToastConfig; null or empty text is dropped before it reaches the library.
 */
package app.toast

import android.app.Application
import android.text.TextUtils
import toastutil.ToastUtils2
import toastconfig.ToastConfig

class DefaultToastHandler : ToastHandler {
    override fun init(context: Application) {
        ToastUtils2.init(context)
        ToastUtils2.setToastConfig(ToastConfig())
    }

    override fun show(sequence: CharSequence?) {
        if (TextUtils.isEmpty(sequence)) return
        ToastUtils2.show(sequence)
    }
}
