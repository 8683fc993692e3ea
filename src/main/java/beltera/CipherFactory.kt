/*
 * Abstraction over cipher lookup; the cipher comes back as Any, so callers cast it to the type
 * they expect.
 */
package beltera

import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.NoSuchPaddingException

/**
 * Creates a cipher for an algorithm, from the given provider or, when it is null, from the
 * default provider lookup.
 */
interface CipherFactory {
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun getCipher(algorithm: String?, provider: Provider?): Any
}
