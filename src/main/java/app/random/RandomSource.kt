/*
 * Declares the two random calls. Its companion, Default, lets RandomSource itself be used as a
 * source by forwarding both calls to one PlatformRandom created along with the companion.
 */
package app.random

import java.io.Serializable

public abstract class RandomSource {

    public abstract fun nextDouble(): Double

    public abstract fun nextInt(): Int

    public companion object Default : RandomSource(), Serializable {
        val delegate: RandomSource = PlatformRandom()

        override fun nextDouble(): Double = delegate.nextDouble()

        override fun nextInt(): Int = delegate.nextInt()
    }
}
