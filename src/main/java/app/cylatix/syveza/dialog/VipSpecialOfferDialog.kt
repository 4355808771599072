/*
 * Reuses VipDialog with its own trace value, and on every dismissal hands the callback the
 * inherited paid flag, which is true only after a purchase result of true.
 */
package app.cylatix.syveza.dialog

import android.content.DialogInterface

/** The VIP offer shown after a recharge closed unpaid; the callback learns whether VIP was bought. */
class VipSpecialOfferDialog : VipDialog("from=vipSpecialOffer") {

    private var successCallback: ((Boolean) -> Unit)? = null

    fun setSuccessCallback(callback: (Boolean) -> Unit) {
        successCallback = callback
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        successCallback?.invoke(paid)
    }
}
