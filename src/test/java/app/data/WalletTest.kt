/*
 * Checks WalletRepository's recharge and payment-status calls. A card recharge stays unpaid until
 * the backend's payment page is posted for it. After that the status reports success, and the
 * wallet and its records show the product's gold once. The second test checks the 400, 404 and 401
 * codes for a missing price, another user's payment and a signed-out request.
 */
package app.data

import app.Client
import app.backend
import app.dataOf
import app.signIn
import app.token
import app.cylatix.syveza.mvvm.repository.WalletRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.SpUtils

@RunWith(RobolectricTestRunner::class)
class WalletTest {

    @Test
    fun cardRechargeIsCreditedOnceItIsPaidAndPayStatusSaysSo() = runBlocking {
        backend
        signIn("wallet-device")
        val repo = WalletRepository()
        assertEquals(0L, repo.getWallet().data!!.wallet.gold)
        val item = repo.getProductList().data!!.list[1]
        // Picks the first channel that is not Google Pay, so the payment is settled through the
        // payment page posted below.
        val card = item.channelList.first { !it.channel.isGooglePay }
        val pay = repo.recharge(hashMapOf<String, Any>("priceId" to item.id.toString(), "channelId" to card.channel.id.toString(),
            "trace" to "test", "deeplink" to true, "specialPriceId" to item.specialPriceId)).data!!
        assertFalse(repo.queryPayStatus(pay.paymentId.toString()).data!!.success)

        // Posting payment/page for this paymentId, with no user token, is what marks the payment
        // paid.
        Client.call("POST", "payment/page", body = "paymentId=${pay.paymentId}")

        assertTrue(repo.queryPayStatus(pay.paymentId.toString()).data!!.success)
        assertEquals(item.goldResult, repo.getWallet().data!!.wallet.gold)
        // The record amount is an Int while goldResult is a Long, hence the conversion.
        assertEquals(item.goldResult.toInt(), repo.getWalletRecords(0).data!!.list.first().amount)
    }

    @Test
    fun refusedRequestsCarryTheCodeTheAppReads() = runBlocking {
        backend
        val other = signIn("wallet-other")
        val repo = WalletRepository()
        // A recharge with a channel but no priceId is refused with 400.
        val missing = repo.recharge(hashMapOf<String, Any>("channelId" to "2"))
        assertEquals(400, missing.code)
        // another user's payment is not this user's to query
        val otherPay = dataOf(Client.call("POST", "rechargeV2/submit", other.token, "priceId=1&channelId=2"))
        signIn("wallet-device-2")
        assertEquals(404, repo.queryPayStatus((otherPay["paymentId"] as Double).toLong().toString()).code)
        // Clearing the stored token makes the next request go out without one, and the backend
        // answers 401.
        SpUtils.putString("login_user_token", null)
        assertEquals(401, repo.getWallet().code)
    }
}
