// Backend stand-in (see Backend.kt): wallets (coins debited by gifts, calls and unlocks, credited by
// verified purchases), coin packages and pay channels, third-party and Google Play payments, VIP.
// It also plays Google Play's side for the billing stand-in: the store's product list
// (billing/products) and the purchase tokens the store issued (billing/purchases).
package backend

import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class WalletState {
    val gold = ConcurrentHashMap<Long, Long>()
    val log = ConcurrentHashMap<Long, MutableList<Map<String, Any>>>()
    val vipUntil = ConcurrentHashMap<Long, Long>()
    /** accounts that have paid once */
    val paid = ConcurrentHashMap.newKeySet<Long>()
    val nextPayment = AtomicLong(5001)
    /** payment id to (account id, product id, paid) */
    val payments = ConcurrentHashMap<Long, Triple<Long, Long, Boolean>>()
    val orders = ConcurrentHashMap<String, Pair<Long, Long>>()
    /** purchase token issued by the store to (product id, the account it credited or null) */
    val tokens = ConcurrentHashMap<String, Pair<String, Long?>>()
}

val Backend.wallets: WalletState get() = state("wallet") { WalletState() }

fun Backend.gold(id: Long) = wallets.gold[id] ?: 0L

fun Backend.vipUntil(id: Long) = wallets.vipUntil[id] ?: 0L

private fun Backend.addLog(id: Long, title: String, desc: String, amount: Long) {
    wallets.log.getOrPut(id) { CopyOnWriteArrayList() }.add(0, mapOf(
        "title" to title, "desc" to desc, "amount" to amount,
        "createdTime" to java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ')))
}

fun Backend.credit(id: Long, amount: Long, title: String, desc: String = "") {
    wallets.gold.merge(id, amount, Long::plus)
    addLog(id, title, desc, amount)
}

/** Takes coins, or refuses with code 4003 (not enough coins) and takes none. */
fun Backend.debit(id: Long, amount: Long, title: String, desc: String = "") {
    synchronized(wallets) {
        if (gold(id) < amount) throw Backend.Refused(4003, "Not enough coins")
        wallets.gold[id] = gold(id) - amount
    }
    addLog(id, title, desc, -amount)
}

private const val VIP_BONUS = 300L

private fun Backend.allProducts() = seedData.coinProducts + seedData.vipProducts

private fun Backend.product(id: Long) = allProducts().firstOrNull { it.id == id } ?: throw Backend.Refused(404, "No such price")

/** What a paid product gives: its coins, or VIP days. */
private fun Backend.deliver(account: Long, p: Product) {
    if (wallets.paid.add(account)) push(account, "ws/checkIn/payUser/start", null)
    if (p.vipDays > 0) {
        wallets.vipUntil[account] = maxOf(vipUntil(account), System.currentTimeMillis()) + p.vipDays * 86_400_000L
        account.let { accounts[it]?.user?.set("vipLevel", 1) }
        // VIP brings its monthly bonus (vip/config's monthlyGoldBonus) at once.
        credit(account, VIP_BONUS, "VIP bonus")
        push(account, "ws/vip/bonus/gold", mapOf("gold" to VIP_BONUS))
    } else {
        credit(account, p.goldResult, "Recharge", p.iapProductId)
    }
}

private fun Backend.channelList(money: String) = seedData.channels.map {
    mapOf("channel" to it, "price" to mapOf("symbol" to "$", "money" to BigDecimal(money)))
}

private fun Backend.priceList(products: List<Product>) = mapOf("list" to products.map {
    mapOf("id" to it.id, "specialPriceId" to it.specialPriceId, "iapProductId" to it.iapProductId, "type" to it.type,
        "discountInfo" to it.discountInfo, "goldResult" to it.goldResult, "iapPlanId" to it.iapPlanId, "channelList" to channelList(it.money))
})

/** A third-party payment: the answer names the page where it is paid. */
private fun Backend.startPayment(call: Backend.Call, p: Product): Map<String, Any?> {
    val channel = seedData.channels.firstOrNull { it["id"].toString() == call.need("channelId") }
        ?: throw Backend.Refused(404, "No such channel")
    val id = wallets.nextPayment.getAndIncrement()
    wallets.payments[id] = Triple(call.me.id, p.id, false)
    return mapOf("type" to "h5", "channelName" to channel["channelName"], "subChannelName" to "", "paymentId" to id,
        "data" to mapOf("payInfo" to "${baseUrl}payment/page?paymentId=$id"))
}

private fun Backend.order(call: Backend.Call, p: Product) = UUID.randomUUID().toString().also {
    wallets.orders[it] = call.me.id to p.id
}.let { mapOf("orderLabel" to it) }

fun Backend.walletRoutes() {
    route("GET", "wallet") { call -> mapOf("wallet" to mapOf("gold" to gold(call.me.id))) }
    route("GET", "wallet/log/gold") { call -> page(wallets.log[call.me.id].orEmpty(), call.offset()) }
    route("GET", "rechargeV2/priceListV2") { priceList(seedData.coinProducts) }
    route("GET", "vip/priceListV2") { priceList(seedData.vipProducts) }
    route("GET", "vip/config") { mapOf("monthlyGoldBonus" to VIP_BONUS, "monthlyCheckInGoldValue" to 20) }
    route("GET", "payment/channel/listMore") { call ->
        call.need("scene")
        mapOf("list" to channelList(call.need("money")))
    }
    route("POST", "rechargeV2/submit") { call -> startPayment(call, product(call.longParam("priceId"))) }
    route("POST", "payment/buyVip") { call -> startPayment(call, product(call.longParam("priceId"))) }
    // The payment page: paying there completes the payment once.
    route("POST", "payment/page", auth = false) { call ->
        val id = call.longParam("paymentId")
        val (account, productId, paid) = wallets.payments[id] ?: throw Backend.Refused(404, "No such payment")
        if (!paid) {
            wallets.payments[id] = Triple(account, productId, true)
            deliver(account, product(productId))
        }
        null
    }
    route("GET", "pay/status") { call ->
        val payment = wallets.payments[call.longParam("paymentId")]
        if (payment == null || payment.first != call.me.id) throw Backend.Refused(404, "No such payment")
        mapOf("success" to payment.third)
    }
    route("POST", "rechargeV2/google/submit") { call ->
        val p = product(call.longParam("priceId"))
        if (p.iapProductId != call.need("productId")) throw Backend.Refused(400, "Product does not match the price")
        order(call, p)
    }
    route("POST", "payment/google/buyVip/createOrder") { call ->
        order(call, seedData.vipProducts.firstOrNull { it.iapProductId == call.need("productId") }
            ?: throw Backend.Refused(404, "No such product"))
    }
    // A Google Play purchase: a token the store issued for this product credits its item once.
    route("POST", "pay/google/buy") { call ->
        val token = call.need("token")
        val productId = call.need("productId")
        synchronized(wallets.tokens) {
            val (issuedFor, creditedTo) = wallets.tokens[token] ?: throw Backend.Refused(400, "Unknown purchase token")
            if (issuedFor != productId) throw Backend.Refused(400, "The token is for another product")
            if (creditedTo != null && creditedTo != call.me.id) throw Backend.Refused(409, "The purchase was used by another account")
            if (creditedTo == null) {
                wallets.tokens[token] = productId to call.me.id
                deliver(call.me.id, allProducts().first { it.iapProductId == productId })
            }
        }
        null
    }
    // Google Play's side, for the billing stand-in.
    route("GET", "billing/products", auth = false) { call ->
        val ids = call.need("ids").split(',')
        allProducts().filter { it.iapProductId in ids }.map {
            mapOf("productId" to it.iapProductId, "formattedPrice" to "$${it.money}", "basePlanId" to it.iapPlanId)
        }
    }
    route("POST", "billing/purchases", auth = false) { call ->
        val productId = call.need("productId")
        if (allProducts().none { it.iapProductId == productId }) throw Backend.Refused(404, "No such product")
        wallets.tokens[call.need("token")] = productId to null
        null
    }
}
