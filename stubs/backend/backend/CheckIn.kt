// Backend stand-in (see Backend.kt): the daily check-ins, by server day: the VIP one (a week of
// awards) and the one for users who have paid.
package backend

import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap

class CheckInState {
    val vipDays = ConcurrentHashMap<Long, MutableSet<LocalDate>>()
    val payDays = ConcurrentHashMap<Long, MutableSet<LocalDate>>()
}

val Backend.checkIns: CheckInState get() = state("checkIn") { CheckInState() }

private val VIP_AWARDS = listOf(10, 10, 20, 20, 30, 30, 50)
/** VIP check-ins counted so far to the award their count brings. */
private val VIP_MILESTONES = mapOf(3 to 50, 7 to 100)
private val PAY_AWARDS = listOf(20, 30, 40, 50, 60, 80, 100)

/** Each day of this week (Monday first): 1 if the user checked in that day, else 0. */
private fun week(days: Set<LocalDate>, today: LocalDate): List<Int> {
    val monday = today.minusDays(today.dayOfWeek.value - 1L)
    return (0..6).map { if (monday.plusDays(it.toLong()) in days) 1 else 0 }
}

fun Backend.checkInRoutes() {
    route("GET", "checkIn/vip") { call ->
        val today = LocalDate.now()
        val days = checkIns.vipDays[call.me.id].orEmpty()
        mapOf("todayIndex" to today.dayOfWeek.value - 1, "checkInList" to week(days, today),
            "canCheckIn" to (vipUntil(call.me.id) > System.currentTimeMillis() && today !in days),
            "awardList" to VIP_AWARDS.mapIndexed { i, a -> mapOf("amount" to a, "day" to i + 1, "type" to 1) },
            "checkInDayCount" to days.size,
            "milestoneAwardList" to VIP_MILESTONES.map { (day, amount) -> mapOf("day" to day, "amount" to amount, "type" to 1) },
            "startDate" to today.minusDays(today.dayOfWeek.value - 1L).toString(),
            "endDate" to today.plusDays(7L - today.dayOfWeek.value).toString())
    }
    route("POST", "checkIn/vip") { call ->
        if (vipUntil(call.me.id) <= System.currentTimeMillis()) throw Backend.Refused(403, "Only for VIP")
        val today = LocalDate.now()
        if (!checkIns.vipDays.getOrPut(call.me.id) { ConcurrentHashMap.newKeySet() }.add(today)) {
            throw Backend.Refused(409, "Already checked in today")
        }
        val amount = VIP_AWARDS[today.dayOfWeek.value - 1]
        credit(call.me.id, amount.toLong(), "VIP check-in")
        val count = checkIns.vipDays[call.me.id]!!.size
        val milestone = VIP_MILESTONES[count]?.let {
            credit(call.me.id, it.toLong(), "VIP check-in milestone")
            mapOf("type" to 1, "amount" to it, "day" to count)
        }
        mapOf("award" to mapOf("type" to 1, "amount" to amount), "milestoneAward" to milestone)
    }
    route("GET", "payUser/checkIn/dailyRewards") { call ->
        val days = checkIns.payDays[call.me.id].orEmpty()
        mapOf("canCheckIn" to (call.me.id in wallets.paid),
            "todayCanCheckIn" to (call.me.id in wallets.paid && LocalDate.now() !in days),
            "awardList" to PAY_AWARDS.map { mapOf("awardAmount" to it.toString(), "type" to 1) },
            "checkInList" to List(days.size.coerceAtMost(PAY_AWARDS.size)) { 1 })
    }
    route("POST", "payUser/checkIn") { call ->
        if (call.me.id !in wallets.paid) throw Backend.Refused(403, "Only after a recharge")
        val days = checkIns.payDays.getOrPut(call.me.id) { ConcurrentHashMap.newKeySet() }
        if (!days.add(LocalDate.now())) throw Backend.Refused(409, "Already checked in today")
        val index = (days.size - 1) % PAY_AWARDS.size
        credit(call.me.id, PAY_AWARDS[index].toLong(), "Daily reward")
        mapOf("todayIndex" to index, "todayAwardAmount" to PAY_AWARDS[index],
            "tomorrowAwardAmount" to PAY_AWARDS[(index + 1) % PAY_AWARDS.size], "tomorrowAwardType" to 1)
    }
}
