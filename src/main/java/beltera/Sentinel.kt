/*
 * Marker object; equals is not overridden, so two Sentinels with the same symbol and kind are
 * still different.
 */
package beltera

/**
 * A unique marker value, told apart from real values by identity. kind tells markers of the same
 * name apart.
 */
class Sentinel(val symbol: String, val kind: Int) {
    override fun toString(): String = "<$symbol>"
}
