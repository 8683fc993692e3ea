/*
 * Wraps a possibly null value with a flag marking it consumed.
 */
package event

open class Event<T>(val content: T?) {
    var handled = false
}
