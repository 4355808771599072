package app.cylatix.syveza.mvvm.repository

// Callback of the dialog shown when no product details were found; nothing to do.
internal object ProcessPurchasesCallback1 : () -> Unit {
    /**
     * Empty, so dismissing the dialog triggers no further step.
     */
    override fun invoke() {
    }
}
