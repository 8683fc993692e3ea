/*
 * Turns a password into a salted hex digest and can persist the salt and the result. The salt
 * comes from "user_salt" preferences or is freshly drawn, the digest string is built, and with
 * save the salt is stored at once and the key later on a coroutine.
 */
package app.lock.agreement

import android.content.SharedPreferences
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.security.MessageDigest
import java.security.SecureRandom

class PasswordHasher(val prefs: SharedPreferences) {
    fun hashPassword(password: String, save: Boolean): String {
        var salt = prefs.getString("user_salt", "") ?: ""
        // With no stored salt and save false, a new random salt is drawn on each call and never
        // kept, so two calls give different results.
        if (salt.isEmpty()) {
            try {
                // A random 64-bit value as lowercase hex, so at most 16 characters; if the
                // generator is missing the salt stays empty.
                salt = java.lang.Long.toHexString(SecureRandom.getInstance("SHA1PRNG").nextLong())
            } catch (ex: Throwable) {
                // keep the empty salt
            }
        }

        val ret: ByteArray = try {
            val sha1 = MessageDigest.getInstance("SHA-1")
            val sha1bytes = sha1.digest("$password$salt".toByteArray())
            val sha256 = MessageDigest.getInstance("SHA-256")
            val sha256bytes = sha256.digest("$password$salt".toByteArray())

            // SHA-1 gives 20 bytes and SHA-256 gives 32, so the joined array holds 52 bytes and
            // the hex string has 104 characters.
            val all = ByteArray(sha1bytes.size + sha256bytes.size)
            System.arraycopy(sha1bytes, 0, all, 0, sha1bytes.size)
            System.arraycopy(sha256bytes, 0, all, sha1bytes.size, sha256bytes.size)

            toHex(all).toByteArray()
        } catch (ex: Throwable) {
            ex.printStackTrace()
            // If any digest step throws, the result is an empty string, and with save that empty
            // string is also stored as the key.
            ByteArray(0)
        }

        if (save) {
            // The salt stands at once: a check made before the save below lands uses the same salt.
            prefs.edit().putString("user_salt", salt).apply()
            try {
                GlobalScope.launch {
                    val key = String(ret)
                    // The key is written together with the salt, so that write sets both values to
                    // the pair this call used.
                    prefs.edit().putString("key", key).putString("user_salt", salt).apply()
                    println("thread ${Thread.currentThread()}")
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }

        return String(ret)
    }

    /**
     * Writes each byte as two uppercase hex digits, high half first; the masks drop sign bits, so
     * byte -89 gives -6 and 0xf, which is A, then 7.
     */
    fun toHex(bytes: ByteArray): String {
        var ret = ""
        for (b in bytes) {
            ret += "0123456789ABCDEF"[b.toInt().shr(4) and 0xf]
            ret += "0123456789ABCDEF"[b.toInt() and 0xf]
        }
        return ret
    }
}
