/*
 * Per-thread source of java.util.Random, each instance seeded separately by the default
 * constructor.
 */
package app.random

import java.util.Random

/**
 * Holds one Random per thread, created on the thread's first get(), so PlatformRandom never
 * shares an instance between threads.
 */
class ThreadLocalStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
