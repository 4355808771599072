/*
 * Holds a single constant that getSignKey returns unchanged on every call.
 */
package device

/**
 * The key a device login is signed with: the body carries md5(key + timestamp), which the backend
 * checks.
 */
object DeviceSign {
    @JvmStatic
    fun getSignKey(): String = "5be0d7a1f3c94e28"
}
