/*
 * As a fun interface, it lets a lambda be passed wherever a Disposable is expected.
 */
package disposable

/** Something that holds a resource until it is disposed. */
fun interface Disposable {
    fun dispose()
}
