/*
 * A private no-argument callback object whose invocation does nothing.
 */
package app.cylatix.syveza.mvvm.repository

private object ProcessPurchasesCallback3 : () -> Unit {
    override fun invoke() {

    }

}
