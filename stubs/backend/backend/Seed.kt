// Backend stand-in (see Backend.kt): the seed data (other users, live hosts, AI characters, coin and
// VIP products, gifts) as plain in-memory objects, and the helpers the areas share.
package backend

import java.util.concurrent.ConcurrentHashMap

/** The state of one area of this backend, made on first use. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Backend.state(key: String, make: () -> T): T = states.getOrPut(key, make) as T

/** A page of a list, as the list routes answer it (20 a page from offset). */
fun page(all: List<Any?>, offset: Int, size: Int = 20) =
    mapOf("list" to all.drop(offset).take(size), "hasMore" to (all.size > offset + size))

fun Backend.Call.offset() = param("offset")?.toIntOrNull() ?: 0

fun Backend.Call.longParam(name: String) = need(name).toLongOrNull() ?: throw Backend.Refused(400, "Bad parameter: $name")

fun Backend.user(id: Long): Backend.Account = accounts[id] ?: throw Backend.Refused(404, "User not found")

/** A coin package or VIP plan; iapProductId is its Google Play product. */
class Product(
    val id: Long, val iapProductId: String, val money: String, val goldResult: Long,
    val vipDays: Int = 0, val type: Int = 1, val specialPriceId: Int = 0, val discountInfo: String = "",
    /** a VIP subscription's base plan at the store */
    val iapPlanId: String = ""
)

class Gift(val id: Int, val name: String, val value: Int, val icon: String, val animateType: Int = 0)

class AiCharacter(
    val id: Long, val name: String, val gender: String, val age: Int, val goldPrice: Int,
    val ctxMsgCount: Int, val intro: String, val initialMsg: String
)

class Seed {
    val coinProducts = listOf(
        Product(1, "coins_100", "0.99", 100),
        Product(2, "coins_550", "4.99", 550, discountInfo = "+10%"),
        Product(3, "coins_1200", "9.99", 1200, type = 2, specialPriceId = 7, discountInfo = "+20%")
    )
    val vipProducts = listOf(Product(11, "vip_month", "9.99", 0, vipDays = 30, iapPlanId = "monthly"), Product(12, "vip_quarter", "24.99", 0, vipDays = 90, iapPlanId = "quarterly"))
    val gifts = listOf(Gift(1, "Rose", 10, "gift/rose.png"), Gift(2, "Heart", 50, "gift/heart.png", 1), Gift(3, "Crown", 500, "gift/crown.png", 2))
    val characters = listOf(
        AiCharacter(1, "Mia", "F", 24, 5, 6, "Loves travel and long talks.", "Hi! Where would you like to go today?"),
        AiCharacter(2, "Leo", "M", 27, 5, 4, "A chef who talks about food.", "Hello! Hungry?")
    )
    /** The seeded users that stream live: host id to stream id. */
    val liveHosts = ConcurrentHashMap<Long, String>()
    val channels = listOf(
        mapOf("id" to 1, "channelName" to "GooglePay", "displayName" to "Google Pay", "icon" to "pay/google.png", "discountText" to "", "isGooglePay" to true),
        mapOf("id" to 2, "channelName" to "Card", "displayName" to "Card", "icon" to "pay/card.png", "discountText" to "+5%", "isGooglePay" to false)
    )
}

val Backend.seedData: Seed get() = state("seed") { Seed() }

fun Backend.seed() {
    listOf("Anna" to "US", "Bella" to "BR", "Chloe" to "PH", "Dana" to "IN").forEachIndexed { i, (name, region) ->
        val host = accountFor("seed-$name")
        host.user.putAll(mapOf("nickname" to name, "gender" to "F", "region" to region, "age" to 22 + i,
            "avatar" to "avatar/$name.png", "portrait" to "portrait/$name.png", "active" to 1, "inCall" to 0,
            "videoCallPrice" to 60, "videoCallVipPrice" to 40))
        if (i < 3) seedData.liveHosts[host.id] = "stream-${host.id}"
        if (i == 3) host.user["videoIntro"] = "video/$name.mp4"
        val postId = misc.nextId.getAndIncrement()
        misc.posts[host.id] = java.util.concurrent.CopyOnWriteArrayList(listOf(mutableMapOf("id" to postId, "content" to "Hello from $name",
            "images" to listOf(mapOf("id" to postId, "image" to "post/$name.jpg", "largeImage" to "post/$name-large.jpg", "isVideo" to 0)))))
        misc.pictures[misc.nextId.getAndIncrement()] = host.id to "private/$name.jpg"
    }
}
