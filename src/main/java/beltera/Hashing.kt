/*
 * Hash spreader for table indexing: the key's hashCode is multiplied by C1, rotated left 15 bits
 * and multiplied by C2, all in wrapping 32-bit Int arithmetic, so overflow is expected.
 */
package beltera

/**
 * Spreads hash codes over all bits, so table slots taken from the low bits stay apart even when
 * keys differ only in their high bits.
 */
object Hashing {
    private const val C1 = -0x3361d2af // 0xcc9e2d51
    private const val C2 = 0x1b873593

    /**
     * The smeared hash of key; null hashes as 0.
     */
    fun hash(key: Any?): Int {
        val code = key?.hashCode() ?: 0
        return C2 * Integer.rotateLeft(code * C1, 15)
    }
}
