/*
 * Checks PasswordHasher against the hex of the two digests worked out here, reading the stored
 * salt and hash from its "hash" preferences file.
 */
package app.lock.agreement

import android.content.Context
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.MessageDigest

/** PasswordHasher: HEX(SHA1(pin+salt) ‖ SHA256(pin+salt)), the salt kept in "user_salt", the hash in "key". */
@RunWith(RobolectricTestRunner::class)
class PasswordHasherTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("hash", Context.MODE_PRIVATE)

    private fun saved(hasher: PasswordHasher, pin: String): String {
        val hash = hasher.hashPassword(pin, true)
        // The hash may be written after hashPassword returns, so this polls up to 50 times, 20 ms
        // apart, idling the main looper each time, for about a second in all.
        repeat(50) { if (prefs.getString("key", null) == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        return hash
    }

    @Test
    fun theSavedHashIsSaltedAndVerifiesTheSamePinOnly() {
        val hasher = PasswordHasher(prefs)
        val hash = saved(hasher, "1, 2, 3, 4, 5, 6")
        val salt = prefs.getString("user_salt", "")!!
        assertNotEquals("", salt)
        assertEquals(hash, prefs.getString("key", null))
        val bytes = MessageDigest.getInstance("SHA-1").digest("1, 2, 3, 4, 5, 6$salt".toByteArray()) +
            MessageDigest.getInstance("SHA-256").digest("1, 2, 3, 4, 5, 6$salt".toByteArray())
        // 20 SHA-1 bytes plus 32 SHA-256 bytes give 52 bytes, printed as 104 upper-case hex
        // digits.
        assertEquals(bytes.joinToString("") { "%02X".format(it) }, hash)
        // With false the kept salt is reused, so the same PIN gives the same hash.
        assertEquals(hash, hasher.hashPassword("1, 2, 3, 4, 5, 6", false))
        assertNotEquals(hash, hasher.hashPassword("1, 2, 3, 4, 5, 7", false))
    }

    @Test
    fun anotherSaltGivesAnotherHash() {
        val first = saved(PasswordHasher(prefs), "1, 2, 3, 4, 5, 6")
        // Clearing drops the salt, so the next hasher makes a new one.
        prefs.edit().clear().commit()
        assertNotEquals(first, saved(PasswordHasher(prefs), "1, 2, 3, 4, 5, 6"))
    }
}
