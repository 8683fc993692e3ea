/*
 * Supplies AbstractRandom with the Random returned by storage.get(), fetched anew on every access.
 */
package app.random

import java.util.Random

class PlatformRandom : AbstractRandom() {

    val storage = ThreadLocalStorage()

    override val random: Random
        get() = storage.get()
}
