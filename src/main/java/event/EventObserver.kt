/*
 * Passes each Event's content to the callback only on first delivery, marking it handled; null
 * content is marked handled without calling back.
 */
package event

import androidx.lifecycle.Observer

class EventObserver<T : Any>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>) {
        event?.run {
            // Hand the content out only once
            if (handled) {
                null
            } else {
                handled = true
                content
            }
        }?.let {
            onEventUnhandledContent(it)
        }
    }
}
