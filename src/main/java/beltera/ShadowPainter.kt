/*
 * Contract for setting a shadow's x and y offset.
 */
package beltera

/**
 * Draws a shadow displaced from its shape by the given offset.
 */
interface ShadowPainter {
    fun setShadowOffset(dx: Float, dy: Float)
}
