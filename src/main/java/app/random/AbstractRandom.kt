/*
 * Forwards nextDouble and nextInt to whatever java.util.Random a subclass exposes through the
 * random property.
 */
package app.random

import java.util.Random

abstract class AbstractRandom : RandomSource() {

    abstract val random: Random

    override fun nextDouble(): Double = random.nextDouble()

    override fun nextInt(): Int = random.nextInt()
}
