/*
 * A fresh cipher is made on every call, so concurrent callers share no cipher state.
 */
package core

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts a request body for the backend: AES (ECB, PKCS5 padding) with the key the backend
 * shares, Base64 without line breaks.
 */
object EncryptHelper {
    private const val KEY = "c9f1a7e24b6d8035"

    @JvmStatic
    fun encrypt(plain: String): String {
        // The 16-character key gives AES-128. A 5-byte body pads to one 16-byte block and 24
        // Base64 characters; a 16-byte body pads to 32 bytes and 44 characters.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(KEY.toByteArray(), "AES"))
        return Base64.encodeToString(cipher.doFinal(plain.toByteArray()), Base64.NO_WRAP)
    }
}
