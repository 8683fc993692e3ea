/*
 * A suspend function object run as a coroutine; the continuation argument is ignored.
 */
package app.lock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Coroutine body for the lock view's dots: waits 300 ms, then shows the number of entered digits
 * unless the controller was detached in the meantime.
 */
class DelayedKeysUpdate(
    private val controller: PasswordViewController,
    private val keys: List<String>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300)
        // detached is checked after the wait, since the view may be gone by then.
        if (!controller.detached) {
            controller.rbCount.starNum = keys.size
        }
    }
}
