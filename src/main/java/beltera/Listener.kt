/*
 * Callback pair for an Event being delivered and being withdrawn.
 */
package beltera

/**
 * Told when an event is delivered and when it is withdrawn.
 */
interface Listener {
    fun onEvent(event: Event)

    fun onEventRemoved(event: Event)
}
