// Backend stand-in (see Backend.kt): device, Google and phone logins, the login methods (Google and
// phone binding, password), SMS codes (kept here, no SMS is sent), a new account's gender and name,
// the own album and what of the profile is under review (nothing: the current values).
package backend

import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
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

class AccountState {
    /** Google account (the sign-in's ID token) to user id */
    val google = ConcurrentHashMap<String, Long>()
    /** phone ("+<dial code> <number>") to user id */
    val phones = ConcurrentHashMap<String, Long>()
    val passwords = ConcurrentHashMap<Long, String>()
    /** phone to the last SMS code sent to it */
    val smsCodes = ConcurrentHashMap<String, String>()
    /** user id to the album's pictures (id, image) */
    val albums = ConcurrentHashMap<Long, MutableList<Map<String, Any?>>>()
}

val Backend.accountState: AccountState get() = state("accounts") { AccountState() }

const val MAX_ALBUM = 8

private fun Backend.Call.phoneKey() = "+${need("regionCode")} ${need("phone")}"

/** The phone's SMS code must be the one sent last; it is used up. */
private fun Backend.checkCode(call: Backend.Call): String {
    val phone = call.phoneKey()
    if (accountState.smsCodes[phone] != call.need("code")) throw Backend.Refused(400, "Wrong verification code")
    accountState.smsCodes.remove(phone)
    return phone
}

private fun Backend.sendCode(call: Backend.Call): Any? {
    accountState.smsCodes[call.phoneKey()] = (100000..999999).random().toString()
    return null
}

/** The account bound to [key] in [index], or a new one bound to it. */
private fun Backend.accountBy(index: MutableMap<String, Long>, key: String): Backend.Account =
    index[key]?.let { accounts[it] } ?: accountFor("login:$key").also { index[key] = it.id }

fun Backend.accountRoutes() {
    route("POST", "login/google", auth = false) { call -> accountBy(accountState.google, call.need("idToken")).loginData() }
    route("POST", "login/checkPhone", auth = false) { call ->
        mapOf("hasSetPassword" to (accountState.phones[call.phoneKey()]?.let { accountState.passwords[it] } != null))
    }
    route("POST", "login/smsCode", auth = false) { call -> sendCode(call) }
    route("POST", "login/phone", auth = false) { call -> accountBy(accountState.phones, checkCode(call)).loginData() }
    route("POST", "login/password", auth = false) { call ->
        val account = accountState.phones[call.phoneKey()]?.let { accounts[it] }
        if (account == null || accountState.passwords[account.id] != call.need("password")) {
            throw Backend.Refused(400, "Wrong phone or password")
        }
        account.loginData()
    }
    route("GET", "user/loginMethod") { call ->
        val id = call.me.id
        mapOf("phone" to accountState.phones.entries.firstOrNull { it.value == id }?.key.orEmpty(),
            "password" to accountState.passwords.containsKey(id),
            "google" to accountState.google.entries.firstOrNull { it.value == id }?.key.orEmpty())
    }
    route("POST", "user/loginMethod/google") { call ->
        val token = call.need("idToken")
        val owner = accountState.google[token]?.let { accounts[it] }
        if (owner != null && owner.id != call.me.id) throw Backend.Refused(400, "This Google account belongs to another user")
        accountState.google[token] = call.me.id
        null
    }
    route("POST", "user/loginMethod/phone/smsCode") { call -> sendCode(call) }
    route("POST", "user/loginMethod/phone") { call ->
        val phone = checkCode(call)
        val owner = accountState.phones[phone]?.let { accounts[it] }
        if (owner != null && owner.id != call.me.id) throw Backend.Refused(400, "This phone belongs to another user")
        accountState.phones.values.remove(call.me.id)
        accountState.phones[phone] = call.me.id
        null
    }
    route("POST", "user/password/smsCode") { call -> sendCode(call) }
    route("POST", "user/password") { call ->
        if (accountState.phones[checkCode(call)] != call.me.id) throw Backend.Refused(400, "Bind this phone first")
        accountState.passwords[call.me.id] = call.need("password")
        null
    }
    route("POST", "user/fillInfo") { call ->
        val gender = call.need("gender")
        val nickname = call.need("nickname")
        if (gender !in setOf("M", "F")) throw Backend.Refused(400, "Bad parameter: gender")
        if (nickname.length !in 2..30) throw Backend.Refused(400, "The nickname needs 2 to 30 characters")
        call.me.user["gender"] = gender
        call.me.user["nickname"] = nickname
        call.param("avatar")?.let { call.me.user["avatar"] = it }
        null
    }
    route("GET", "user/album") { call -> mapOf("images" to album(call.me.id)) }
    route("POST", "user/album") { call ->
        val fileId = call.longParam("fileId")
        val key = misc.files[fileId] ?: throw Backend.Refused(404, "No such file")
        if (album(call.me.id).size >= MAX_ALBUM) throw Backend.Refused(400, "The album is full")
        album(call.me.id).add(mapOf("id" to fileId, "image" to "${baseUrl}upload?key=$key", "largeImage" to "${baseUrl}upload?key=$key"))
        null
    }
    route("DELETE", "user/album") { call ->
        val imageId = call.longParam("imageId")
        if (!album(call.me.id).removeIf { it["id"] == imageId }) throw Backend.Refused(404, "No such picture")
        null
    }
    route("GET", "user/info/status") { call ->
        listOf("avatar", "nickname", "intro").associateWith { mapOf("content" to call.me.user[it]) }
    }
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

private fun Backend.album(id: Long) = accountState.albums.getOrPut(id) { CopyOnWriteArrayList() }
