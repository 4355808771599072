// Backend stand-in (see Backend.kt): device login and the signed-in user.
package backend

import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** The key the app's core.EncryptHelper encrypts with, and the one device.DeviceSign signs with. */
private const val BODY_KEY = "c9f1a7e24b6d8035"
private const val SIGN_KEY = "5be0d7a1f3c94e28"

fun decryptBody(text: String): String {
    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
    cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(BODY_KEY.toByteArray(), "AES"))
    return String(cipher.doFinal(Base64.getDecoder().decode(text.trim())))
}

fun md5(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

/** The login answer: the user and the tokens for the API and the IM service. */
fun Backend.Account.loginData() = mapOf("user" to user, "info" to mapOf("token" to token, "imLoginToken" to imToken))

fun Backend.accountRoutes() {
    route("POST", "login/device", auth = false) { call ->
        val body = try {
            Backend.asMap(decryptBody(call.rawBody))
        } catch (e: Exception) {
            throw Backend.Refused(400, "Bad request")
        }
        val timestamp = (body["timestamp"] as? Number)?.toLong()
        val deviceId = body["deviceId"] as? String
        if (deviceId.isNullOrEmpty() || timestamp == null || body["sign"] != md5(SIGN_KEY + timestamp)) {
            throw Backend.Refused(400, "Bad signature")
        }
        accountFor(deviceId).loginData()
    }
    route("GET", "user") { call -> mapOf("user" to call.me.user) }
}
