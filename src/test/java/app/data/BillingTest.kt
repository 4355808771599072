/*
 * Checks the Google Play purchase flow through GooglePayRepository, using a purchase placed on the
 * billing client before it connects. A signed-out connection must leave the purchase owned. After
 * sign-in, the next connection verifies the purchase, credits the wallet once and consumes it,
 * which is read back through WalletRepository.
 */
package app.data

import app.backend
import app.signIn
import app.waitUntil
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.cylatix.syveza.mvvm.repository.WalletRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingTest {

    /**
     * Turns the callback-based queryPurchases into a blocking call by polling until the callback
     * has stored its list.
     */
    private fun owned(repo: GooglePayRepository): List<Purchase> {
        var list: List<Purchase>? = null
        repo.queryPurchases { _, purchases -> list = purchases }
        waitUntil { list != null }
        return list!!
    }

    /** The app's start connects billing; then unconsumed purchases are verified and consumed. */
    @Test
    fun purchaseIsVerifiedCreditedOnceAndConsumedOnlyAfterVerify() {
        backend
        val repo = GooglePayRepository.getInstance()
        val purchase = BillingClient.placePurchase("coins_100")

        // signed out, the backend refuses the verify: the purchase stays unconsumed
        repo.startConnection()
        // Waiting one more second past readiness gives the verify pass time to run, so a purchase
        // still owned afterwards was refused rather than not yet reached.
        val settled = System.currentTimeMillis() + 1000
        waitUntil { repo.isReady && System.currentTimeMillis() > settled }
        assertEquals(listOf(purchase.purchaseToken), owned(repo).map { it.purchaseToken })

        signIn("billing-device")
        repo.startConnection()
        // Waiting for the owned list to empty waits for the consumption that follows a successful
        // verify.
        waitUntil { owned(repo).isEmpty() }
        val wallet = WalletRepository()
        // 100 gold and a single wallet record show the purchase was credited exactly once.
        assertEquals(100L, runBlocking { wallet.getWallet() }.data!!.wallet.gold)
        assertEquals(1, runBlocking { wallet.getWalletRecords(0) }.data!!.list.size)
    }
}
