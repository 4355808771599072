/*
 * One shared instance exposes the fixed cache keys as properties, so callers read them through
 * getInstance().
 */
package helper

/** The keys under which screens cache backend answers (util.SpUtils). */
class CacheKeys private constructor() {
    /** The gift list (gift/list) the chat's gift panel shows at once. */
    val giftListKey = "gift_list"

    companion object {
        private val instance = CacheKeys()

        @JvmStatic
        fun getInstance(): CacheKeys = instance
    }
}
