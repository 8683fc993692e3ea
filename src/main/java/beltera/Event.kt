/*
 * Event contract: whoever holds an Event dispatches it by calling send().
 */
package beltera

/**
 * Something that can be dispatched; it knows how to send itself.
 */
interface Event {
    fun send()
}
